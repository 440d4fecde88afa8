/*
 * Hosts TeacherInfoFragment for the teacher passed as a Parcelable extra under EXTRA_TEACHER, and
 * attaches no presenter.
 */
package com.galdetec.welvitra.activities.guide;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.guide.TeacherInfo;

public class TeacherInfoActivity extends BaseSupportActivity {

    public static final String EXTRA_TEACHER = "extra_teacher";

    @Override
    protected BaseSwipeBackFragment createFragment() {
        Intent intent = getIntent();
        // Without an intent, the fragment gets a null teacher.
        return TeacherInfoFragment.newInstance(intent != null ? (TeacherInfo) intent.getParcelableExtra(EXTRA_TEACHER) : null);
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }
}
