/*
 * Retrofit declaration of the class endpoints: class list, class info, booked courses,
 * cancellation, evaluation and comment tags. Each method sends its values through @QueryMap, which
 * Retrofit appends as URL query parameters even on POST, and Retrofit rejects null keys or values.
 * Return types mix RxJava 2 Flowable and RxJava 1 Observable, so the Retrofit instance needs a
 * call adapter for each.
 */
package com.galdetec.welvitra.presenter.service;

import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.ClassCourseReservation;
import com.galdetec.welvitra.bean.StudentComment;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * cancelBookedCourse's path starts with a slash, so Retrofit resolves it from the host root and
 * drops any path in the base URL. Its lessonId and recorder fill path segments, are URL-encoded
 * and must not be null.
 */
public interface ClassService {

    /**
     * 获取所有课程
     * @param queryMap
     * @return
     */
    @POST("interface/app_getClassCourseList.action")
    Flowable<DataBean<List<ClassCourse>>> getClassCourseList(@QueryMap Map<String, String> queryMap);

    //监控 获取课程详情
    @POST("interface/app_getClassInfo.action")
    Observable<DataBean<ClassCourse>> getClassInfo(@QueryMap Map<String, String> request);

    //监控版 取消预设课程
    @POST("interface/app_cancelBookedCourseByLessonId.action")
    Observable<DataBean<String>> cancelBookedCourseByLessonId(@QueryMap Map<String, String> queryMap);

    /**
     * 获取已经预约的课程
     * @param queryMap
     * @return
     */
    @POST("interface/app_getBookedCourseList.action")
    Flowable<DataBean<List<ClassCourseReservation>>> getBookedCourseList(@QueryMap Map<String, String> queryMap);

    //监控 老版评价
    @POST("interface/app_insertStudentEvaluationTag.action")
    Flowable<DataBean<String>> insertStudentEvaluationTag(@QueryMap Map<String, String> queryMap);

    /**
     * The same endpoint is declared again as PersonService.setStuEvaluate, which returns an RxJava
     * 1 Observable; this one returns a Flowable.
     */
    @POST("interface/app_setStuEvaluate.action")
    Flowable<DataBean<String>> setStuEvaluate(@QueryMap Map<String, String> queryMap);

    //新版取消预设课程
    @POST("/course/cancel/{lessonId}/{recorder}")
    Observable<DataBean<CancleBook>> cancelBookedCourse(@Path("lessonId")String lessonId ,
                                                        @Path("recorder")String recorder ,
                                                        @QueryMap Map<String, String> queryMap);

    /**
     * Yields the StudentComment list that EvaluateInterface.showComentTag takes.
     */
    @POST("interface/app_showCommentTag.action")
    Flowable<DataBean<List<StudentComment>>> showCommentTag(@QueryMap Map<String, String> queryMap);

}
