/*
 * Turns class-rank and student-comment requests into calls on a remote service. Each request
 * method builds a fresh string map holding the token under "tokenString" and the lesson id under
 * "lessonId". It then logs the id, sends the map through classRankService2, and returns the
 * Flowable that RxUtil.getObserveableLiveData builds from that call. Callers reach the object only
 * through getInstance, which shares one instance until destroyInstance clears it.
 */
package com.galdetec.welvitra.data.source.httpremote;

import com.galdetec.welvitra.bean.StudentCommentList;
import com.galdetec.welvitra.data.bean.ClassCourseRank;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.datasource.ClassRankDataSource;
import com.galdetec.welvitra.presenter.service.ClassRankService;
import com.galdetec.welvitra.rx.DataBean;
import com.galdetec.welvitra.rx.RxUtil;
import com.galdetec.welvitra.utils.log.EtLog;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ClassRankRemoteDataSource implements ClassRankDataSource {

    /**
     * Created by the first getInstance call and reused afterwards; the service fields below are
     * built once per instance, when it is constructed.
     */
    private static ClassRankRemoteDataSource instance = null;
    private ClassRankService classRankService = RxUtil.getApiService(ClassRankService.class);
    private ClassRankService classRankService2 = RxUtil.getApiService2(ClassRankService.class);

    private ClassRankRemoteDataSource() {
    }

    public static ClassRankRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new ClassRankRemoteDataSource();
        }
        return instance;
    }

    /**
     * After this, the next getInstance call constructs a new instance, which asks RxUtil for its
     * service objects again.
     */
    public static void destroyInstance() {
        instance = null;
    }

    @Override
    public void getDatas(DataSource.LoadDatasCallback loadDatasCallback) {

    }

    @Override
    public void getData(Long id, DataSource.GetDataCallback getDataCallback) {
    }

    @Override
    public void getData(String number, DataSource.GetDataCallback getDataCallback) {
    }

    @Override
    public void save(ClassCourseRank classCourseRank) {

    }

    @Override
    public void delete(Long id) {

    }

    @Override
    public void delete(String number) {

    }

    @Override
    public void deleteAll() {

    }

    @Override
    public void refreshDatas() {

    }

    @Override
    public Flowable<DataBean<Object>> getClassRank(String token, String lessonId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", token);
        params.put("lessonId", lessonId);
        EtLog.d("ClassRankRemoteDataSource", "getClassRank() : lessonId=" + lessonId);
        return RxUtil.getObserveableLiveData(classRankService2.getClassRank(params));
    }

    @Override
    public Flowable<DataBean<StudentCommentList>> showStudentComment(String token, String lessonId) {
        // Same map shape as getClassRank; only the service method and the wrapped response type
        // differ.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", token);
        params.put("lessonId", lessonId);
        EtLog.d("ClassRemoteDataSource", "showStudentComment() : lessonId=" + lessonId);
        return RxUtil.getObserveableLiveData(classRankService2.showStudentComment(params));
    }
}
