/*
 * Root fragment base where back needs two presses within two seconds to finish the host activity;
 * it also registers itself with the leak watcher on destroy.
 */
package com.galdetec.welvitra.bases.fragmentation;

import android.widget.Toast;

import com.squareup.leakcanary.RefWatcher;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.BaseApplication;

public abstract class BaseMainFragment extends BaseSwipeBackFragment {
    private static final long WAIT_TIME = 2000L;
    private long TOUCH_TIME;

    public BaseMainFragment() {
        this.TOUCH_TIME = 0;
    }

    @Override
    public boolean onBackPressedSupport() {
        // TOUCH_TIME starts at 0, so the first press always shows the toast; a second press 1500
        // ms later finishes the activity, while one 2500 ms later only restarts the two-second
        // window.
        if (System.currentTimeMillis() - this.TOUCH_TIME < WAIT_TIME) {
            this._mActivity.finish();
        } else {
            this.TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(this._mActivity, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }
}
