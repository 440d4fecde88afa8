/*
 * Declares the MVP contract for the class list, booking cancellation and lesson evaluation
 * screens. A view implementing ClassInterface or EvaluateInterface is typed by BaseView to this
 * Presenter. It calls the Presenter's request methods and gets results back through its own
 * callbacks. Most requests return an RxJava 2 Disposable, but getClassInfo returns an RxJava 1
 * Subscription, so a caller cancels with dispose or unsubscribe to match.
 */
package com.galdetec.welvitra.presenter.contract;

import com.galdetec.welvitra.bases.BasePresenter;
import com.galdetec.welvitra.bases.BaseView;
import com.galdetec.welvitra.bean.StudentComment;
import com.galdetec.welvitra.data.bean.ClassCourse;

import io.reactivex.disposables.Disposable;

import java.util.List;

import rx.Subscription;

public interface ClassContract {

    interface Presenter extends BasePresenter {

        Disposable getClassCourseList(String tokenString , int page, int pageSize , int lessonStatus);

        /**
         * 获取课程信息
         * @param token
         * @param id 课程id
         */
        Subscription getClassInfo(String token, String id);

        void refreshDatas();

        Disposable cancelBookedCourseByLessonId(String token , String id , String type , int flag);

        Disposable getBookedCourseList(String token);

        Disposable insertStudentEvaluationTag(String tokenString, Long personId, String evaluateLevel, String giftString , int isAnonymous);

        Disposable setStuEvaluate(String tokenString , Long personId , String lessonId , int loginLogo);

        Disposable showCommentTag(String token , int type);

    }

    interface ClassInterface extends BaseView<Presenter> {

        void showClasses(List<ClassCourse> classCourses);

        void cancelClass(String message);

        /**
         * Receives the cancel result as an untyped Object, so implementations must check or cast
         * it before use; cancelClass, by contrast, gets only a String message.
         */
        void cancelBook(Object cancleBook);
    }

    interface EvaluateInterface extends BaseView<Presenter> {

        void showClassInfo(ClassCourse classCourse);

        void showComentTag(List<StudentComment> list);

        void showEvaluateOk(String message);

    }

}
