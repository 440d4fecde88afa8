/*
 * Local greenDAO-backed side of ClassDataSource for class courses. A lazily created single
 * instance takes the ClassCourseDao from the application's shared DaoSession. save writes courses,
 * getBookedCourseList reads the booked ones and deleteAll clears the table. The other interface
 * methods do no database work here, and the ones that return a stream return null, so those
 * requests have to be served by another source.
 */
package com.galdetec.welvitra.data.source.local;

import android.content.Context;

import com.galdetec.welvitra.bases.BaseApplication;
import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.DaoSession;
import com.galdetec.welvitra.bean.StudentComment;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.bean.ClassCourseDao;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.datasource.ClassDataSource;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;

import java.util.List;

import rx.Observable;

public class ClassLocalDataSource implements ClassDataSource {
    /**
     * Shared instance; it stays set until destroyInstance clears it, so every getInstance call in
     * between returns the same DAO binding.
     */
    private static ClassLocalDataSource instance;
    private DaoSession mDaoSession;
    private ClassCourseDao mClassDao;

    /**
     * The cast requires the application context; passing an Activity or any other Context throws
     * ClassCastException before any DAO is fetched.
     */
    private ClassLocalDataSource(Context context) {
        mDaoSession = ((BaseApplication) context).getDaoSession();
        mClassDao = mDaoSession.getClassCourseDao();
    }

    /**
     * Lazy creation: only the first call's context is used, and later contexts are ignored until
     * destroyInstance runs.
     */
    public static ClassLocalDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new ClassLocalDataSource(context);
        }
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }

    /**
     * Keeps courses whose State is 0 or 1 and sorts them by ClassTime ascending, so the earliest
     * lesson comes first. The query runs when this method is called, and the Flowable only
     * re-emits that one finished list.
     */
    @Override
    public Flowable getBookedCourseList(String token) {
        return Flowable.just(mClassDao.queryBuilder().whereOr(ClassCourseDao.Properties.State.eq(1), ClassCourseDao.Properties.State.eq(0))
                .orderAsc(ClassCourseDao.Properties.ClassTime).build().list());
    }

    /**
     * insertOrReplace overwrites any row with the same primary key, so saving a course that is
     * already stored updates it instead of adding a duplicate.
     */
    @Override
    public void save(ClassCourse classCourse) {
        mClassDao.insertOrReplace(classCourse);
    }

    @Override
    public void getData(Long classCourseId, DataSource.GetDataCallback callback) {

    }

    @Override
    public void getData(String classCourseId, DataSource.GetDataCallback callback) {

    }

    @Override
    public void getDatas(DataSource.LoadDatasCallback callback) {

    }

    @Override
    public void refreshDatas() {

    }

    @Override
    public void delete(String classCourseId) {

    }

    @Override
    public void delete(Long classCourseId) {

    }

    /**
     * Empties the whole ClassCourse table, not just the rows of one user.
     */
    @Override
    public void deleteAll() {
        mClassDao.deleteAll();
    }

    @Override
    public Flowable<DataBean<List<ClassCourse>>> getClassCourseList(String token, int pageIndex, int pageSize, int type) {
        return null;
    }

    @Override
    public Observable getClassInfo(String classId, String token) {
        return null;
    }

    @Override
    public Flowable<DataBean<CancleBook>> cancelBookedCourseByLessonId(String token, String lessonId, String courseId, int flag) {
        return null;
    }

    @Override
    public Flowable<DataBean<String>> setStuEvaluate(String token, Long lessonId, String s, int i) {
        return null;
    }

    @Override
    public Flowable<DataBean<List<StudentComment>>> showCommentTag(String token, int page) {
        return null;
    }

    @Override
    public Flowable<DataBean<String>> insertStudentEvaluationTag(String token, String teacherId, String lessonId, String appraises, int stars) {
        return null;
    }
}
