/*
 * Gives the base activity SelectGradeFragment through createFragment. createPresenter is empty
 * because the fragment obtains its own presenter.
 */
package com.galdetec.welvitra.activities.guide;

import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class SelectGradeActivity extends BaseSupportActivity {

    @Override
    protected BaseSwipeBackFragment createFragment() {
        return SelectGradeFragment.newInstance();
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }
}
