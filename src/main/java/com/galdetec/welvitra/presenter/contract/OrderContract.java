/*
 * Declares the MVP contract for orders, lesson booking and cancellation, booking time slots, class
 * info and home classes. One Presenter serves five view interfaces. A view calls request methods
 * such as getBookTimeList or setBookedCourse and receives the response through callbacks like
 * showBookTimeList or showBookSuccessMessage. Returns mix RxJava 2 Disposable, RxJava 1
 * Subscription and void, and only the first two give the caller a handle to cancel a pending
 * request.
 */
package com.galdetec.welvitra.presenter.contract;

import com.elbelix.etthree.bean.ClassInfo;
import com.galdetec.welvitra.bases.BasePresenter;
import com.galdetec.welvitra.bases.BaseView;
import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.bean.ClassWay;
import com.galdetec.welvitra.bean.HomeMapClass;
import com.galdetec.welvitra.bean.PayCurrency;
import com.galdetec.welvitra.bean.guide.GuideButtonList;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.bean.Order;

import io.reactivex.disposables.Disposable;

import java.util.List;

import rx.Subscription;

public interface OrderContract {

    interface Presenter extends BasePresenter {

        /**
         * Returns void, so this request can't be cancelled through the contract; the same holds
         * for getAllOrder, refreshDatas and the click handlers below.
         */
        void getOrderInfo(String tokenString);

        void getAllOrder(String token);

        void refreshDatas();

        void onPurchasedItemClick(Order order);

        void onItemClick(Order order);

        void onBookTimeItemClick(BookingTime bookingTime ,int whichType);

        /**
         * Takes the same arguments as onBookTimeItemClick but is a separate entry point, so the
         * caller picks the handler by which method it invokes, not by the whichType value.
         */
        void onBookTimeItemClickForGuide(BookingTime bookingTime , int whichType);

        /**
         * 选课
         * @param token
         * @param orderId
         * @param bookTime
         * @param payChannelId
         * @param money
         * @param type
         * @param lessonId
         * @param score
         */

        Disposable setBookedCourse(String token,
                                   String orderId,
                                   String bookTime,
                                   String payChannelId,
                                   String money,
                                   int type,
                                   String lessonId,
                                   float score ,
                                   int createGroup,
                                   int tigerFlag);

        /**
         * Unlike cancelBookedCourse, this returns an RxJava 1 Subscription and takes only the
         * lesson id, with no money values and no tigerFlag.
         */
        Subscription cancelBookedCourseByLessonId(String token , String lessonId);


        Disposable cancelBookedCourse(String tokenString, String orderId, String validLessonMoney ,
                                      String validAfterLessonMoney , String lessonId ,
                                      int tigerFlag);

        Disposable getClassInfo(String token , String lessonId , int tigerFlag);

        Disposable getUsableOrder(String tokenString);

        Disposable getTradeOrder(String tokenString);

        Disposable getOnClassInfo(String token , String lessonId);

        Disposable getHomeMapClass(String token , int page);

        Disposable getClassWayList(String token);

        Disposable getBookTimeList(String token ,
                                   String classId,
                                   String categoryId,
                                   int type);

        /**
         * Returns a Subscription. ViewBookTimeFragment has a showBookTimeList overload for
         * GuideButtonList, the same type that OrderService.getBookingButtonListForDemo yields.
         */
        Subscription getBookingButtonListForDemo(String token, String textbookId);

        Disposable getPayCurrency(String tokenString , String orderId , String money);

    }

    //目前是从我的课堂进入 显示可预约课程
    interface OrderClassInterface extends BaseView<Presenter> {

        void showOrder(Order order);

        void showBookSuccessMessage(BookClassCourse bookClassCourse);

        void showBookMessage(String message);

        void showBookTimeList(List<BookingTime> buttonList);

        /**
         * The view repeats the Presenter's onBookTimeItemClick signature, so a click can be
         * handled in the view or forwarded with the same arguments.
         */
        void onBookTimeItemClick(BookingTime bookingTime ,int whichType);

        void cancelBook(Object object);

        void showPayCurrency(PayCurrency payCurrency);

        void showClassWayList(List<ClassWay> classWays);
    }

    interface ShowOrdersInterface extends BaseView<Presenter> {

        void showOrders(List<Order> orders);

    }

    interface ViewPurchasedClass extends BaseView<Presenter> {

        void onPurchasedItemClick(Order order);
    }

    //选择某个时间段
    interface ViewBookTimeFragment extends BaseView<Presenter> {

        void showBookTimeList(List<BookingTime> buttonList);

        /**
         * Overloads the List version, so a call with a bare null argument won't compile because it
         * is ambiguous; cast null to the intended type.
         */
        void showBookTimeList(GuideButtonList guideButtonList);

        void showBookSuccessMessage(BookClassCourse bookClassCourse);

        void onBookTimeItemClick(BookingTime bookingTime, int whichType);
    }

    interface ViewFirstFragment extends BaseView<Presenter> {

        void showClassInfo(ClassCourse classCourse);

        /**
         * ClassInfo comes from the com.elbelix.etthree package, not from the app's own bean
         * packages like ClassCourse in showClassInfo.
         */
        void showOnClassInfo(ClassInfo classInfo);

        void cancleBookedClass(String message);

        void showHomeMapClass(HomeMapClass homeMapClass);

        /**
         * Takes the same HomeMapClass type as showHomeMapClass. getHomeMapClass takes a page
         * number, and it is the presenter that chooses which of the two callbacks receives a given
         * page.
         */
        void loadMoreHomeMapClass(HomeMapClass homeMapClass);

        /**
         * Receives the cancel result as an Object, whereas cancleBookedClass gets a String
         * message.
         */
        void cancelBook(Object cancleMessage);
    }



}
