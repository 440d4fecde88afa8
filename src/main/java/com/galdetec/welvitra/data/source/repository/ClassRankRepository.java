/*
 * Serves class ranking and student comment data for a lesson straight from the remote source,
 * either as Rx Flowables or as LiveData Resources. Each LiveData method wraps the matching
 * Flowable in a NetworkBoundResource built with localBound false, so every call sends a fresh
 * request and nothing is read from or written to the cache. Ranking responses go through a Gson
 * round trip that turns the untyped payload into a Performance or a ClassCourseRank before any
 * caller sees it. One shared instance is kept in a static field until destroyInstance clears it.
 */
package com.galdetec.welvitra.data.source.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.galdetec.welvitra.bean.Performance;
import com.galdetec.welvitra.bean.StudentCommentList;
import com.galdetec.welvitra.data.AppExecutors;
import com.galdetec.welvitra.data.bean.ClassCourseRank;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.source.DataRepository;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.datasource.ClassRankDataSource;
import com.galdetec.welvitra.data.source.httpremote.ClassRankRemoteDataSource;
import com.galdetec.welvitra.data.source.local.ClassRankLocalDataSource;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

public class ClassRankRepository extends DataRepository<ClassCourseRank> implements ClassRankDataSource {

    private ClassRankLocalDataSource mClassRankLocalDataSource;
    private ClassRankRemoteDataSource mClassRankRemoteDataSource;
    private AppExecutors mAppExecutors;

    private static ClassRankRepository INSTANCE = null;;

    // Prevent direct instantiation.
    private ClassRankRepository(ClassRankLocalDataSource classRankLocalDataSource, ClassRankRemoteDataSource classRankRemoteDataSource) {
        super(classRankLocalDataSource, classRankRemoteDataSource);
        mClassRankLocalDataSource = classRankLocalDataSource;
        mClassRankRemoteDataSource = classRankRemoteDataSource;
        mAppExecutors = new AppExecutors();
    }

    public static ClassRankRepository getInstance(ClassRankLocalDataSource classRankLocalDataSource, ClassRankRemoteDataSource classRankRemoteDataSource) {
        // Only the first call's data sources are used; later calls return the same instance,
        // whatever they pass, until destroyInstance sets it back to null.
        if (INSTANCE == null) {
            INSTANCE = new ClassRankRepository(classRankLocalDataSource, classRankRemoteDataSource);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    protected void saveCache(List<ClassCourseRank> list) {
        for (ClassCourseRank classCourseRank : list) {
            // Entries are keyed by the rank's id in decimal string form, so id 12 is stored under
            // "12", and a later entry with the same id replaces the earlier one.
            mCacheDatas.put(String.valueOf(classCourseRank.getId()), classCourseRank);
        }
    }

    @Override
    protected void putCache(ClassCourseRank classCourseRank) {
        mCacheDatas.put(String.valueOf(classCourseRank.getId()), classCourseRank);
    }

    /**
     * REMOTE BOUND
     */
    public LiveData<Resource<Object>> getClassRank2(String token, String lessonId) {
        // With localBound false the NetworkBoundResource constructor calls requestToServer at
        // once, so the request starts when this object is built and loadFromDb, shouldFetch and
        // saveCallResult are never reached. The constructor also sets the first loading value
        // through LiveData.setValue, so this method must be called on the main thread.
        return new NetworkBoundResource<Object, Object>(mAppExecutors, false) {

            @Override
            protected void saveCallResult(@NonNull Object classCourseListRsp) {
                //Nothing to do
            }

            @Override
            protected boolean shouldFetch(@Nullable Object data) {
                return true;
            }

            @Override
            protected Flowable<Object> loadFromDb() {
                return null;
            }

            @Override
            protected Flowable<DataBean<Object>> createCall() {
                return getRemoteClassRankDataSource(token, lessonId);
            }

            @Override
            protected Object toResultType(Object responseType) {
                return responseType;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<Object>> getClassRank(String token, String lessonId) {
        // Uses the same Gson conversion as getClassRank2, so both paths hand out a Performance or
        // a ClassCourseRank rather than the raw payload.
        return getRemoteClassRankDataSource(token, lessonId);
    }

    @NonNull
    private Flowable<DataBean<Object>> getRemoteClassRankDataSource(String token, String lessonId) {
        return mClassRankRemoteDataSource.getClassRank(token, lessonId)
                .map(new Function<DataBean<Object>, DataBean<Object>>() {
                    @Override
                    public DataBean<Object> apply(DataBean<Object> objectDataBean) throws Exception {
                        // The payload arrives as an untyped Object, so it is written back to JSON
                        // and read again to get a typed bean; this runs for every response,
                        // whatever its status.
                        Object data = objectDataBean.data;
                        Gson gson = new Gson();
                        String gsonString = gson.toJson(data);
                        Performance performance = gson.fromJson(gsonString, Performance.class);
                        // A Performance whose getPerformance is non-null wins, and any other
                        // payload is read as a ClassCourseRank. A null data field becomes JSON
                        // null, both reads then give null, and data ends up null.
                        if (performance != null && performance.getPerformance() != null) {
                            // The DataBean is changed in place and returned, so downstream code
                            // has to check the runtime type of data.
                            objectDataBean.data = performance;
                        } else {
                            ClassCourseRank classCourseRank = gson.fromJson(gsonString, ClassCourseRank.class);
                            objectDataBean.data = classCourseRank;
                        }
                        return objectDataBean;
                    }
                });
    }

    /**
     * REMOTE BOUND
     */
    public LiveData<Resource<StudentCommentList>> showStudentComment2(String token, String lessonId) {
        // The comment list is passed through unchanged; none of the ranking conversion applies
        // here.
        return new NetworkBoundResource<StudentCommentList, StudentCommentList>(mAppExecutors, false) {

            @Override
            protected void saveCallResult(@NonNull StudentCommentList classCourseListRsp) {
                //Nothing to do
            }

            @Override
            protected boolean shouldFetch(@Nullable StudentCommentList data) {
                return true;
            }

            @Override
            protected Flowable<StudentCommentList> loadFromDb() {
                return null;
            }

            @Override
            protected Flowable<DataBean<StudentCommentList>> createCall() {
                return showStudentComment(token, lessonId);
            }

            @Override
            protected StudentCommentList toResultType(StudentCommentList responseType) {
                return responseType;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<StudentCommentList>> showStudentComment(String token, String lessonId) {
        return mClassRankRemoteDataSource.showStudentComment(token, lessonId);
    }

    @Override
    public void getData(Long id, DataSource.GetDataCallback callback) {

    }

}
