/*
 * Hosts a ClearRecordFragment through the base activity's createFragment hook and attaches no
 * presenter.
 */
package com.galdetec.welvitra.activities.recorder;

import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

/**
 * 清除本地录音列表Activity
 */

public class ClearRecordActivity extends BaseSupportActivity {


    @Override
    protected BaseSwipeBackFragment createFragment() {
        return new ClearRecordFragment();
    }

    @Override
    protected void createPresenter(Fragment findFragment) {

    }
}
