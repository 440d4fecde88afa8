/*
 * Serves orders and class-booking data to callers by drawing on an order-specific local source and
 * remote source. Most operations come in pairs. One method returns an RxJava 2 Flowable of
 * DataBean and forwards to the remote source. Its companion, ending in 2, wraps that same call in
 * a NetworkBoundResource and exposes it as LiveData of Resource. Single orders come from the
 * inherited cache first and then from the local source, while the full order list always comes
 * from the remote source and is pushed into the cache and local source before the caller is told.
 */
package com.galdetec.welvitra.data.source.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elbelix.etthree.bean.ClassInfo;
import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.ClassWay;
import com.galdetec.welvitra.bean.HomeMapClass;
import com.galdetec.welvitra.bean.PayCurrency;
import com.galdetec.welvitra.bean.guide.GuideButtonList;
import com.galdetec.welvitra.data.AppExecutors;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.source.DataRepository;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.datasource.OrderDataSource;
import com.galdetec.welvitra.data.source.httpremote.OrderRemoteDataSource;
import com.galdetec.welvitra.data.source.local.OrderLocalDataSource;
import com.galdetec.welvitra.data.util.RateLimiter;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Binds DataRepository to Order and hands both sources to the superclass. It also keeps its own
 * typed references so it can make the remote calls that only orders have.
 */
public class OrderRepository extends DataRepository<Order> implements OrderDataSource {

    /**
     * The same local and remote objects given to the superclass constructor, kept here with their
     * concrete types.
     */
    private OrderLocalDataSource mOrderLocalDataSource;

    private OrderRemoteDataSource mOrderRemoteDataSource;
    /**
     * Built once per repository and shared by every NetworkBoundResource created below.
     */
    private AppExecutors mAppExecutors;
    /**
     * Shared instance, null until the first getInstance call and null again after destroyInstance.
     */
    private static OrderRepository instance = null;

    //data rate limit in 10 minutes
    private RateLimiter<String> orderRateLimit = new RateLimiter<>(10, TimeUnit.MINUTES);

    /**
     * Private, so getInstance is the only way to create one; both sources are marked non-null.
     */
    private OrderRepository(@NonNull OrderLocalDataSource orderLocalDataSource, @NonNull OrderRemoteDataSource orderRemoteDataSource) {
        super(orderLocalDataSource, orderRemoteDataSource);
        mOrderLocalDataSource = orderLocalDataSource;
        mOrderRemoteDataSource = orderRemoteDataSource;
        mAppExecutors = new AppExecutors();
    }

    /**
     * Builds the repository only when none exists. Later calls return the existing one and ignore
     * the sources they pass, so a different pair takes effect only after destroyInstance.
     */
    public static OrderRepository getInstance(OrderLocalDataSource localDataSource, OrderRemoteDataSource remoteDataSource) {
        if (instance == null) {
            instance = new OrderRepository(localDataSource, remoteDataSource);
        }
        return instance;
    }

    /**
     * Drops the shared reference, so the next getInstance builds a fresh repository with a new
     * AppExecutors and a new rate limiter.
     */
    public static void destroyInstance() {
        instance = null;
    }


    /**
     * Stores each order under its getOrderId value in the inherited cache. An empty list changes
     * nothing, and a null list throws NullPointerException in the for-each.
     */
    @Override
    protected void saveCache(List<Order> value) {
        for (Order order : value) {
            mCacheDatas.put(order.getOrderId(), order);
        }
    }

    /**
     * Single-order form of saveCache, keyed the same way by getOrderId.
     */
    @Override
    protected void putCache(Order order) {
        mCacheDatas.put(order.getOrderId(), order);
    }


    /**
     * Checks the cache through getDataWithId and answers at once on a non-null hit. On a miss it
     * asks the local source and relays its order or error as received. This method does not write
     * a local hit into the cache, so a later miss for the same id goes to the local source again.
     */
    @Override
    public void getData(String id, GetDataCallback callback) {
        Order cacheData = getDataWithId(id);
        if (null != cacheData) {
            callback.onDataLoaded(cacheData);
            return;
        }
        mOrderLocalDataSource.getData(id, new GetDataCallback<Order>() {
            @Override
            public void onDataLoaded(Order data) {
                callback.onDataLoaded(data);
            }

            @Override
            public void onError(String errror) {
                callback.onError(errror);
            }
        });
    }

