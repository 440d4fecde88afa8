/*
 * Shows the course details screen by giving the base activity a CourseDetailsDialogFragment and
 * attaching no presenter to it.
 */
package com.galdetec.welvitra.activities;

import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.fragments.CourseDetailsDialogFragment;

public class CourseDetailsDialogActivity extends BaseSupportActivity {

    @Override
    protected BaseSwipeBackFragment createFragment() {
        // A new fragment instance is returned on each call.
        return new CourseDetailsDialogFragment();
    }

    @Override
    protected void createPresenter(Fragment fragment) {
    }
}
