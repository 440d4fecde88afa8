/*
 * Local greenDAO-backed side of OrderDataSource. A lazily created singleton takes the OrderDao
 * from the application's shared DaoSession. save, delete(String) and deleteAll change the Order
 * table, while getDatas, getData(String) and getTradeOrder2 read it. Reads report either through
 * callbacks, sending onError with an empty message when nothing is found, or through a Flowable
 * built from a query that has already run. The booking, payment and class methods return null
 * here, and getAllOrder always reports an error.
 */
package com.galdetec.welvitra.data.source.local;

import android.content.Context;

import com.elbelix.etthree.bean.ClassInfo;
import com.galdetec.welvitra.bases.BaseApplication;
import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.ClassWay;
import com.galdetec.welvitra.bean.DaoSession;
import com.galdetec.welvitra.bean.HomeMapClass;
import com.galdetec.welvitra.bean.PayCurrency;
import com.galdetec.welvitra.bean.guide.GuideButtonList;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.data.bean.OrderDao;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.datasource.OrderDataSource;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;

import java.util.List;

import rx.Observable;

public class OrderLocalDataSource implements OrderDataSource {
    private static OrderLocalDataSource instance;
    private DaoSession mDaoSession;
    private OrderDao mOrderDao;

    // Prevent direct instantiation.
    private OrderLocalDataSource(Context context) {
        // The context must be the BaseApplication instance, or the cast throws ClassCastException.
        mDaoSession = ((BaseApplication) context).getDaoSession();
        mOrderDao = mDaoSession.getOrderDao();
    }

    /**
     * Only the first call's context matters. This class has no reset method, so the same instance
     * is returned for the rest of the process.
     */
    public static OrderLocalDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new OrderLocalDataSource(context);
        }
        return instance;
    }

    /**
     * Loads every stored order. An empty table is reported through onError with an empty string,
     * not through onDatasLoaded with an empty list.
     */
    @Override
    public void getDatas(DataSource.LoadDatasCallback callback) {
        List<Order> orders = mOrderDao.queryBuilder().build().list();
        if (orders.isEmpty()) {
            callback.onError("");
        } else {
            callback.onDatasLoaded(orders);
        }
    }

    /**
     * unique() returns null when no order has this OrderId, which leads to onError(""). greenDAO
     * throws a DaoException if more than one row matches.
     */
    @Override
    public void getData(String orderId, DataSource.GetDataCallback callback) {
        Order order = mOrderDao.queryBuilder().where(OrderDao.Properties.OrderId.eq(orderId)).unique();
        if (order != null) {
            callback.onDataLoaded(order);
        } else {
            callback.onError("");
        }
    }

    @Override
    public Flowable<DataBean<CancleBook>> cancelBookedCourse(String userId, String basisId, String lessonId, String bookingId, String token, int type) {
        return null;
    }

    @Override
    public Observable<String> cancelBookedCourseByLessonId(String lessonId, String token) {
        return null;
    }

    /**
     * insertOrReplace keeps one row per key, so saving an order whose key is already stored
     * overwrites it.
     */
    @Override
    public void save(Order order) {
        mOrderDao.insertOrReplace(order);
    }

    @Override
    public Flowable<DataBean<List<BookingTime>>> getBookingButtonList(String personId, String userId, String token, int type) {
        return null;
    }

    @Override
    public Observable<GuideButtonList> getBookingButtonListForDemo(String personId, String token) {
        return null;
    }

    @Override
    public Flowable<DataBean<ClassCourse>> getClassInfo(String userId, String token) {
        return null;
    }

    @Override
    public Flowable<DataBean<List<ClassWay>>> getClassWayList(String token) {
        return null;
    }

    @Override
    public void getData(Long orderId, DataSource.GetDataCallback callback) {

    }

    @Override
    public Flowable<DataBean<HomeMapClass>> getHomeMapClass(String token, int howMany) {
        return null;
    }

    @Override
    public Flowable<DataBean<ClassInfo>> getOnClassInfo(String personId, String token) {
        return null;
    }

    @Override
    public Flowable<DataBean<PayCurrency>> getPayCurrency(String priceGet, String token, String currency) {
        return null;
    }

    @Override
    public Flowable<DataBean<List<Order>>> getTradeOrder(String token) {
        return null;
    }

    /**
     * Returns only the orders saved with this token. The query runs when the method is called, and
     * a token with no matches gives an empty list.
     */
    public Flowable<List<Order>> getTradeOrder2(String token) {
        return Flowable.just(mOrderDao.queryBuilder().where(OrderDao.Properties.Token.eq(token)).build().list());
    }

    @Override
    public Flowable<DataBean<List<Order>>> getUsableOrder(String token) {
        return null;
    }

    /**
     * Deletes by primary key, so orderId must be the key value the DAO uses; an unknown key
     * deletes nothing.
     */
    @Override
    public void delete(String orderId) {
        mOrderDao.deleteByKey(orderId);
    }

    @Override
    public void delete(Long orderId) {

    }

    /**
     * Removes every stored order, whatever token it was saved under.
     */
    @Override
    public void deleteAll() {
        mOrderDao.deleteAll();
    }

    @Override
    public void refreshDatas() {

    }

    @Override
    public Flowable<DataBean<BookClassCourse>> setBookedCourse(String token, String date, String timeSlot, String thisDay, String userId, int getType, String subjectName, float videoCount, int provider, int teacherFlag) {
        return null;
    }

    /**
     * Always answers with onError(""), whatever the token, without reading the table.
     */
    @Override
    public void getAllOrder(String token, DataSource.LoadDatasCallback<Order> callback) {
        callback.onError("");
    }
}