    @Override
    public void getData(Long id, DataSource.GetDataCallback callback) {

    }

    @Override
    public void delete(String id) {

    }

    /**
     * Wraps getUsableOrder in a NetworkBoundResource. Its database side is a new empty list,
     * shouldFetch returns true whatever it is given, saveCallResult stores nothing and
     * toResultType hands the fetched list back unchanged.
     */
    public LiveData<Resource<List<Order>>> getUsableOrder2(String token) {

        return new NetworkBoundResource<List<Order>, List<Order>>(mAppExecutors, true) {

            @Override
            protected Flowable<List<Order>> loadFromDb() {
                List<Order> orderList = new ArrayList<>();
                return Flowable.just(orderList);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Order> data) {
                return true;
            }

            @Override
            protected Flowable<DataBean<List<Order>>> createCall() {
                // Calls this repository's getUsableOrder rather than the remote source directly,
                // so whatever that method does to the stream also reaches the LiveData result.
                return getUsableOrder(token);
            }

            @Override
            protected void saveCallResult(@NonNull List<Order> items) {
            }

            @Override
            protected List<Order> toResultType(List<Order> orders) {
                return orders;
            }

        }.asLiveData();
    }

    /**
     * Forwards the token to the remote source and returns its stream unmapped.
     */
    @Override
    public Flowable<DataBean<List<Order>>> getUsableOrder(String token) {
        return mOrderRemoteDataSource.getUsableOrder(token);
    }

    /**
     * Clears the limiter entry kept under this token.
     */
    public void resetOrderRateLimit(String token) {
        orderRateLimit.reset(token);
    }

    /**
     * Built like getUsableOrder2, but its createCall goes through getTradeOrder, so observers of
     * this LiveData receive the filtered and regrouped list.
     */
    public LiveData<Resource<List<Order>>> getTradeOrder2(String token) {

        return new NetworkBoundResource<List<Order>, List<Order>>(mAppExecutors, true) {

            @Override
            protected Flowable<List<Order>> loadFromDb() {
                List<Order> orderList = new ArrayList<>();
                return Flowable.just(orderList);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Order> data) {
                return true;
            }

            @Override
            protected Flowable<DataBean<List<Order>>> createCall() {
                return getTradeOrder(token);
            }

            @Override
            protected void saveCallResult(@NonNull List<Order> items) {
            }

            @Override
            protected List<Order> toResultType(List<Order> orders) {
                return orders;
            }

        }.asLiveData();
    }

    /**
     * Maps each remote response in place. Orders whose package type flag is 7 are dropped, and the
     * rest are grouped by getOrderState, with arrival order kept inside each group. The same
     * DataBean comes back with its data replaced.
     */
    @Override
    public Flowable<DataBean<List<Order>>> getTradeOrder(String token) {
        return mOrderRemoteDataSource.getTradeOrder(token)
                .map(new Function<DataBean<List<Order>>, DataBean<List<Order>>>() {
                    @Override
                    public DataBean<List<Order>> apply(DataBean<List<Order>> listDataBean) throws Exception {
                        List<Order> orders = listDataBean.data;
                        // A null or empty list returns the bean untouched and builds no new lists.
                        if (orders == null || orders.size () == 0) {
                            return listDataBean;
                        }

                        // Collects every state other than 1, 2 and 3; these end up behind the
                        // three grouped states.
                        List<Order> resultList = new ArrayList<Order>();

                        List<Order> rList = new ArrayList<Order>();
                        List<Order> pList = new ArrayList<Order>();
                        List<Order> oList = new ArrayList<Order>();

                        Order order = null;

                        int size = orders.size();
                        for (int i = 0; i < size; i++) {
                            // The single order variable is reused on each pass; only the current
                            // element is read.
                            order = orders.get(i);
                            int packageTypeFlag = order.getPackageTypeFlag();
                            int orderType = order.getOrderState();

                            // orders with package type 7 are left out
                            if (packageTypeFlag != 7) {

                                if (orderType == 1) {
                                    rList.add(order);
                                } else if (orderType == 3) {
                                    pList.add(order);
                                } else if (orderType == 2) {
                                    oList.add(order);
                                } else {
                                    resultList.add(order);
                                }
                            }
                        }

                        // states 1, 3 and 2 come first, in that order
                        resultList.addAll(0, oList);
                        resultList.addAll(0, pList);
                        // Each insert at index 0 pushes earlier content back, which is why the
                        // groups are added in the reverse of their final order. Example with
                        // states 2, 5, 1, 3, 1: resultList starts as [5], becomes [2, 5], then [3,
                        // 2, 5], then [1, 1, 3, 2, 5].
                        resultList.addAll(0, rList);

                        // Overwrites data on the received bean instead of building a new one, so
                        // any holder of that bean sees the regrouped list.
                        listDataBean.data = resultList;
                        return listDataBean;

                    }
                })
                ;
            }

