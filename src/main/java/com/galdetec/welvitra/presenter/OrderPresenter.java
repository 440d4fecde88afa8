/*
 * Presenter that passes order, booking and class data from an OrderRepository to up to five view
 * interfaces, which are attached later through the setters at the end. Each request method calls
 * the repository and, for reactive sources, moves delivery to the Android main thread. It then
 * routes the result: a DataBean with status 1 hands its data to a view, and any other status shows
 * error_code as a message. Results are dropped when the target view reports it is not active.
 * Methods returning Disposable (RxJava 2) or Subscription (RxJava 1) leave disposing the request
 * to the caller, while getOrderInfo and getAllOrder use DataSource callbacks instead.
 */
package com.galdetec.welvitra.presenter;

import android.util.Log;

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
import com.galdetec.welvitra.data.source.repository.OrderRepository;
import com.galdetec.welvitra.presenter.contract.OrderContract;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * One instance can serve several screens at once, so each view field stays null until its setter
 * is called, and a request only reaches the views that are attached and active.
 */
public class OrderPresenter implements OrderContract.Presenter {

    /**
     * Source of all data this presenter shows; fixed at construction and never replaced.
     */
    private final OrderRepository mOrderRespository;

    /**
     * Order list view, used by the order list loads; attached through setmShowOrdersInterface.
     */
    private OrderContract.ShowOrdersInterface mShowOrdersInterface;

    /**
     * Booking screen view; several methods call it without a null check, so it must be attached
     * before those requests run.
     */
    private OrderContract.OrderClassInterface mOrderClassInterface;

    /**
     * Booking time screen, a second receiver for book time lists and booking results alongside
     * mOrderClassInterface.
     */
    private OrderContract.ViewBookTimeFragment mViewBookTimeFragment;
    /**
     * Home screen view for map classes, class info and cancellations; most of its callbacks
     * dereference it without a null check.
     */
    private OrderContract.ViewFirstFragment mViewFirstFragment;
    private OrderContract.ViewPurchasedClass mViewPurchasedClass;

    /**
     * Only stores the repository; views are attached afterwards through the setters.
     */
    public OrderPresenter(OrderRepository mOrderRespository) {
        this.mOrderRespository = mOrderRespository;
    }
    /**
     * Nothing to load on start; each screen triggers its own requests.
     */
    @Override
    public void start() {

    }

    @Override
    public void getOrderInfo(String orderId) {
        // The callback may arrive after the screen has gone, so each branch checks isActive first
        // and drops the result instead of touching a dead view.
        mOrderRespository.getData(orderId, new DataSource.GetDataCallback<Order>() {
            @Override
            public void onDataLoaded(Order order) {
                if (!mOrderClassInterface.isActive()) {
                    return;
                }
                mOrderClassInterface.showOrder(order);
            }

            @Override
            public void onError(String errorMsg) {
                if (!mOrderClassInterface.isActive()) {
                    return;
                }
                mOrderClassInterface.showMessage(errorMsg);
            }
        });
    }

    @Override
    public Disposable getUsableOrder(String userId) {
        // observeOn moves the consumer to the main thread so view methods run on the UI thread;
        // the returned Disposable must be disposed by the caller to stop late deliveries.
        return mOrderRespository.getUsableOrder(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<List<Order>>>() {
                    @Override
                    public void accept(DataBean<List<Order>> bean) throws Exception {
                        if (!mShowOrdersInterface.isActive()) {
                            return;
                        }
                        if (bean.status == 1) {
                            mShowOrdersInterface.showOrders(bean.data);
                        } else {
                            // The "no_data" code means an empty result rather than a failure, so
                            // the view gets an empty list instead of a message. For example,
                            // status 0 with error_code "no_data" shows an empty list, while status
                            // 0 with any other code shows that code.
                            if ("no_data".equals(bean.error_code)){
                                List<Order> list = new ArrayList<>();
                                mShowOrdersInterface.showOrders(list);
                            }else {
                                mShowOrdersInterface.showMessage(bean.error_code);
                            }
                        }
                    }
                }, new ViewErrorConsumer(mShowOrdersInterface));
    }

