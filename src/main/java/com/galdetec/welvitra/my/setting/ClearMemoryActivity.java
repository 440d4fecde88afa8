/*
 * Hosts ClearMemoryFragment as its swipe-back fragment and creates no presenter for it.
 */
package com.galdetec.welvitra.my.setting;

import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class ClearMemoryActivity extends BaseSupportActivity {

    @Override
    protected BaseSwipeBackFragment createFragment() {
        return new ClearMemoryFragment();
    }

    /**
     * Left empty, so no presenter is attached to the hosted fragment here.
     */
    @Override
    protected void createPresenter(Fragment fragment) {

    }
}
