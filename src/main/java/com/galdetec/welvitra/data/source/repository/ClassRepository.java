/*
 * Provides lesson lists, booked lessons, lesson info, evaluations, comment tags and booking
 * cancellation for the class screens. Each is fetched from the remote source, either as an Rx
 * Flowable or as a LiveData Resource built on NetworkBoundResource with localBound false. Cached
 * courses are keyed by lesson id in string form. The booked list refreshes the cache and the local
 * store, and a successful cancellation deletes the lesson from both. Observers registered through
 * addContentObserver are notified whenever refreshDatas marks the cache dirty, and one shared
 * instance lives in a static field until destroyInstance clears it.
 */
package com.galdetec.welvitra.data.source.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.ClassCourseReservation;
import com.galdetec.welvitra.bean.StudentComment;
import com.galdetec.welvitra.data.AppExecutors;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.source.DataRepository;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.datasource.ClassDataSource;
import com.galdetec.welvitra.data.source.httpremote.ClassRemoteDataSource;
import com.galdetec.welvitra.data.source.local.ClassLocalDataSource;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ClassRepository extends DataRepository<ClassCourse> implements ClassDataSource {

    private ClassLocalDataSource mClassLocalDataSource;
    private ClassRemoteDataSource mClassRemoteDataSource;
    private AppExecutors mAppExecutors;

    private static ClassRepository INSTANCE = null;;

    /**
     * Listeners called by notifyContentObserver; addContentObserver keeps out duplicates as judged
     * by equals.
     */
    private List<ClassRepositoryObserver> mObservers = new ArrayList<>();

    // Prevent direct instantiation.
    private ClassRepository(ClassLocalDataSource classLocalDataSource, ClassRemoteDataSource classRemoteDataSource) {
        super(classLocalDataSource, classRemoteDataSource);
        mClassLocalDataSource = classLocalDataSource;
        mClassRemoteDataSource = classRemoteDataSource;
        mAppExecutors = new AppExecutors();
    }

    public static ClassRepository getInstance(ClassLocalDataSource classLocalDataSource, ClassRemoteDataSource classRemoteDataSource) {
        // Only the first call's data sources are used; later calls return the same instance until
        // destroyInstance sets it back to null.
        if (INSTANCE == null) {
            INSTANCE = new ClassRepository(classLocalDataSource, classRemoteDataSource);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public interface ClassRepositoryObserver {
        public void onClassChanged();
    }

    public void addContentObserver(ClassRepositoryObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeContentObserver(ClassRepositoryObserver observer) {
        if (mObservers.contains(observer)) {
            mObservers.remove(observer);
        }
    }

    private void notifyContentObserver() {
        // The list is walked directly, so onClassChanged must not add or remove observers while it
        // runs; callbacks run on whichever thread called refreshDatas.
        for (ClassRepositoryObserver observer : mObservers) {
            observer.onClassChanged();
        }
    }

    public boolean cachedClassAvailable() {
        // True only while a cache object exists and it has not been marked dirty by refreshDatas.
        return mCacheDatas != null && !mCacheIsDirty;
    }

    @Override
    public void refreshDatas() {
        // This only flags the cache and notifies observers; it does not reload anything itself.
        mCacheIsDirty = true;
        notifyContentObserver();
    }

    /************************* Service Api  **************************/

    @Override
    protected void saveCache(List<ClassCourse> list) {
        for (ClassCourse classCate : list) {
            // Keys are String.valueOf(getLessonId()), so lesson 42 is stored under "42".
            // cancelBookedCourseByLessonId removes entries by the raw lessonId string, which
            // matches only when that string is written the same way.
            mCacheDatas.put(String.valueOf(classCate.getLessonId()), classCate);
        }
    }

    @Override
    protected void putCache(ClassCourse classCourse) {
        mCacheDatas.put(String.valueOf(classCourse.getLessonId()), classCourse);
    }

    @Override
    public Observable<ClassCourse> getClassInfo(String token, String lessonId) {
        // Passed through unchanged, as an rx Observable rather than the Flowable used everywhere
        // else in this class.
        return mClassRemoteDataSource.getClassInfo(token, lessonId);
    }

    /**
     * REMOTE BOUND
     */
    public LiveData<Resource<List<ClassCourse>>> getClassCourseList2(String token, int searchDateType, int searchLessonsType, int page) {
        // As in every *2 method here, localBound false sends the constructor straight to
        // requestToServer. The request starts at construction, loadFromDb, shouldFetch and
        // saveCallResult are not called, and a status other than 1 yields Resource.error carrying
        // error_code or, when that is null, errorCode. The constructor sets the loading value
        // through LiveData.setValue, so callers must be on the main thread.
        return new NetworkBoundResource<List<ClassCourse>, List<ClassCourse>>(mAppExecutors, false) {

            @Override
            protected void saveCallResult(@NonNull List<ClassCourse> classCourseListRsp) {
                //Nothing to do
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ClassCourse> data) {
                return true;
            }

            @Override
            protected Flowable<List<ClassCourse>> loadFromDb() {
                return null;
            }

            @Override
            protected Flowable<DataBean<List<ClassCourse>>> createCall() {
                return getClassCourseListFromRemoteDataSource(token, searchDateType, searchLessonsType, page);
            }

            @Override
            protected List<ClassCourse> toResultType(List<ClassCourse> responseType) {
                return responseType;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<List<ClassCourse>>> getClassCourseList(String token, int searchDateType, int searchLessonsType, int page) {
        // Shares the state filter in getClassCourseListFromRemoteDataSource with
        // getClassCourseList2.
        return getClassCourseListFromRemoteDataSource(token, searchDateType, searchLessonsType, page);
    }

    private Flowable<DataBean<List<ClassCourse>>> getClassCourseListFromRemoteDataSource(String token, int searchDateType, int searchLessonsType, int page) {
        return mClassRemoteDataSource.getClassCourseList(token, searchDateType, searchLessonsType, page)
                .map(new Function<DataBean<List<ClassCourse>>, DataBean<List<ClassCourse>>>() {
                    @Override
                    public DataBean<List<ClassCourse>> apply(DataBean<List<ClassCourse>> classCourseDataBean) throws Exception {
                        List<ClassCourse> classCourses = classCourseDataBean.data;
                        // for lesson type 2, drop courses in state 6
                        if (searchLessonsType == 2) {
                            List<ClassCourse> cancleCourseList = new ArrayList<>();
                            // A null list for lesson type 2 becomes an empty list; for any other
                            // type data is left as it arrived, null included.
                            if (classCourses == null) {
                                classCourseDataBean.data = cancleCourseList;
                                return classCourseDataBean;
                            }
                            for (ClassCourse course :
                                    classCourses) {
                                // For example, courses with states 1, 6 and 3 come back as the two
                                // with states 1 and 3, in their original order.
                                if (course.getState() == 6) {
                                    continue;
                                }
                                cancleCourseList.add(course);
                            }
                            classCourseDataBean.data = cancleCourseList;
                        }

                        return classCourseDataBean;
                    }
                });

    }

    /**
     * REMOTE BOUND
     */
    public LiveData<Resource<List<ClassCourse>>> getBookedCourseList2(String token) {
        // The request and result types differ here: the server returns reservations, and
        // toResultType flattens them into courses.
        return new NetworkBoundResource<List<ClassCourse>, List<ClassCourseReservation>>(mAppExecutors, false) {

            @Override
            protected void saveCallResult(@NonNull List<ClassCourseReservation> classCourseListRsp) {
                //Nothing to do
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ClassCourse> data) {
                return true;
            }

            @Override
            protected Flowable<List<ClassCourse>> loadFromDb() {
                return null;
            }

            @Override
            protected Flowable<DataBean<List<ClassCourseReservation>>> createCall() {
                return getBookedCourseList(token);
            }

            @Override
            protected List<ClassCourse> toResultType(List<ClassCourseReservation> responseType) {
                List<ClassCourse> allDatas = new ArrayList<>();
                // Reservations keep their server order, but each one's courses are added last to
                // first, so reservation A with a1, a2 followed by B with b1 yields a2, a1, b1.
                // Every reservation must have a non-null class list, and this runs only for status
                // 1 responses.
                for (int i = 0; i < responseType.size(); i++) {
                    ClassCourseReservation classCourseReservation = responseType.get(i);
                    List<ClassCourse> bookedCourseList = new ArrayList<>();
                    List<ClassCourse> classList = classCourseReservation.getClassList();
                    for (int j = classList.size() - 1; j >= 0; j--) {
                        ClassCourse classCourse = classList.get(j);
                        bookedCourseList.add(classCourse);
                    }
                    allDatas.addAll(bookedCourseList);
                }
                // These calls run inside the LiveData observer on the main thread, so the cache
                // and the local store receive the flattened list before the success value is set.
                refreshCache(allDatas);
                refreshLocalDataSource(allDatas);
                return allDatas;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<List<ClassCourseReservation>>> getBookedCourseList(String token) {
        // Returns the raw reservations; only getBookedCourseList2 flattens them and refreshes the
        // cache and local store.
        return mClassRemoteDataSource.getBookedCourseList(token);

    }

    /**
     * REMOTE BOUND
     */
    public LiveData<Resource<String>> setStuEvaluate2(String token, Long lessonId, String appraise, int score) {
        // The lesson id is a Long here, unlike the String ids elsewhere, and the response string
        // becomes the success value unchanged.
        return new NetworkBoundResource<String, String>(mAppExecutors, false) {

            @Override
            protected void saveCallResult(@NonNull String classCourseListRsp) {
                //Nothing to do
            }

            @Override
            protected boolean shouldFetch(@Nullable String data) {
                return true;
            }

            @Override
            protected Flowable<String> loadFromDb() {
                return null;
            }

            @Override
            protected Flowable<DataBean<String>> createCall() {
                return setStuEvaluate(token, lessonId, appraise, score);
            }

            @Override
            protected String toResultType(String responseType) {
                return responseType;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<String>> setStuEvaluate(String token, Long lessonId, String appraise, int score) {
        return mClassRemoteDataSource.setStuEvaluate(token, lessonId, appraise, score);
    }

    /**
     * REMOTE BOUND
     */
    public LiveData<Resource<String>> insertStudentEvaluationTag2(String token, String lessonId, String tagIds, String appraise, int score) {
        // The selected tag ids go as one string along with the appraisal and score, and the
        // response string becomes the success value unchanged.
        return new NetworkBoundResource<String, String>(mAppExecutors, false) {

            @Override
            protected void saveCallResult(@NonNull String dataRsp) {
                //Nothing to do
            }

            @Override
            protected boolean shouldFetch(@Nullable String data) {
                return true;
            }

            @Override
            protected Flowable<String> loadFromDb() {
                return null;
            }

            @Override
            protected Flowable<DataBean<String>> createCall() {
                return insertStudentEvaluationTag(token, lessonId, tagIds, appraise, score);
            }

            @Override
            protected String toResultType(String responseType) {
                return responseType;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<String>> insertStudentEvaluationTag(String token, String lessonId, String tagIds, String appraise, int score) {
        return mClassRemoteDataSource.insertStudentEvaluationTag(token, lessonId, tagIds, appraise, score);
    }

    /**
     * REMOTE BOUND
     */
    public LiveData<Resource<CancleBook>> cancelBookedCourseByLessonId2(String token, String lessonId, String lsg, int cancleTag) {
        // Goes through cancelBookedCourseByLessonId, so the local deletion and observer
        // notification happen in its map step before NetworkBoundResource turns the status into
        // success or error.
        return new NetworkBoundResource<CancleBook, CancleBook>(mAppExecutors, false) {

            @Override
            protected void saveCallResult(@NonNull CancleBook classCourseListRsp) {
                //Nothing to do
            }

            @Override
            protected boolean shouldFetch(@Nullable CancleBook data) {
                return true;
            }

            @Override
            protected Flowable<CancleBook> loadFromDb() {
                return null;
            }

            @Override
            protected Flowable<DataBean<CancleBook>> createCall() {
                return cancelBookedCourseByLessonId(token, lessonId, lsg, cancleTag);
            }

            @Override
            protected CancleBook toResultType(CancleBook responseType) {
                return responseType;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<CancleBook>> cancelBookedCourseByLessonId(String token, String lessonId, String lsg, int cancleTag) {
        // Only a response with status 1 removes the lesson locally, then marks the cache dirty and
        // notifies observers. A refusal or a failed request leaves the lesson where it is.
        return mClassRemoteDataSource.cancelBookedCourseByLessonId(token, lessonId, lsg, cancleTag)
                .map(new Function<DataBean<CancleBook>, DataBean<CancleBook>>() {
                    @Override
                    public DataBean<CancleBook> apply(DataBean<CancleBook> cancleBookDataBean) throws Exception {
                        if (cancleBookDataBean.status == 1) {
                            // Long.valueOf throws NumberFormatException for a non-numeric
                            // lessonId, which ends the Flowable with that error instead of a
                            // DataBean. This step, and the observer callbacks fired by
                            // refreshDatas, run on whichever thread emits the response.
                            mClassLocalDataSource.delete(Long.valueOf(lessonId));
                            mCacheDatas.remove(lessonId);
                            refreshDatas();
                        }
                        return cancleBookDataBean;
                    }
                });
    }

    /**
     * REMOTE BOUND
     */
    public LiveData<Resource<List<StudentComment>>> showCommentTag2(String token, int nu) {
        // nu is passed to the remote call as it is, and the tag list becomes the success value
        // unchanged.
        return new NetworkBoundResource<List<StudentComment>, List<StudentComment>>(mAppExecutors, false) {

            @Override
            protected void saveCallResult(@NonNull List<StudentComment> classCourseListRsp) {
                //Nothing to do
            }

            @Override
            protected boolean shouldFetch(@Nullable List<StudentComment> data) {
                return true;
            }

            @Override
            protected Flowable<List<StudentComment>> loadFromDb() {
                return null;
            }

            @Override
            protected Flowable<DataBean<List<StudentComment>>> createCall() {
                return showCommentTag(token, nu);
            }

            @Override
            protected List<StudentComment> toResultType(List<StudentComment> responseType) {
                return responseType;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<List<StudentComment>>> showCommentTag(String token, int nu) {
        return mClassRemoteDataSource.showCommentTag(token, nu);
    }

    @Override
    public void getData(Long id, DataSource.GetDataCallback callback) {

    }
}