    @Override
    public Disposable getTradeOrder(String userId) {
        // Same flow as getUsableOrder but without the "no_data" case, so any status other than 1,
        // including "no_data", is shown as a message.
        return mOrderRespository.getTradeOrder(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<List<Order>>>() {
                    @Override
                    public void accept(DataBean<List<Order>> bean) throws Exception {
                        if (!mShowOrdersInterface.isActive()) {
                            return;
                        }
                        if (bean.status == 1) {
                            mShowOrdersInterface.showOrders(bean.data);
                        } else {
                            mShowOrdersInterface.showMessage(bean.error_code);
                        }
                    }
                }, new ViewErrorConsumer(mShowOrdersInterface));
    }

    @Override
    public void getAllOrder(String userId) {
        // Callback-based load; only mShowOrdersInterface receives the result.
        mOrderRespository.getAllOrder(userId, new DataSource.LoadDatasCallback<Order>() {
            @Override
            public void onDatasLoaded(List<Order> orders) {
                if (!mShowOrdersInterface.isActive()) {
                    return;
                }
                mShowOrdersInterface.showOrders(orders);
            }

            @Override
            public void onError(String errorMsg) {
                if (!mShowOrdersInterface.isActive()) {
                    return;
                }
                mShowOrdersInterface.showMessage(errorMsg);
            }
        });
    }

