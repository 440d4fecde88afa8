/*
 * Retrofit declaration of two POST endpoints, one for a class rank and one for student comments.
 * Every parameter goes in through a query map, and results arrive as RxJava 2 Flowables.
 */
package com.galdetec.welvitra.presenter.service;

import com.galdetec.welvitra.bean.StudentCommentList;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * getClassRank's payload is DataBean<Object>, so the caller gets no typed rank and must inspect
 * the value itself.
 */
public interface ClassRankService {

    /**
     * 评分
     * @param request
     * @return
     */
    @POST("interface/app_getClassCourseRank.action")
    Flowable<DataBean<Object>> getClassRank(@QueryMap Map<String, String> request);

    //监控 学生评语展示
    @POST("interface/app_showStudentComment.action")
    Flowable<DataBean<StudentCommentList>> showStudentComment(@QueryMap Map<String, String> request);

}
