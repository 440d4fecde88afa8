/*
 * Loads a lesson's ranking and its student comments from a ClassRankRepository and hands both to a
 * single course-detail view. Each method observes on the Android main thread and skips delivery
 * when the view is inactive. It then passes data on status 1 or the error_code otherwise.
 * setmViewCourseDetail must run first, because every callback reads that view.
 */
package com.galdetec.welvitra.presenter;

import com.galdetec.welvitra.bean.StudentCommentList;
import com.galdetec.welvitra.data.source.repository.ClassRankRepository;
import com.galdetec.welvitra.presenter.contract.ClassRankContract;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 课程详情界面：课程排名与评价
 */
public class ClassRankPresenter implements ClassRankContract.Presenter {

    /**
     * The only view this presenter updates; setmViewCourseDetail links it back to this presenter.
     */
    private ClassRankContract.ViewCourseDetail mViewCourseDetail;
    private ClassRankRepository mClassRankRepository;

    /**
     * Empty, so nothing is requested until a method below is called.
     */
    @Override
    public void start() {

    }

    public ClassRankPresenter(ClassRankRepository repository) {
        mClassRankRepository = repository;
    }

    @Override
    public Disposable getClassRank(String token, String lesson_id) {
        // Results are delivered on the main thread so the view can be updated directly; the caller
        // disposes the returned Disposable. The repository's mapping of the payload can fail after
        // the request, and that failure goes to the view as a message.
        return mClassRankRepository.getClassRank(token, lesson_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<Object>>() {
                    @Override
                    public void accept(DataBean<Object> listDataBean) throws Exception {
                        if (!mViewCourseDetail.isActive()) {
                            return;
                        }
                        // The payload is typed as Object, so showClassRank receives it without any
                        // conversion here.
                        if (listDataBean.status == 1) {
                            mViewCourseDetail.showClassRank(listDataBean.data);
                        } else {
                            mViewCourseDetail.showMessage(listDataBean.error_code);
                        }
                    }
                }, new ViewErrorConsumer(mViewCourseDetail));
    }

    /**
     * 查看教师评价
     */
    @Override
    public Disposable showStudentComment(String token, String lessonId) {
        // Status 1 sends the StudentCommentList to showStudentComment, and any other status shows
        // its error_code, provided the view is still active.
        return mClassRankRepository.showStudentComment(token, lessonId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<StudentCommentList>>() {
                    @Override
                    public void accept(DataBean<StudentCommentList> listDataBean) throws Exception {
                        if (!mViewCourseDetail.isActive()) {
                            return;
                        }
                        if (listDataBean.status == 1) {
                            mViewCourseDetail.showStudentComment(listDataBean.data);
                        } else {
                            mViewCourseDetail.showMessage(listDataBean.error_code);
                        }
                    }

                });
    }

    /**
     * Also calls setPresenter so the view holds this presenter. Calling it again replaces the view
     * for later deliveries.
     */
    public void setmViewCourseDetail(ClassRankContract.ViewCourseDetail mViewCourseDetail) {
        this.mViewCourseDetail = mViewCourseDetail;
        mViewCourseDetail.setPresenter(this);
    }
}