    @Override
    public Disposable getBookTimeList(String userId, String classId, String date, int type) {
        // The booking list can be shown on two screens, so the result goes to every attached and
        // active view. If both are active, both get the same list or the same error code.
        return mOrderRespository.getBookingButtonList(userId, classId, date, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<List<BookingTime>>>() {
                    @Override
                    public void accept(DataBean<List<BookingTime>> bean) throws Exception {
                        // Unlike most handlers here, there is no early return, because either view
                        // may be absent and the other must still be served.
                        if (bean.status == 1) {
                            if (mOrderClassInterface != null && mOrderClassInterface.isActive()) {
                                mOrderClassInterface.showBookTimeList(bean.data);
                            }
                            if (mViewBookTimeFragment != null && mViewBookTimeFragment.isActive()) {
                                mViewBookTimeFragment.showBookTimeList(bean.data);

                            }
                        } else {
                            if (mOrderClassInterface != null && mOrderClassInterface.isActive()) {
                                mOrderClassInterface.showMessage(bean.error_code);
                            }
                            if (mViewBookTimeFragment != null && mViewBookTimeFragment.isActive()) {
                                mViewBookTimeFragment.showMessage(bean.error_code);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Stream failures, such as a network error, show the throwable's message on
                    // whichever of the two views is attached and active.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mOrderClassInterface != null && mOrderClassInterface.isActive()) {
                            mOrderClassInterface.showMessage(e.getMessage());
                        }
                        if (mViewBookTimeFragment != null && mViewBookTimeFragment.isActive()) {
                            mViewBookTimeFragment.showMessage(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public Disposable getPayCurrency(String userId, String classId, String phone) {
        // Both the non-1 status and a stream failure go to showBookMessage, the booking screen's
        // message channel, not showMessage.
        return mOrderRespository.getPayCurrency(userId, classId, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<PayCurrency>>() {
                    @Override
                    public void accept(DataBean<PayCurrency> bean) throws Exception {
                        if (!mOrderClassInterface.isActive()) {
                            return;
                        }
                        if (bean.status == 1) {
                            mOrderClassInterface.showPayCurrency(bean.data);
                        } else {
                            mOrderClassInterface.showBookMessage(bean.error_code);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!mOrderClassInterface.isActive()) {
                            return;
                        }
                        mOrderClassInterface.showBookMessage(e.getMessage());
                    }
                });
    }

    @Override
    public Disposable getClassWayList(String userId) {
        // Loads the list of ClassWay entries for the booking screen; errors use showBookMessage as
        // in getPayCurrency.
        return mOrderRespository.getClassWayList(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<List<ClassWay>>>() {
                    @Override
                    public void accept(DataBean<List<ClassWay>> bean) throws Exception {
                        if (!mOrderClassInterface.isActive()) {
                            return;
                        }
                        if (bean.status == 1) {
                            mOrderClassInterface.showClassWayList(bean.data);
                        } else {
                            mOrderClassInterface.showBookMessage(bean.error_code);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!mOrderClassInterface.isActive()) {
                            return;
                        }
                        mOrderClassInterface.showBookMessage(e.getMessage());
                    }
                });

    }

    @Override
    public Disposable setBookedCourse(String userId, String classId, String courseType, String teacherId, String bookDate,
                                      int duration, String desc, float price, int is_other, int youaQQ) {
        // The indicator is turned on before subscribing; the null check allows this call while
        // only the booking time screen is attached.
        if (mOrderClassInterface != null) {
            mOrderClassInterface.showLoadingIndicator(true);
        }
        return mOrderRespository.setBookedCourse(userId, classId, courseType, teacherId, bookDate, duration, desc, price, is_other, youaQQ)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<BookClassCourse>>() {
                    @Override
                    public void accept(DataBean<BookClassCourse> bean) throws Exception {
                        // A successful booking is passed as BookClassCourse to both screens, so
                        // each can react to the same result.
                        if (bean.status == 1) {
                            if (mOrderClassInterface != null && mOrderClassInterface.isActive()) {
                                mOrderClassInterface.showBookSuccessMessage(bean.data);
                            }
                            if (mViewBookTimeFragment != null && mViewBookTimeFragment.isActive()){
                                mViewBookTimeFragment.showBookSuccessMessage(bean.data);
                            }
                        } else {
                            // The booking screen gets showBookMessage while the booking time
                            // screen gets showMessage for the same error code.
                            if (mOrderClassInterface != null && mOrderClassInterface.isActive()) {
                                mOrderClassInterface.showBookMessage(bean.error_code);
                            }
                            if (mViewBookTimeFragment != null && mViewBookTimeFragment.isActive()){
                                mViewBookTimeFragment.showMessage(bean.error_code);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On failure the indicator turned on above is turned off on the booking screen
                    // before its message is shown.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mOrderClassInterface != null && mOrderClassInterface.isActive()) {
                            mOrderClassInterface.showLoadingIndicator(false);
                            mOrderClassInterface.showBookMessage(e.getMessage());
                        }
                        if (mViewBookTimeFragment != null && mViewBookTimeFragment.isActive()){
                            mViewBookTimeFragment.showMessage(e.getMessage());
                        }
                    }
                });

    }

    @Override
    public Disposable cancelBookedCourse(String userId, String classId, String bookId, String msg, String desc, int is_other) {
        // Cancellation results go to the booking screen and the home screen, each only if attached
        // and active, so one request can update both.
        return mOrderRespository.cancelBookedCourse(userId, classId, bookId, msg, desc, is_other)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<CancleBook>>() {
                    @Override
                    public void accept(DataBean<CancleBook> bean) throws Exception {
                        if (bean.status == 1) {
                            if (mOrderClassInterface != null && mOrderClassInterface.isActive()) {
                                mOrderClassInterface.cancelBook(bean.data);
                            }
                            if (mViewFirstFragment != null && mViewFirstFragment.isActive()){
                                mViewFirstFragment.cancelBook(bean.data);
                            }
                        } else {
                            if (mOrderClassInterface != null && mOrderClassInterface.isActive()) {
                                mOrderClassInterface.showBookMessage(bean.error_code);
                            }
                            if (mViewFirstFragment != null && mViewFirstFragment.isActive()){
                                mViewFirstFragment.showMessage(bean.error_code);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mOrderClassInterface != null && mOrderClassInterface.isActive()) {
                            mOrderClassInterface.showBookMessage(e.getMessage());
                        }
                        if (mViewFirstFragment != null && mViewFirstFragment.isActive()){
                            mViewFirstFragment.showMessage(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public Disposable getHomeMapClass(String userId, int page){
        // page selects what happens on success: below 0 the data is ignored, above 1 it is
        // appended, and 0 or 1 replaces the shown list. For example, page 2 calls
        // loadMoreHomeMapClass and page 1 calls showHomeMapClass after the pause.
        return mOrderRespository.getHomeMapClass(userId,page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<HomeMapClass>>() {
                    @Override
                    public void accept(DataBean<HomeMapClass> bean) throws Exception {
                        // mViewFirstFragment must be attached before this request, since it is
                        // read without a null check.
                        if (!mViewFirstFragment.isActive()){
                            return;
                        }
                        if (bean.status == 1){
                            if (page < 0){
                                return;
                            } else if (page > 1){
                                mViewFirstFragment.loadMoreHomeMapClass(bean.data);
                            } else {
                                // short pause before showing the first page
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                mViewFirstFragment.showHomeMapClass(bean.data);
                            }

                        } else {
                            mViewFirstFragment.showMessage(bean.error_code);
                        }
                    }
                }, new ViewErrorConsumer(mViewFirstFragment));
    }

    @Override
    public Disposable getClassInfo(String userId, String classId, int type){
        // The indicator is shown only when type is 1. For example, a call with type 0 reloads the
        // class info without showing the indicator.
        if (mViewFirstFragment != null && mViewFirstFragment.isActive() && type == 1){
            mViewFirstFragment.showLoadingIndicator(true);
        }
        return mOrderRespository.getClassInfo(userId,classId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<ClassCourse>>() {
                    @Override
                    public void accept(DataBean<ClassCourse> bean) throws Exception {
                        if (!mViewFirstFragment.isActive()){
                            return;
                        }
                        if (bean.status == 1){
                            mViewFirstFragment.showClassInfo(bean.data);
                        } else {
                            mViewFirstFragment.showMessage(bean.error_code);
                        }

                    }
                }, new Consumer<Throwable>() {
                    // The failure path turns the indicator off before showing the throwable's
                    // message.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!mViewFirstFragment.isActive()){
                            return;
                        }
                        mViewFirstFragment.showLoadingIndicator(false);
                        mViewFirstFragment.showMessage(e.getMessage());
                    }
                });

    }

    @Override
    public Disposable getOnClassInfo(String userId, String classId) {
        // Unlike getClassInfo, the indicator is shown whenever the home screen is attached,
        // without checking isActive or a type.
        if (mViewFirstFragment != null) {
            mViewFirstFragment.showLoadingIndicator(true);
        }
        return mOrderRespository.getOnClassInfo(userId,classId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<ClassInfo>>() {
                    @Override
                    public void accept(DataBean<ClassInfo> bean) throws Exception {
                        if (!mViewFirstFragment.isActive()){
                            return;
                        }
                        if (bean.status == 1){
                            mViewFirstFragment.showOnClassInfo(bean.data);
                        } else {
                            mViewFirstFragment.showMessage(bean.error_code);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!mViewFirstFragment.isActive()){
                            return;
                        }
                        mViewFirstFragment.showLoadingIndicator(false);
                        mViewFirstFragment.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public Subscription cancelBookedCourseByLessonId(String userId, String bookId) {

        // This stream is RxJava 1, so its main-thread scheduler is named in full because the
        // RxJava 2 AndroidSchedulers is the one imported. The returned Subscription must be
        // unsubscribed by the caller.
        return mOrderRespository.cancelBookedCourseByLessonId(userId, bookId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Completion needs no handling; the result arrives through onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged before the isActive check, so it is recorded even
                        // when the screen is gone.
                        Log.e("cancelBooked", "onError: "+e.getMessage());
                        e.printStackTrace();
                        if (!mViewFirstFragment.isActive()){
                            return;
                        }
                        mViewFirstFragment.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(String msg) {
                        if (!mViewFirstFragment.isActive()){
                            return;
                        }
                        // The string the repository emits is passed to the home screen unchanged.
                        mViewFirstFragment.cancleBookedClass(msg);
                    }
                });
    }

    @Override
    public void refreshDatas() {
        // Delegates to the repository; this presenter keeps no data of its own to clear.
        mOrderRespository.refreshDatas();
    }

    /**
     * Order item clicks need no presenter logic here.
     */
    @Override
    public void onItemClick(Order data) {

    }

    @Override
    public void onBookTimeItemClick(BookingTime time, int id) {
        // Forwards the chosen time and id to the booking screen, which must already be attached.
        if (!mOrderClassInterface.isActive()){
            return;
        }
        mOrderClassInterface.onBookTimeItemClick(time,id);
    }

    @Override
    public void onBookTimeItemClickForGuide(BookingTime time, int id) {
        // Same as onBookTimeItemClick but sent to the booking time screen used by the guide flow.
        if (!mViewBookTimeFragment.isActive()) {
            return;
        }
        mViewBookTimeFragment.onBookTimeItemClick(time, id);
    }

    @Override
    public void onPurchasedItemClick(Order order) {
        // Forwards to the purchased class view, which setmViewPurchasedClass must have attached.
        if (!mViewPurchasedClass.isActive()){
            return;
        }
        mViewPurchasedClass.onPurchasedItemClick(order);
    }

    @Override
    public Subscription getBookingButtonListForDemo(String userId, String userType) {
        // Loads a GuideButtonList through RxJava 1 and hands it to showBookTimeList on the booking
        // time screen; errors show the throwable's message there.
        return mOrderRespository.getBookingButtonListForDemo(userId,userType)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GuideButtonList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!mViewBookTimeFragment.isActive()){
                            return;
                        }
                        mViewBookTimeFragment.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(GuideButtonList guideButtonList) {
                        if (!mViewBookTimeFragment.isActive()){
                            return;
                        }
                        mViewBookTimeFragment.showBookTimeList(guideButtonList);
                    }
                });
    }

    /**
     * Uses a raw LoadDatasCallback, so the list reaches showOrders without a type check on its
     * elements.
     */
    private void getDatas(){
        mOrderRespository.getDatas(new DataSource.LoadDatasCallback() {
            @Override
            public void onDatasLoaded(List datas) {
                if (!mShowOrdersInterface.isActive()) {
                    return;
                }
                mShowOrdersInterface.showOrders(datas);
            }

            @Override
            public void onError(String errorMsg) {
                if (!mShowOrdersInterface.isActive()) {
                    return;
                }
                mShowOrdersInterface.showMessage(errorMsg);
            }
        });
    }

    /**
     * Besides storing the view, this registers the presenter with it through setPresenter, so a
     * null argument throws here.
     */
    public void setmViewPurchasedClass(OrderContract.ViewPurchasedClass mViewPurchasedClass) {
        this.mViewPurchasedClass = mViewPurchasedClass;
        mViewPurchasedClass.setPresenter(this);
    }

    /**
     * Only stores the reference; unlike setmViewPurchasedClass, it does not call setPresenter on
     * the view.
     */
    public void setmViewFirstFragment(OrderContract.ViewFirstFragment mViewFirstFragment) {
        this.mViewFirstFragment = mViewFirstFragment;
    }

    /**
     * Stores the booking screen view; null is accepted and skipped by the null-checked fan-out
     * methods.
     */
    public void setmOrderClassInterface(OrderContract.OrderClassInterface mOrderClassInterface) {
        this.mOrderClassInterface = mOrderClassInterface;
    }

    /**
     * Stores the booking time screen; null is accepted and skipped by the null-checked fan-out
     * methods.
     */
    public void setmViewBookTimeFragment(OrderContract.ViewBookTimeFragment mViewBookTimeFragment) {
        this.mViewBookTimeFragment = mViewBookTimeFragment;
    }

    /**
     * Stores the order list view and registers this presenter with it, as setmViewPurchasedClass
     * does.
     */
    public void setmShowOrdersInterface(OrderContract.ShowOrdersInterface mShowOrdersInterface) {
        this.mShowOrdersInterface = mShowOrdersInterface;
        mShowOrdersInterface.setPresenter(this);
    }
}
