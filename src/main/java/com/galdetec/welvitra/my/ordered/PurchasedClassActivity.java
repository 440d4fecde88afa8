/*
 * Hosts the purchased-class screen by returning a PurchasedClassFragment from createFragment, and
 * leaves createPresenter empty.
 */
package com.galdetec.welvitra.my.ordered;

import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class PurchasedClassActivity extends BaseSupportActivity {

    @Override
    protected void createPresenter(Fragment fragment) {

    }

    @Override
    protected BaseSwipeBackFragment createFragment() {
        return new PurchasedClassFragment();
    }

}
