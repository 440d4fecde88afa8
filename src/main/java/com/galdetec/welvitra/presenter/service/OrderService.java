package com.galdetec.welvitra.presenter.service;

import com.elbelix.etthree.bean.ClassInfo;
import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.ClassWay;
import com.galdetec.welvitra.bean.HomeMapClass;
import com.galdetec.welvitra.bean.PayCurrency;
import com.galdetec.welvitra.bean.guide.GuideButtonList;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface OrderService {

    /**
     * 获取所有order
     * @param token
     * @return
     */
    @GET("interface/app_getAllOrder.action")
    Call<DataBean<List<Order>>> getAllOrder(@Query("tokenString") String token);

    /**
     * 新版获取所有课程机接口
     * @param queryMap
     * @return
     */
    @POST("course/book/{orderId}/{date}")
    Flowable<DataBean<List<BookingTime>>> getBookingButtonList2(@Path("orderId") String orderId ,
                                           @Path("date") String date ,
                                           @QueryMap Map<String, String> queryMap);

    //获取可用课时
    @POST("interface/app_getUsableOrder.action")
    Flowable<DataBean<List<Order>>> getUsableOrder(@QueryMap Map<String, String> queryMap);

    /**
     * Uses the same query-map style and List<Order> payload as getUsableOrder, so both results fit
     * ShowOrdersInterface.showOrders.
     */
    @POST("interface/app_getTradeOrder.action")
    Flowable<DataBean<List<Order>>> getTradeOrder(@QueryMap Map<String, String> queryMap);

    /**
     * Books through the .action endpoint and yields a ClassCourse. setBookedCourse2 books through
     * a path URL and yields a BookClassCourse, which is the type
     * OrderClassInterface.showBookSuccessMessage takes, so their results aren't interchangeable
     * for callers.
     */
    @POST("interface/app_setBookedCourse.action")
    Observable<DataBean<ClassCourse>> setBookedCourse(@QueryMap Map<String, String> queryMap);

    //预约 老版
    @POST("course/booking/{orderId}/{classTimestamp}/{classWay}/{recorder}/{payMoney}/{flag}/{lxflag}")
    Flowable<DataBean<BookClassCourse>> setBookedCourse2(@Path("orderId") String orderId ,
                                             @Path("classTimestamp") String classTimestamp ,
                                             @Path("classWay")int classWay ,
                                             @Path("recorder") String recorder ,
                                             @Path("payMoney") String payMoney ,
                                             @Path("flag") int flag ,
                                             @Path("lxflag") int lxflag ,
                                             @QueryMap Map<String, String> queryMap);

    //监控版 取消预设课程
    @POST("interface/app_cancelBookedCourseByLessonId.action")
    Observable<DataBean<String>> cancelBookedCourseByLessonId(@QueryMap Map<String, String> queryMap);

    //新版取消预设课程
    @POST("course/cancel/{lessonId}/{recorder}/{flag30}")
    Flowable<DataBean<CancleBook>> cancelBookedCourse2(@Path("lessonId")String lessonId ,
                                                @Path("recorder")String recorder ,
                                                @Path("flag30")int flag ,
                                                @QueryMap Map<String, String> queryMap);

    //老版取消预设课程
    @POST("interface/app_cancelBookedCourse.action")
    Observable<DataBean<Object>> cancelBookedCourse(@QueryMap Map<String, String> queryMap);

    //监控 获取课程详情
    @POST("interface/app_getClassInfo.action")
    Flowable<DataBean<ClassCourse>> getClassInfo(@QueryMap Map<String, String> request);

    //在课程中查看课程详情
    @POST("interface/app_searchLessonInfoById.action")
    Flowable<DataBean<ClassInfo>> getOnClassInfo(@QueryMap Map<String, String> queryMap);

    //首页获取我的课堂
    @POST("unite/home/class/list")
    Flowable<DataBean<HomeMapClass>> getHomeMapClass(@QueryMap Map<String, String> queryMap);

    //老版所有课程时间
    @POST("interface/app_getBookingButtonList.action")
    Observable<DataBean<List<BookingTime>>> getBookingButtonList(@QueryMap Map<String, String> request);

    //新版选择的课程具有课程可是类型
    @POST("interface/app_getClassWayList.action")
    Flowable<DataBean<List<ClassWay>>> getClassWayList(@QueryMap Map<String, String> request);

    //显示上课第一页 新版
    @POST("interface/app_getBookingButtonListForDemo.action")
    Observable<DataBean<GuideButtonList>> getBookingButtonListForDemo(@QueryMap Map<String, String> queryMap);

    // 查看支付货币
    @POST("course/book/pay/currency")
    Flowable<DataBean<PayCurrency>> getPayCurrency(@QueryMap Map<String , String> request);

}
