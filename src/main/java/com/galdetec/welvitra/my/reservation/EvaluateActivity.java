/*
 * Hosts the lesson evaluation screen: it reads the lesson id from the launching intent and wraps
 * it in an EvaluateFragment.
 */
package com.galdetec.welvitra.my.reservation;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class EvaluateActivity extends BaseSupportActivity {

    public static String EXTRA_LESSONID = "lessonId";
    private String mLessonId;

    @Override
    protected void createPresenter(Fragment fragmentById) {
    }

    @Override
    protected BaseSwipeBackFragment createFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            mLessonId = intent.getStringExtra(EXTRA_LESSONID);
        }
        // Flag 0 skips the status bar fix, and a missing intent or extra passes a null lesson id.
        return EvaluateFragment.newInstance(mLessonId, 0);
    }
}
