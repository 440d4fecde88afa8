/*
 * Wraps the class-course endpoints: course info, course lists by date and lesson type, booked
 * courses, student evaluations, comment tags and cancelling a booking. Each request method puts
 * the caller's token under "tokenString" in a new string map, together with its other arguments
 * converted to strings. It logs the call and passes the map to a service method, converting the
 * result with RxUtil. Most calls go through classService2 and come back as
 * Flowable<DataBean<...>>. getClassInfo uses classService and returns an RxJava 1 Observable, and
 * cancelling goes through an OrderService bound to the booking URL.
 */
package com.galdetec.welvitra.data.source.httpremote;

import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.ClassCourseReservation;
import com.galdetec.welvitra.bean.StudentComment;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.datasource.ClassDataSource;
import com.galdetec.welvitra.presenter.service.ClassService;
import com.galdetec.welvitra.presenter.service.OrderService;
import com.galdetec.welvitra.rx.DataBean;
import com.galdetec.welvitra.rx.RxUtil;
import com.galdetec.welvitra.utils.log.EtLog;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ClassRemoteDataSource implements ClassDataSource {

    /**
     * Lazily created by getInstance and reset by destroyInstance; each new instance builds its own
     * service fields.
     */
    private static ClassRemoteDataSource instance = null;
    private ClassService classService = RxUtil.getApiService(ClassService.class);
    private ClassService classService2 = RxUtil.getApiService2(ClassService.class);
    /**
     * Base URL for the two OrderService fields below, which are bound to it rather than to the
     * default base URL the ClassService fields use.
     */
    private String url = "https://course-booking.example/";
    private OrderService orderService_welvitra365 = RxUtil.getApiService(OrderService.class, url);
    private OrderService orderService_welvitra3652 = RxUtil.getApiService2(OrderService.class, url);

    private ClassRemoteDataSource() {

    }

    public static ClassRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new ClassRemoteDataSource();
        }
        return instance;
    }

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
    public void save(ClassCourse classCourse) {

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
    public Observable<ClassCourse> getClassInfo(String token, String lessonIds) {
        // Sends the lesson ids string unchanged under the singular key "lessonId". It goes through
        // getObserveableData on classService, so callers get an rx.Observable of ClassCourse
        // rather than a DataBean-wrapped Flowable.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", token);
        params.put("lessonId", lessonIds);
        EtLog.d("ClassRemoteDataSource", "getClassInfo() : lessonId=" + lessonIds);
        return RxUtil.getObserveableData(classService.getClassInfo(params));
    }

    @Override
    public Flowable<DataBean<List<ClassCourse>>> getClassCourseList(String token, int searchDateType, int searchLessonsType, int searchPage) {
        // The three int filters are sent as decimal strings, for example searchDateType 2,
        // searchLessonsType 0 and page 3 become "2", "0" and "3"; page goes under the key "page".
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", token);
        params.put("searchDateType", String.valueOf(searchDateType));
        params.put("searchLessonsType", String.valueOf(searchLessonsType));
        params.put("page", String.valueOf(searchPage));
        EtLog.d("ClassRemoteDataSource", "getClassCourseList() : searchDateType=" + searchDateType
                + ", searchLessonsType=" + searchLessonsType + ", page=" + searchPage);
        return RxUtil.getObserveableLiveData(classService2.getClassCourseList(params));
    }

    @Override
    public Flowable<DataBean<List<ClassCourseReservation>>> getBookedCourseList(String token) {
        // Only the token identifies whose bookings are listed; no other parameter is sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", token);
        EtLog.d("ClassRemoteDataSource", "getBookedCourseList()");
        return RxUtil.getObserveableLiveData(classService2.getBookedCourseList(params));
    }


    @Override
    public Flowable<DataBean<String>> setStuEvaluate(String tokenString, Long lessonId, String comment, int score) {
        // lessonId is a Long, so String.valueOf yields its digits, or the text "null" when it is
        // null; score is sent as its decimal string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", tokenString);
        params.put("lessonId", String.valueOf(lessonId));
        params.put("comment", comment);
        params.put("score", String.valueOf(score));
        EtLog.d("ClassRemoteDataSource", "setStuEvaluate() : lessonId=" + lessonId + ", comment=" + comment
                + ", score=" + score);
        return RxUtil.getObserveableLiveData(classService2.setStuEvaluate(params));
    }


    @Override
    public Flowable<DataBean<String>> insertStudentEvaluationTag(String tokenString, String lessonId, String ids, String Evaluation, int starNum) {
        // Keys are sent exactly as written here, including the capitalised "Evaluation"; ids is
        // passed through as a single string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", tokenString);
        params.put("lessonId", String.valueOf(lessonId));
        params.put("Evaluation", Evaluation);
        params.put("ids", ids);
        params.put("starNum", String.valueOf(starNum));
        EtLog.d("ClassRemoteDataSource", "insertStudentEvaluationTag() : lessonId=" + lessonId + ", ids=" + ids
                + ", starNum=" + starNum);
        return RxUtil.getObserveableLiveData(classService2.insertStudentEvaluationTag(params));
    }

    @Override
    public Flowable<DataBean<CancleBook>> cancelBookedCourseByLessonId(String token, String lessonId, String RefundType, int userId) {
        // Only the token goes in the map; lessonId and RefundType reach cancelBookedCourse2 as
        // separate arguments on the booking-URL service.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", token);
        EtLog.d("ClassRemoteDataSource", "cancelBookedCourseByLessonId()");
        return RxUtil.getObserveableLiveData(orderService_welvitra3652.cancelBookedCourse2(lessonId, RefundType, 0, params));
    }

    @Override
    public Flowable<DataBean<List<StudentComment>>> showCommentTag(String token, int starNum) {
        // starNum selects which tags are listed and is sent as its decimal string, for example 5
        // becomes "5".
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", token);
        params.put("starNum", String.valueOf(starNum));
        EtLog.d("ClassRemoteDataSource", "showCommentTag() : starNum=" + starNum);
        return RxUtil.getObserveableLiveData(classService2.showCommentTag(params));
    }
}
