/*
 * Turns order, booking, payment and class-info requests into remote calls. Most methods build a
 * string map with the token under "tokenString" and hand it to a service method. Any other values
 * either join the map or go as separate service-method arguments. The result is converted with
 * RxUtil into a Flowable of DataBean, or for two methods an RxJava 1 Observable. getAllOrder
 * instead uses a Retrofit Call and reports through a LoadDatasCallback, so its result comes back
 * asynchronously on the callback rather than as a stream.
 */
package com.galdetec.welvitra.data.source.httpremote;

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
import com.galdetec.welvitra.data.source.datasource.OrderDataSource;
import com.galdetec.welvitra.presenter.service.OrderService;
import com.galdetec.welvitra.rx.DataBean;
import com.galdetec.welvitra.rx.RxUtil;
import com.galdetec.welvitra.utils.log.EtLog;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

/**
 * Remote source for orders, booking and class info. The orderService pair uses the default base
 * URL. The orderService_welvitra365 pair is bound to the booking URL. getHomeMapClass uses a third
 * URL of its own.
 */
public class OrderRemoteDataSource implements OrderDataSource {

    /**
     * Shared instance built by the first getInstance call; destroyInstance drops it, so the next
     * call rebuilds all four service fields.
     */
    private static OrderRemoteDataSource instance = null;
    private OrderService orderService = RxUtil.getApiService(OrderService.class);
    private OrderService orderService2 = RxUtil.getApiService2(OrderService.class);
    private String url = "https://course-booking.example/";
    private OrderService orderService_welvitra365 = RxUtil.getApiService(OrderService.class, url);
    private OrderService orderService_welvitra3652 = RxUtil.getApiService2(OrderService.class, url);

    private OrderRemoteDataSource() {

    }

    public static OrderRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new OrderRemoteDataSource();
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
    public void save(Order order) {

    }

    @Override
    public Flowable<DataBean<List<Order>>> getUsableOrder(String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", token);
        EtLog.d("OrderRemoteDataSource", "getUsableOrder()");
        return RxUtil.getObserveableLiveData(orderService2.getUsableOrder(params));
    }

    @Override
    public Flowable<DataBean<List<Order>>> getTradeOrder(String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", token);
        EtLog.d("OrderRemoteDataSource", "getTradeOrder()");
        return RxUtil.getObserveableLiveData(orderService2.getTradeOrder(params));
    }

    @Override
    public void getAllOrder(String token, final DataSource.LoadDatasCallback<Order> loadDatasCallback) {
        // The Call is enqueued, so this method returns at once and loadDatasCallback is invoked
        // later from one of the two callbacks below.
        orderService.getAllOrder(token).enqueue(new Callback<DataBean<List<Order>>>() {
            @Override
            public void onResponse(Call<DataBean<List<Order>>> call, Response<DataBean<List<Order>>> response) {
                EtLog.d("OrderRemoteDataSource", "getAllOrder() json response : " + response.body());
                DataBean dataBean = response.body();
                // Retrofit leaves body null when the response is unsuccessful or empty, so the
                // HTTP status message is reported instead of reading fields.
                if (dataBean == null) {
                    loadDatasCallback.onError(response.message());
                    return;
                }
                Object object = dataBean.data;
                // Unchecked cast of the raw data field; it is only handed out when status is 1.
                List<Order> list = (List<Order>) object;
                int status = dataBean.status;
                // Status 1 delivers the list and status 0 reports the server's error_code; any
                // other status value calls neither callback method.
                if (status == 1) {
                    loadDatasCallback.onDatasLoaded(list);
                } else if (status == 0) {
                    loadDatasCallback.onError(dataBean.error_code);
                }

            }

            @Override
            public void onFailure(Call<DataBean<List<Order>>> call, Throwable t) {
                // Network or conversion failures end here with the throwable's message.
                loadDatasCallback.onError(t.getMessage());
            }
        });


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
    public Flowable<DataBean<List<BookingTime>>> getBookingButtonList(String token, String strDate, String personId, int type) {
        // Only the token is in the map; personId and strDate go to getBookingButtonList2 as
        // separate arguments, in that order.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", token);
        EtLog.d("OrderRemoteDataSource", "getBookingButtonList()");
        return RxUtil.getObserveableLiveData(orderService_welvitra3652.getBookingButtonList2(personId, strDate, params));
    }

    @Override
    public Observable<GuideButtonList> getBookingButtonListForDemo(String personId, String strDate) {
        // Unlike the other requests, no token is sent; personId and strDate travel in the map to
        // the default-URL service, and the result is an rx.Observable.
        Map<String, String> params = new HashMap<String, String>();
        params.put("personId", personId);
        params.put("strDate", strDate);
        return RxUtil.getObserveableData(orderService.getBookingButtonListForDemo(params));
    }


    @Override
    public Flowable<DataBean<BookClassCourse>> setBookedCourse(String tokenString, String startTime, String phoneSystem, String ids, String isFirst, int payMode, String recordId, float price, int classMode, int usefulInterval) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", tokenString);
        // The startTime argument is sent under the key "recordId", while the recordId argument is
        // passed to setBookedCourse2 on its own.
        params.put("recordId", startTime);
        params.put("operationDevice", phoneSystem);
        EtLog.d("OrderRemoteDataSource", "setBookedCourse() : recordId=" + startTime + ", operationDevice=" + phoneSystem);
        // price in cents, fractional part cut off
        String priceStr = String.valueOf(price * 100);
        // Cutting at the first dot truncates rather than rounds, for example 12.5f gives "1250.0"
        // and then "1250". Float.toString switches to E notation at 10^7 and above, so only prices
        // below 100000 yield a plain cent count. NaN or Infinity contain no dot, and substring
        // then throws StringIndexOutOfBoundsException.
        priceStr = priceStr.substring(0, priceStr.indexOf("."));
        return RxUtil.getObserveableLiveData(orderService_welvitra3652.setBookedCourse2(isFirst, ids, payMode, recordId, priceStr, classMode, usefulInterval, params));
    }

