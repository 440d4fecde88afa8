/*
 * Local side of ClassRankDataSource for class ranks and student comments. Like the other local
 * sources, it is a lazily created singleton that holds the application's DaoSession. None of its
 * methods reads or writes that session: the void ones return at once, and getClassRank and
 * showStudentComment return null.
 */
package com.galdetec.welvitra.data.source.local;

import android.content.Context;

import com.galdetec.welvitra.bases.BaseApplication;
import com.galdetec.welvitra.bean.DaoSession;
import com.galdetec.welvitra.bean.StudentCommentList;
import com.galdetec.welvitra.data.bean.ClassCourseRank;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.datasource.ClassRankDataSource;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;

public class ClassRankLocalDataSource implements ClassRankDataSource {
    private static ClassRankLocalDataSource instance;
    private DaoSession mDaoSession;

    /**
     * Requires the application context, because it is cast to BaseApplication to reach the shared
     * DaoSession.
     */
    private ClassRankLocalDataSource(Context context) {
        mDaoSession = ((BaseApplication) context).getDaoSession();
    }

    /**
     * Only the first call's context is used; later calls return the same object until
     * destroyInstance runs.
     */
    public static ClassRankLocalDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new ClassRankLocalDataSource(context);
        }
        return instance;
    }

    /**
     * Clearing the reference lets the next getInstance build a new object from the current
     * session.
     */
    public static void destroyInstance() {
        instance = null;
    }


    @Override
    public void save(ClassCourseRank classCourseRank) {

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

    @Override
    public void deleteAll() {

    }

    @Override
    public Flowable<DataBean<Object>> getClassRank(String personId, String token) {
        return null;
    }

    @Override
    public Flowable<DataBean<StudentCommentList>> showStudentComment(String page, String token) {
        return null;
    }
}
