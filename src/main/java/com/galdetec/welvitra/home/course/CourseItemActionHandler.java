/*
 * Turns user actions on a ClassSimpleInfo course item into navigation or data loads. Navigation
 * opens the details, evaluation, textbook, booking or wish screens. Loads go through view models:
 * the LiveData returned by each request is observed with the host activity as lifecycle owner, and
 * each result is re-posted to a LiveData the view model keeps, so observers of that LiveData
 * receive it. The context passed in must be a SupportActivity, which is also used as a
 * FragmentActivity.
 */
package com.galdetec.welvitra.home.course;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.CourseDetailsDialogActivity;
import com.galdetec.welvitra.activities.guide.SelectMaterialActivity;
import com.galdetec.welvitra.activities.guide.ShowMaterialActivity;
import com.galdetec.welvitra.activities.guide.ShowMaterialFragment;
import com.galdetec.welvitra.bean.ClassSimpleInfo;
import com.galdetec.welvitra.bean.guide.TextBook;
import com.galdetec.welvitra.data.viewmodle.OrderViewModle;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.fragments.QQOnClassFragment;
import com.galdetec.welvitra.fragments.ShowWishFragment;
import com.galdetec.welvitra.my.reservation.EvaluateActivity;
import com.galdetec.welvitra.utils.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportActivity;

public class CourseItemActionHandler {



    private SupportActivity context;
    private OrderViewModle orderViewModle;
    private PersonalViewModle personalViewModle;

    /**
     * The casts throw ClassCastException if the context is not a SupportActivity; the same object
     * supplies the lifecycle owner, the fragment manager and the personal view model.
     */
    public CourseItemActionHandler(Context context, OrderViewModle orderViewModle) {
        this.context = (SupportActivity) context;
        this.orderViewModle = orderViewModle;
        this.personalViewModle = Injection.obtainPersonViewModle((FragmentActivity) context);
    }

    /**
     * Show teacher info.
     *
     * @param s the s
     */
    public void showTeacherInfo(ClassSimpleInfo s) {
        String name = s.getTeacherName();
        // Each call adds another observer tied to the activity lifecycle; every emitted resource
        // is forwarded to getTeacherInfoData instead of being handled here.
        personalViewModle.showTeacherInfo(name).observe(context, tResource -> {
            personalViewModle.getTeacherInfoData().postValue(tResource);
        });
    }


    /**
     * Click bubble.点击气泡
     *
     * @param s the s
     */
    public void clickBubble(ClassSimpleInfo s) {

        // Type 2 items do nothing. For others: states 0 and 7 load class info, states 1, 2 and 6
        // open the details screen with fromPage 0, and states 3, 4 or any other value do nothing.
        switch (s.getType()){
            case 2:
                break;
            default:
                switch (s.getState()) {
                    case 0:
                        getClassInfoForBookedClass(s);
                        break;
                    case 1:
                    case 2:
                    case 6:
                        startCourseDetailsActivity(s,0);
                        break;
                    case 3:
                    case 4:
                        break;
                    case 7:
                        getClassInfoForBookedClass(s);
                        break;
                }
        }
    }

