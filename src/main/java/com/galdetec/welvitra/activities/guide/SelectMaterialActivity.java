/*
 * Reads the grade code and flag from its launch intent and passes them to
 * SelectMaterialFragment.newInstance for the base activity to host. createPresenter is empty.
 */
package com.galdetec.welvitra.activities.guide;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class SelectMaterialActivity extends BaseSupportActivity {

    /**
     * Intent keys that SelectGradeFragment fills when it starts this activity.
     */
    public static final String EXTRA_GRADE = "grade";
    public static final String EXTRA_FLAG = "flag";
    private String mGrade;
    private int mFlag;

    @Override
    protected BaseSwipeBackFragment createFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            mGrade = intent.getStringExtra(EXTRA_GRADE);
            // A missing flag defaults to 0, and a missing grade leaves mGrade null. Both are
            // passed on unchanged.
            mFlag = intent.getIntExtra(EXTRA_FLAG, 0);
        }
        return SelectMaterialFragment.newInstance(mGrade,mFlag);
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }
}