    /**
     * Always goes to the remote source; the cache and local source are not read first.
     */
    @Override
    public void getAllOrder(String token, LoadDatasCallback<Order> callback) {
        getgetAllOrderFromRemoteDataSource(token, callback);
    }

    private void getgetAllOrderFromRemoteDataSource(String token, LoadDatasCallback<Order> callback) {
        mOrderRemoteDataSource.getAllOrder(token, new LoadDatasCallback<Order>() {
            @Override
            public void onDatasLoaded(List<Order> orders) {
                // Both refresh calls come before the caller's callback, so they have already run
                // when onDatasLoaded reaches the caller.
                refreshCache(orders);
                refreshLocalDataSource(orders);
                callback.onDatasLoaded(orders);
            }

            @Override
            public void onError(String error) {
                // On error neither refresh runs; the message goes straight to the caller.
                callback.onError(error);
            }
        });
    }


    /**
     * Wraps getBookingButtonList the same way as the order lists, except that false is passed as
     * the second constructor argument. The date, order id and changeTeacher flag are captured for
     * createCall.
     */
    public LiveData<Resource<List<BookingTime>>> getBookingButtonList2(String token, String strDate,
                                                                  String orderId, int changeTeacher) {
        return new NetworkBoundResource<List<BookingTime>, List<BookingTime>>(mAppExecutors, false) {

            @Override
            protected Flowable<List<BookingTime>> loadFromDb() {
                List<BookingTime> orderList = new ArrayList<>();
                return Flowable.just(orderList);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<BookingTime> data) {
                return true;
            }

            @Override
            protected Flowable<DataBean<List<BookingTime>>> createCall() {
                return getBookingButtonList(token, strDate, orderId, changeTeacher);
            }

            @Override
            protected void saveCallResult(@NonNull List<BookingTime> items) {

            }

            @Override
            protected List<BookingTime> toResultType(List<BookingTime> orders) {
                return orders;
            }

        }.asLiveData();
    }

    /**
     * Passes all four arguments to the remote source unchanged.
     */
    @Override
    public Flowable<DataBean<List<BookingTime>>> getBookingButtonList(String token, String strDate,
                                                                  String orderId, int changeTeacher) {
        return mOrderRemoteDataSource.getBookingButtonList(token, strDate, orderId, changeTeacher);
    }


    /**
     * Here the database side is a freshly built PayCurrency rather than a list, and the fetched
     * PayCurrency is returned unchanged through toResultType.
     */
    public LiveData<Resource<PayCurrency>> getPayCurrency2( String token,
                                                            String strDate, String orderId) {
        return new NetworkBoundResource<PayCurrency, PayCurrency>(mAppExecutors, false) {

            @Override
            protected Flowable<PayCurrency> loadFromDb() {
                PayCurrency payCurrency = new PayCurrency();
                return Flowable.just(payCurrency);
            }

            @Override
            protected boolean shouldFetch(@Nullable PayCurrency data) {
                return true;
            }

            @Override
            protected Flowable<DataBean<PayCurrency>> createCall() {
                return getPayCurrency(token, strDate, orderId);
            }

            @Override
            protected void saveCallResult(@NonNull PayCurrency items) {

            }

            @Override
            protected PayCurrency toResultType(PayCurrency orders) {
                return orders;
            }

        }.asLiveData();
    }

    /**
     * Forwards token, date and order id to the remote source as given.
     */
    @Override
    public Flowable<DataBean<PayCurrency>> getPayCurrency(String token, String strDate, String orderId) {
        return mOrderRemoteDataSource.getPayCurrency(token, strDate, orderId);
    }