    /**
     * Parses the class time with the pattern "yyyy-MM-dd HH:mm:ss" into epoch millis; an
     * unparsable or null string is caught and yields 0.
     */
    private long getLongTime(ClassSimpleInfo s) {
        long time = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String classTime = s.getClassTime();
        try {
            time = sdf.parse(classTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * Gets class info for booked class.获取课程信息
     *
     * @param s the s
     */
    public void getClassInfoForBookedClass(ClassSimpleInfo s) {
        String token = PreferenceHelper.getPersonToken(context);
        // Only an empty stored token stops the request here; no message is shown in that case.
        if ("".equals(token)) {
            return;
        }
        // The numeric lesson id is sent as its decimal string, and the result is re-posted to
        // getClassInfoData for that LiveData's observers.
        orderViewModle.getClassInfo(token, String.valueOf(s.getLessonId())).observe(context, classCourseResource -> {
            orderViewModle.getClassInfoData().postValue(classCourseResource);
        });
    }


    /**
     * Start class.点开始按钮
     *
     * @param s the s
     */
    public void startClass(ClassSimpleInfo s) {
        String token = PreferenceHelper.getPersonToken(context);
        if ("".equals(token)) {
            return;
        }

        // Only classWay 1 shows the QQ class dialog; any other way, or an empty token, leaves this
        // call with no effect.
        if (s.getClassWay() == 1) {
            QQOnClassFragment qqOnClassFragment = QQOnClassFragment.newInstance();
            qqOnClassFragment.show(context.getSupportFragmentManager(), "");
        }
    }

    /**
     * Start course details activity.点各种状态课程跳转
     *
     * @param s        the s状态
     * @param fromPage the from page
     */
    public void startCourseDetailsActivity(ClassSimpleInfo s, int fromPage) {

        // States 3 and 4 never open details, so calls from clickBubble and from other callers
        // behave alike for those states.
        if (s.getState() != 3 && s.getState() != 4) {
            Intent intent = new Intent(context, CourseDetailsActivity.class);
            intent.putExtra(CourseDetailsActivity.EXTRA_LESSONID, String.valueOf(s.getLessonId()));
            intent.putExtra(CourseDetailsActivity.EXTRA_LESSON_STATE, s.getState());
            intent.putExtra(CourseDetailsActivity.EXTRA_PARTICIPATION, s.getParticipation());
            intent.putExtra(CourseDetailsActivity.EXTRA_PAGE_ITEM, fromPage);
            // fromPage is passed through unchanged as the page extra that CourseDetailsActivity
            // reads with default 0.
            intent.putExtra(CourseDetailsActivity.EXTRA_IS_KNOWLEDGE,s.getIsKnowledge());
            context.startActivity(intent);
            // The slide animation must follow startActivity to apply to this transition.
            context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Start evaluate activity.去评价
     *
     * @param s the s
     */
    public void startEvaluateActivity(ClassSimpleInfo s) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra(EvaluateActivity.EXTRA_LESSONID, String.valueOf(s.getLessonId()));
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Check course.点课程未发
     *
     * @param course the course
     */
    public void checkCourse(ClassSimpleInfo course) {
        TextBook textbook = new TextBook();
        textbook.setTextbooksId(course.getTextbooksId());
        textbook.setAddress(course.getAddress());
        try {
            String currentpageString = course.getCurrentpage();
            // Every "p" is removed from a non-null page string, so "p12" becomes "12" before
            // parsing.
            if (null != currentpageString && "currentpage".contains("p")) {
                currentpageString = currentpageString.replace("p", "");
            }
            // Integer.valueOf throws on null or non-numeric text, which the catch turns into page
            // 0; "12" gives 12, "12a" gives 0.
            textbook.setCurrentpage(Integer.valueOf(currentpageString));
        } catch (Exception e) {
            textbook.setCurrentpage(0);
        }
        textbook.setFolderName(course.getFolderName());
        textbook.setPageNum(course.getPageNum());
        textbook.setTextbooksName(course.getTextbooksName());
        textbook.setMaxpage(course.getMaxPage());
        textbook.setCategoryId(course.getCategoryId());
        textbook.setGrade(course.getGrade());
        // A textbook id of 0 means none is set, so the user is sent to choose one for the course
        // grade; otherwise the filled TextBook opens in modify mode.
        if (course.getTextbooksId() != 0) {
            //有教材的显示课程教材
            Intent intent = new Intent(context, ShowMaterialActivity.class);
            intent.putExtra("textbook", textbook);
            intent.putExtra("flag", ShowMaterialFragment.MODIFY_MATERIAL);
            context.startActivity(intent);
        } else {
            //没有教材，去选择教材
            Intent intent = new Intent(context, SelectMaterialActivity.class);
            intent.putExtra("grade", String.valueOf(course.getGrade()));
            intent.putExtra("flag", ShowMaterialFragment.SELECT_MATERIAL);
            context.startActivity(intent);
        }
    }

    /**
     * Go to book course.点去约课
     */
    public void goToBookCourse () {
        Intent intent = new Intent(context, CourseDetailsDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set on the intent, unlike the other launches in this class.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Show wish.点愿望
     *
     * @param mPersonMark the m person mark
     */
    public void showWish(String mPersonMark) {
        ShowWishFragment fragment = ShowWishFragment.newInstance(context, mPersonMark);
        fragment.show(context.getSupportFragmentManager(), "");
    }

    /**
     * Change float to int int.变换类型
     *
     * @param f the f
     * @return the int
     */
    public int changeFloatToInt(float f) {
        // The cast truncates toward zero: 3.9f gives 3, -3.9f gives -3, and NaN gives 0.
        return (int) f;
    }
}