    @Override
    public Flowable<DataBean<CancleBook>> cancelBookedCourse(String tokenString, String lessonId, String phoneSystem, String operateType, String RefundType, int userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", tokenString);
        // The lesson id is sent under "recordId"; operateType, RefundType and userId go to
        // cancelBookedCourse2 as separate arguments.
        params.put("recordId", lessonId);
        params.put("operationDevice", phoneSystem);
        EtLog.d("OrderRemoteDataSource", "cancelBookedCourse() : recordId=" + lessonId + ", operationDevice=" + phoneSystem);
        return RxUtil.getObserveableLiveData(orderService_welvitra3652.cancelBookedCourse2(operateType, RefundType, userId, params));
    }

    @Override
    public Observable<String> cancelBookedCourseByLessonId(String tokenString, String lessonId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", tokenString);
        params.put("lessonId", lessonId);
        EtLog.d("OrderRemoteDataSource", "cancelBookedCourseByLessonId() : lessonId=" + lessonId);
        // Uses orderService_welvitra365 with getObserveableData, so this variant yields an
        // rx.Observable of String rather than a DataBean Flowable.
        return RxUtil.getObserveableData(orderService_welvitra365.cancelBookedCourseByLessonId(params));
    }

    @Override
    public Flowable<DataBean<PayCurrency>> getPayCurrency(String tokenString, String strDate, String orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", tokenString);
        params.put("strDate", strDate);
        params.put("orderId", orderId);
        EtLog.d("OrderRemoteDataSource", "getPayCurrency() : strDate=" + strDate + ", orderId=" + orderId);
        return RxUtil.getObserveableLiveData(orderService_welvitra3652.getPayCurrency(params));
    }

    @Override
    public Flowable<DataBean<List<ClassWay>>> getClassWayList(String tokenString) {
        EtLog.d("OrderRemoteDataSource", "getClassWayList()");
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", tokenString);
        return RxUtil.getObserveableLiveData(orderService2.getClassWayList(params));
    }

    @Override
    public Flowable<DataBean<HomeMapClass>> getHomeMapClass(String tokenString, int page) {
        // Only negative pages are replaced, for example -3 becomes 1, while 0 is sent unchanged as
        // "0".
        if (page < 0) {
            page = 1;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", tokenString);
        params.put("page", String.valueOf(page));
        EtLog.d("OrderRemoteDataSource", "getHomeMapClass() : page=" + page);
        String url = "https://home-api.example/";
        // This service is requested from RxUtil on each call, bound to the home URL rather than to
        // either field-level base URL.
        OrderService orderService_app_welvitra365 = RxUtil.getApiService2(OrderService.class, url);
        return RxUtil.getObserveableLiveData(orderService_app_welvitra365.getHomeMapClass(params));
    }

    @Override
    public Flowable<DataBean<ClassCourse>> getClassInfo(String token, String lessonIds) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", token);
        // The key here is plural, "lessonIds", and the string is passed unchanged, with no
        // splitting or validation.
        params.put("lessonIds", lessonIds);
        EtLog.d("OrderRemoteDataSource", "getClassInfo() : lessonIds=" + lessonIds);
        return RxUtil.getObserveableLiveData(orderService2.getClassInfo(params));
    }

    @Override
    public Flowable<DataBean<ClassInfo>> getOnClassInfo(String token, String lessonId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenString", token);
        // Single lesson id under "lessonId"; the response is decoded as ClassInfo from the
        // imported etthree bean package.
        params.put("lessonId", lessonId);
        EtLog.d("OrderRemoteDataSource", "getOnClassInfo() : lessonId=" + lessonId);
        return RxUtil.getObserveableLiveData(orderService2.getOnClassInfo(params));
    }
}