    /**
     * Wraps getClassWayList. It has an empty-list database side and passes the fetched list
     * through unchanged.
     */
    public LiveData<Resource<List<ClassWay>>> getClassWayList2(String token) {
        return new NetworkBoundResource<List<ClassWay>, List<ClassWay>>(mAppExecutors, false) {

            @Override
            protected Flowable<List<ClassWay>> loadFromDb() {
                List<ClassWay> orderList = new ArrayList<>();
                return Flowable.just(orderList);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ClassWay> data) {
                return true;
            }

            @Override
            protected Flowable<DataBean<List<ClassWay>>> createCall() {
                return getClassWayList(token);
            }

            @Override
            protected void saveCallResult(@NonNull List<ClassWay> items) {

            }

            @Override
            protected List<ClassWay> toResultType(List<ClassWay> orders) {
                return orders;
            }

        }.asLiveData();
    }

    /**
     * Forwards the token to the remote source and returns its stream directly.
     */
    @Override
    public Flowable<DataBean<List<ClassWay>>> getClassWayList(String _strToken) {
        return mOrderRemoteDataSource.getClassWayList(_strToken);
    }


    /**
     * Lets callers observe a booking request as LiveData. The anonymous class captures all ten
     * parameters and passes them to setBookedCourse in the same order.
     */
    public LiveData<Resource<BookClassCourse>> setBookedCourse2( String token,
                                                                 String recordid,
                                                                 String operationDevice,
                                                                 String strDate,
                                                                 String orderId,
                                                                 int classWayId,
                                                                 String loginName,
                                                                 float payMoney,
                                                                 int changeTeacher,
                                                                 int lxflag) {
        return new NetworkBoundResource<BookClassCourse, BookClassCourse>(mAppExecutors, false) {

            @Override
            protected Flowable<DataBean<BookClassCourse>> createCall() {
                return setBookedCourse(token, recordid, operationDevice, strDate, orderId,
                        classWayId, loginName, payMoney, changeTeacher, lxflag);
            }

            @Override
            protected Flowable<BookClassCourse> loadFromDb() {
                return null;
            }

            @Override
            protected boolean shouldFetch(@Nullable BookClassCourse data) {
                return true;
            }

            @Override
            protected void saveCallResult(@NonNull BookClassCourse items) {

            }

            @Override
            protected BookClassCourse toResultType(BookClassCourse orders) {
                return orders;
            }

        }.asLiveData();
    }

    /**
     * Hands every booking field straight to the remote source without checking it; payMoney
     * travels as a float.
     */
    @Override
    public Flowable<DataBean<BookClassCourse>> setBookedCourse(String token,
                                                       String recordid,
                                                       String operationDevice,
                                                       String strDate,
                                                       String orderId,
                                                       int classWayId,
                                                       String loginName,
                                                       float payMoney,
                                                       int changeTeacher,
                                                       int lxflag) {

        return mOrderRemoteDataSource.setBookedCourse(token, recordid, operationDevice, strDate, orderId,
                classWayId, loginName, payMoney, changeTeacher, lxflag);
    }


    /**
     * Same wrapper shape as setBookedCourse2, used for cancelling: the six cancel arguments are
     * captured and passed to cancelBookedCourse in order.
     */
    public LiveData<Resource<CancleBook>> cancelBookedCourse2( String token,
                                                         String recordid,
                                                         String operationDevice,
                                                         String lessonId,
                                                         String loginName,
                                                         int flag30) {
        return new NetworkBoundResource<CancleBook, CancleBook>(mAppExecutors, false) {

            @Override
            protected Flowable<DataBean<CancleBook>> createCall() {
                return cancelBookedCourse(token, recordid, operationDevice, lessonId, loginName, flag30);
            }

            @Override
            protected Flowable<CancleBook> loadFromDb() {
                return null;
            }

            @Override
            protected boolean shouldFetch(@Nullable CancleBook data) {
                return true;
            }

            @Override
            protected void saveCallResult(@NonNull CancleBook items) {

            }

            @Override
            protected CancleBook toResultType(CancleBook orders) {
                return orders;
            }

        }.asLiveData();
    }

    /**
     * Forwards the cancel request to the remote source and returns its stream unmapped.
     */
    @Override
    public Flowable<DataBean<CancleBook>> cancelBookedCourse(String token, String recordid, String operationDevice,
                                                             String lessonId, String loginName, int flag30) {
        return  mOrderRemoteDataSource.cancelBookedCourse(token, recordid, operationDevice,
                lessonId, loginName, flag30);
    }


