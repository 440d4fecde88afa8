/*
 * Pairs a course-detail view with a presenter that loads a class rank and the student comments for
 * a lesson, and each request returns a Disposable the caller can dispose to stop it.
 */
package com.galdetec.welvitra.presenter.contract;

import com.galdetec.welvitra.bases.BasePresenter;
import com.galdetec.welvitra.bases.BaseView;
import com.galdetec.welvitra.bean.StudentCommentList;

import io.reactivex.disposables.Disposable;

public interface ClassRankContract {

    interface ViewCourseDetail extends BaseView<Presenter> {

        /**
         * The rank arrives as an untyped Object, the same payload type that
         * ClassRankService.getClassRank declares.
         */
        void showClassRank(Object object);

        void showStudentComment(StudentCommentList studentComment);

    }

    interface Presenter extends BasePresenter {

        Disposable getClassRank(String token, String studentId);

        Disposable showStudentComment(String tokenString, String lessonId);
    }


}
