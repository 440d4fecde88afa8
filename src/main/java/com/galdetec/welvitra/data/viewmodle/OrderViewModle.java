/*
 * Backs ordering and booking screens: order lists, payment currency, ways of taking a class,
 * booking time slots, booking and cancelling lessons, and lesson details. Every method except
 * resetOrderRateLimit forwards to an OrderRepository from Injection and returns its LiveData
 * untouched. One SingleLiveEvent, classInfoData, is created here and exposed through a getter.
 * Nothing in this class writes to it, so values reach observers only through whoever holds that
 * instance.
 */
package com.galdetec.welvitra.data.viewmodle;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.elbelix.etthree.bean.ClassInfo;
import com.galdetec.welvitra.Injection;
import com.elbelix.etthree.etmedia.SingleLiveEvent;
import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.ClassWay;
import com.galdetec.welvitra.bean.HomeMapClass;
import com.galdetec.welvitra.bean.PayCurrency;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.source.repository.OrderRepository;

import java.util.List;

public class OrderViewModle extends AndroidViewModel{

    private OrderRepository orderRepository;

    public OrderViewModle(@NonNull Application application) {
        super(application);
        orderRepository = Injection.provideOrderRepository(application);
    }

    public void resetOrderRateLimit(String student_id){
        // This method returns nothing and triggers no fetch itself. It only passes the student id
        // to the repository's reset.
        orderRepository.resetOrderRateLimit(student_id);
    }
    public LiveData<Resource<List<Order>>> getTradeOrder(String student_id){
        return orderRepository.getTradeOrder2(student_id);
    }


    public LiveData<Resource<List<Order>>>getUsableOrder(String student_id){
        return orderRepository.getUsableOrder2(student_id);
    }

    public LiveData<Resource<PayCurrency>> getPayCurrency (String student_id, String teacher_id, String lesson_id){
        return orderRepository.getPayCurrency2(student_id, teacher_id, lesson_id);
    }

    public LiveData<Resource<List<ClassWay>>> getClassWayList(String teacher_id){
        return orderRepository.getClassWayList2(teacher_id);
    }
    public LiveData<Resource<List<BookingTime>>> getBookingButtonList(String student_Id, String teacher_id, String course_id, int type){
        return orderRepository.getBookingButtonList2(student_Id, teacher_id, course_id, type);
    }

    /**
     * All ten arguments are forwarded by position in the same order. price is a float, and the
     * trailing ints go through without checks. Swapping courseShareType and parentLesson would
     * still compile but would send the wrong values.
     */
    public LiveData<Resource<BookClassCourse>> setBookedCourse(String student_id, String course_id, String teacher_id, String start_time, String class_users, int type, String value, float price, int courseShareType, int parentLesson){
        return orderRepository.setBookedCourse2(student_id, course_id, teacher_id, start_time ,class_users, type, value ,price ,courseShareType ,parentLesson);
    }

    /**
     * Cancellation here takes teacher, lesson, start time and class users, unlike
     * ClassViewModle.cancelBookedCourseByLessonId, which takes lesson and app ids. Both yield a
     * CancleBook resource.
     */
    public LiveData<Resource<CancleBook>> cancelBookedCourse(String student_id, String teacher_id, String lesson_id, String start_time, String class_users, int courseShareType){
        return orderRepository.cancelBookedCourse2(student_id, teacher_id, lesson_id, start_time, class_users, courseShareType);
    }

    public LiveData<Resource<HomeMapClass>> getHomeMapClass(String student_id, int check_content){
        return orderRepository.getHomeMapClass2(student_id, check_content);
    }

    public LiveData<Resource<ClassCourse>> getClassInfo(String lesson_id, String teacher_id){
        return orderRepository.getClassInfo2(lesson_id, teacher_id);
    }

    /**
     * Returns the ClassInfo type from the com.elbelix.etthree package, not the ClassCourse
     * returned by getClassInfo, even though both take lesson_id.
     */
    public LiveData<Resource<ClassInfo>> getOnClassInfo(String lesson_id, String share_student){
        return orderRepository.getOnClassInfo2(lesson_id, share_student);
    }

    /**
     * Created eagerly with the view model, and getClassInfoData returns this same instance on
     * every call. Writers and observers therefore share it for the view model's whole lifetime.
     */
    private SingleLiveEvent<Resource<ClassCourse>> classInfoData = new SingleLiveEvent<>();

    public SingleLiveEvent<Resource<ClassCourse>> getClassInfoData() {
        return classInfoData;
    }

}
