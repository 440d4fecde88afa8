/*
 * Hosts CheckDeviceFragment through BaseSupportActivity's createFragment hook, and attaches no
 * presenter because createPresenter is empty.
 */
package com.galdetec.welvitra.activities.check;

import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class CheckDeviceActivity extends BaseSupportActivity {

    @Override
    protected BaseSwipeBackFragment createFragment() {
        return new CheckDeviceFragment();
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }
}
