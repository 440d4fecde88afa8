/*
 * Hosts the course details screen. It reads the lesson id, lesson state, participation, source
 * page and knowledge flag from the launching intent and hands them to CourseDetailsFragment. No
 * presenter is attached.
 */
package com.galdetec.welvitra.home.course;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class CourseDetailsActivity extends BaseSupportActivity {
    public static final String EXTRA_LESSONID = "lessonId";
    public static final String EXTRA_LESSON_STATE = "lesson_state";
    public static final String EXTRA_PARTICIPATION="participation";
    public static final String EXTRA_PAGE_ITEM = "page";
    public static final String EXTRA_IS_KNOWLEDGE="is_knowledge";

    private String mLessonId;
    private int mLessonState;
    private int mParticipation;
    private int mPage,mIsKnowledge;

    @Override
    protected BaseSwipeBackFragment createFragment() {
        Intent intent = getIntent();
        if(intent != null){
            mLessonId = intent.getStringExtra(EXTRA_LESSONID);
            mLessonState = intent.getIntExtra(EXTRA_LESSON_STATE,0);
            // Participation falls back to -1 when the extra is absent, while the other ints fall
            // back to 0, so a missing participation is not read as zero.
            mParticipation = intent.getIntExtra(EXTRA_PARTICIPATION,-1);
            mPage=intent.getIntExtra(EXTRA_PAGE_ITEM,0);
            mIsKnowledge=intent.getIntExtra(EXTRA_IS_KNOWLEDGE,0);
        }
       // With a null intent the fields keep their Java defaults, so the fragment gets a null id
       // and participation 0 rather than -1.
       return CourseDetailsFragment.newInstance(mLessonId,mLessonState,mParticipation,mPage,mIsKnowledge);

    }

    @Override
    protected void createPresenter(Fragment fragment) {
    }
}
