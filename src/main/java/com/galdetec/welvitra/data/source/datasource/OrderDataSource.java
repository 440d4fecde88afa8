/*
 * Extends the generic DataSource operations on Order with order and course calls, most taking a
 * user id. Results arrive in three styles: most methods return an RxJava 2 Flowable of a DataBean
 * wrapper, getBookingButtonListForDemo and cancelBookedCourseByLessonId return an RxJava 1
 * Observable of the bare payload, and getAllOrder reports through a LoadDatasCallback. Callers
 * must subscribe with the RxJava version that matches each method.
 */
package com.galdetec.welvitra.data.source.datasource;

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
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;

import java.util.List;

import rx.Observable;

/**
 * 课程预约取消相关功能数据源.
 */
public interface OrderDataSource extends DataSource<Order> {
    /**
     * 未开课的课程
     */
    Flowable<DataBean<ClassCourse>> getClassInfo(String userId,String classId);

    /**
     * 获取用户可用课程列表.
     */
    Flowable<DataBean<List<Order>>> getUsableOrder(String userId);

    /**
     * Unlike cancelBookedCourseByLessonId below, this form takes classId, cause, token and an int
     * type alongside lessonId, and returns a CancleBook inside a DataBean on a Flowable.
     */
    Flowable<DataBean<CancleBook>> cancelBookedCourse(String userId, String classId, String lessonId, String cause, String token, int type);

    /**
     * 课程详情查询.
     */
    Flowable<DataBean<ClassInfo>> getOnClassInfo(String userId, String classId);

    /**
     * 首页查看课程提醒内容.
     */
    Flowable<DataBean<HomeMapClass>> getHomeMapClass(String userId, int type);

    /**
     * 学生购买课时查询——显示支付币种.
     */
    Flowable<DataBean<PayCurrency>> getPayCurrency(String userId, String type, String token);

    /**
     * 可升级订单列表查询.
     */
    Flowable<DataBean<List<Order>>> getTradeOrder(String userId);

    /**
     * 购课方式查询.
     */
    Flowable<DataBean<List<ClassWay>>> getClassWayList(String userId);

    /**
     * 课程预约时间查询.
     */
    Flowable<DataBean<List<BookingTime>>> getBookingButtonList(String userId, String personId, String classId, int intervalTime);

    /**
     * 体验课时间查询.
     */
    Observable<GuideButtonList> getBookingButtonListForDemo(String userId, String personId);

    /**
     * 课程预约.
     */
    Flowable<DataBean<BookClassCourse>> setBookedCourse(String userId, String classId, String lessonId, String orderId, String gradeCourseList, int beginTime, String startTime, float price, int spanCount, int classWay);

    /**
     * 获取所有订单.
     *
     * @param id               用户ID
     * @param loadDatasCallback 获取结果回调
     */
    void getAllOrder(String id, LoadDatasCallback<Order> loadDatasCallback);

    /**
     * 取消课程.
     *
     * @param lessonId lessonId
     * @param cancelId 取消的课程ID
     */
    Observable<String> cancelBookedCourseByLessonId(String lessonId, String cancelId);
}