    /**
     * Wraps getClassInfo so one lesson's ClassCourse can be observed as LiveData. The token and
     * lessonId are captured for createCall.
     */
    public LiveData<Resource<ClassCourse>> getClassInfo2(String _strToken, String lessonId) {
        return new NetworkBoundResource<ClassCourse, ClassCourse>(mAppExecutors, false) {

            @Override
            protected Flowable<DataBean<ClassCourse>> createCall() {
                return getClassInfo(_strToken, lessonId);
            }

            @Override
            protected Flowable<ClassCourse> loadFromDb() {
                return null;
            }

            @Override
            protected boolean shouldFetch(@Nullable ClassCourse data) {
                return true;
            }

            @Override
            protected void saveCallResult(@NonNull ClassCourse items) {

            }

            @Override
            protected ClassCourse toResultType(ClassCourse orders) {
                return orders;
            }

        }.asLiveData();
    }
    /**
     * Forwards token and lessonId to the remote source.
     */
    @Override
    public Flowable<DataBean<ClassCourse>> getClassInfo(String _strToken,String lessonId) {
        return mOrderRemoteDataSource.getClassInfo(_strToken,lessonId);
    }

    /**
     * Returns an RxJava 1 Observable from the rx package rather than a Flowable, and has no
     * LiveData companion here.
     */
    @Override
    public Observable<String> cancelBookedCourseByLessonId(String _strToken,String _strLessonIds){

        return mOrderRemoteDataSource.cancelBookedCourseByLessonId(_strToken,_strLessonIds);
    }

    /**
     * Also an RxJava 1 Observable passed straight through from the remote source, with no LiveData
     * wrapper.
     */
    @Override
    public Observable<GuideButtonList> getBookingButtonListForDemo(String _strToken,String time){

        return mOrderRemoteDataSource.getBookingButtonListForDemo(_strToken,time);
    }


    /**
     * Wraps getOnClassInfo; its result type, ClassInfo, comes from a different bean package than
     * the other results here.
     */
    public LiveData<Resource<ClassInfo>> getOnClassInfo2(String _strToken,  String lessonId) {
        return new NetworkBoundResource<ClassInfo, ClassInfo>(mAppExecutors, false) {

            @Override
            protected Flowable<DataBean<ClassInfo>> createCall() {
                return getOnClassInfo(_strToken,  lessonId);
            }

            @Override
            protected Flowable<ClassInfo> loadFromDb() {
                return null;
            }

            @Override
            protected boolean shouldFetch(@Nullable ClassInfo data) {
                return true;
            }

            @Override
            protected void saveCallResult(@NonNull ClassInfo items) {

            }

            @Override
            protected ClassInfo toResultType(ClassInfo orders) {
                return orders;
            }

        }.asLiveData();
    }

    /**
     * Forwards token and lessonId to the remote source unchanged.
     */
    @Override
    public Flowable<DataBean<ClassInfo>> getOnClassInfo(String _strToken,  String lessonId) {
        return mOrderRemoteDataSource.getOnClassInfo(_strToken,lessonId);
    }


    /**
     * Wraps getHomeMapClass for one page. The page number is captured when the wrapper is built,
     * so each page needs its own call.
     */
    public LiveData<Resource<HomeMapClass>> getHomeMapClass2( String _strToken,  int page) {
        return new NetworkBoundResource<HomeMapClass, HomeMapClass>(mAppExecutors, false) {

            @Override
            protected Flowable<DataBean<HomeMapClass>> createCall() {
                return getHomeMapClass(_strToken,  page);
            }

            @Override
            protected Flowable<HomeMapClass> loadFromDb() {
                return null;
            }

            @Override
            protected boolean shouldFetch(@Nullable HomeMapClass data) {
                return true;
            }

            @Override
            protected void saveCallResult(@NonNull HomeMapClass items) {

            }

            @Override
            protected HomeMapClass toResultType(HomeMapClass orders) {
                return orders;
            }

        }.asLiveData();
    }

    /**
     * Forwards token and page to the remote source and returns its stream directly.
     */
    @Override
    public Flowable<DataBean<HomeMapClass>> getHomeMapClass(String _strToken,  int page) {
        return  mOrderRemoteDataSource.getHomeMapClass(_strToken,page);
    }



}
