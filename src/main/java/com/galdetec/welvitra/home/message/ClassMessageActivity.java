/*
 * Hosts ClassMessageFragment as its swipe-back screen and sets up no presenter for it.
 */
package com.galdetec.welvitra.home.message;

import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class ClassMessageActivity extends BaseSupportActivity {
    @Override
    protected BaseSwipeBackFragment createFragment() {
        return ClassMessageFragment.newInstance();
    }

    /**
     * Left empty because the fragment gets its view models itself.
     */
    @Override
    protected void createPresenter(Fragment fragment) {

    }
}
