/*
 * Connects a ClassRepository to two views: a class-list view (course list, cancelling bookings)
 * and an evaluation view (rating a lesson, loading comment tags, showing one lesson's details).
 * Each request method subscribes to a repository stream, moves delivery to the Android main
 * thread, and returns the handle the caller disposes. A result is dropped if its target view
 * reports itself inactive. Otherwise a DataBean with status 1 passes its data to the view, and any
 * other status passes its error_code to showMessage. The matching view must be set through its
 * setter before a request is made, because both the result callback and the error consumer use it.
 */
package com.galdetec.welvitra.presenter;

import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.StudentComment;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.source.repository.ClassRepository;
import com.galdetec.welvitra.presenter.contract.ClassContract;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 订课列表界面
 */
public class ClassPresenter implements ClassContract.Presenter {
    /**
     * Receives course-list and cancellation results and is assigned in setmClassInterface.
     */
    private ClassContract.ClassInterface mClassInterface;
    /**
     * Receives evaluation, tag and lesson-detail results and is assigned in setmEvaluateInterface.
     */
    private ClassContract.EvaluateInterface mEvaluateInterface;
    private ClassRepository mClassRepository;

    /**
     * Empty, so nothing is loaded until one of the request methods is called.
     */
    @Override
    public void start() {

    }

    public ClassPresenter(ClassRepository repository) {
        mClassRepository = repository;
    }

    /**
     * 返回数据
     *
     * @param token    口令
     * @param page     页码
     * @param pageSize 每页数量
     * @param type     类型
     */
    @Override
    public Disposable getClassCourseList(String token, int page, int pageSize, int type) {
        // Status 1 sends the course list to showClasses, while status 0 sends only its error_code
        // to showMessage and no list is shown. The error consumer is built from the field's value
        // at subscribe time, so mClassInterface must already be set before this call.
        return mClassRepository.getClassCourseList(token, page, pageSize, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<List<ClassCourse>>>() {
                    @Override
                    public void accept(DataBean<List<ClassCourse>> listDataBean) throws Exception {
                        // The check runs when the result arrives, so a view that went inactive
                        // while the request was running gets no update.
                        if (!mClassInterface.isActive()) {
                            return;
                        }
                        if (listDataBean.status == 1) {
                            mClassInterface.showClasses(listDataBean.data);
                        } else {
                            mClassInterface.showMessage(listDataBean.error_code);
                        }

                    }
                }, new ViewErrorConsumer(mClassInterface));
    }

    /**
     * 课程评价
     *
     * @param token    口令
     * @param lessonId 课程id
     * @param content  评价
     * @param score    分数
     */
    @Override
    public Disposable setStuEvaluate(String token, Long lessonId, String content, int score) {
        // The Long lessonId is passed to the repository as is, and a successful result string goes
        // to showEvaluateOk.
        return mClassRepository.setStuEvaluate(token, lessonId, content, score)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<String>>() {
                    @Override
                    public void accept(DataBean<String> stringDataBean) throws Exception {
                        if (!mEvaluateInterface.isActive()) {
                            return;
                        }
                        if (stringDataBean.status == 1) {
                            mEvaluateInterface.showEvaluateOk(stringDataBean.data);
                        } else {
                            mEvaluateInterface.showMessage(stringDataBean.error_code);
                        }

                    }
                }, new ViewErrorConsumer(mEvaluateInterface));
    }

    /**
     * 课程评价
     */

    @Override
    public Disposable insertStudentEvaluationTag(String token, Long lesson_id, String label_id, String content, int star_grade) {
        // The object overload of String.valueOf is chosen, so 42L becomes "42" and a null Long
        // becomes the text "null".
        return mClassRepository.insertStudentEvaluationTag(token, String.valueOf(lesson_id), label_id, content, star_grade)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<String>>() {
                    @Override
                    public void accept(DataBean<String> stringDataBean) throws Exception {
                        if (!mEvaluateInterface.isActive()) {
                            return;
                        }
                        if (stringDataBean.status == 1) {
                            mEvaluateInterface.showEvaluateOk(stringDataBean.data);
                        } else {
                            mEvaluateInterface.showMessage(stringDataBean.error_code);
                        }
                    }
                }, new ViewErrorConsumer(mEvaluateInterface));
    }

    /**
     * 查看课程详情内容
     */
    @Override
    public Subscription getClassInfo(String token, String lessonId) {
      // This method uses the RxJava 1 types and scheduler, so it returns a Subscription rather
      // than a Disposable. There is no status check: each emitted course goes to showClassInfo,
      // and an error shows the throwable's message.
      return  mClassRepository.getClassInfo(token,lessonId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClassCourse>() {
                    // No view update is needed here because onNext has already shown the course.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!mEvaluateInterface.isActive()) {
                            return;
                        }
                        mEvaluateInterface.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(ClassCourse course) {
                        if (!mEvaluateInterface.isActive()) {
                            return;
                        }
                        mEvaluateInterface.showClassInfo(course);
                    }
                });
    }


    /**
     * 取消预定的课程
     */

    @Override
    public Disposable cancelBookedCourseByLessonId(String token, String lesson_ids, String classId, int type) {
        // Results go to the class-list view rather than the evaluation view, and status 1 hands
        // the CancleBook payload to cancelBook.
        return mClassRepository.cancelBookedCourseByLessonId(token, lesson_ids, classId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<CancleBook>>() {
                    @Override
                    public void accept(DataBean<CancleBook> stringDataBean) throws Exception {
                        if (!mClassInterface.isActive()) {
                            return;
                        }
                        if (stringDataBean.status == 1) {
                            mClassInterface.cancelBook(stringDataBean.data);
                        } else {
                            mClassInterface.showMessage(stringDataBean.error_code);
                        }
                    }
                }, new ViewErrorConsumer(mClassInterface));
    }

    @Override
    public Disposable getBookedCourseList(String token) {
        return null;
    }


    /**
     * 查看评价标签
     */

    @Override
    public Disposable showCommentTag(String token, int type) {
        // When status is 1, the tags for the requested type go to showComentTag on the evaluation
        // view.
        return mClassRepository.showCommentTag(token, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<List<StudentComment>>>() {
                    @Override
                    public void accept(DataBean<List<StudentComment>> tagsDataBean) throws Exception {
                        if (!mEvaluateInterface.isActive()) {
                            return;
                        }
                        if (tagsDataBean.status == 1) {
                            mEvaluateInterface.showComentTag(tagsDataBean.data);
                        } else {
                            mEvaluateInterface.showMessage(tagsDataBean.error_code);
                        }
                    }
                }, new ViewErrorConsumer(mEvaluateInterface));
    }


    @Override
    public void refreshDatas() {
        // Delegates straight to the repository, since this presenter keeps no data of its own.
        mClassRepository.refreshDatas();
    }


    /**
     * Only stores the view and does not call setPresenter on it. It must run before
     * setStuEvaluate, insertStudentEvaluationTag, getClassInfo or showCommentTag.
     */
    public void setmEvaluateInterface(ClassContract.EvaluateInterface mEvaluateInterface) {
        this.mEvaluateInterface = mEvaluateInterface;
    }

    /**
     * Also registers this presenter with the view, so the view can call back into it once
     * assigned.
     */
    public void setmClassInterface(ClassContract.ClassInterface mClassInterface) {
        this.mClassInterface = mClassInterface;
        mClassInterface.setPresenter(this);
    }
}
