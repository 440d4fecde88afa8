/*
 * Data-binding adapters and text helpers that map server values onto views: state codes, timestamp
 * strings, image paths and delimited tag lists. Each @BindingAdapter method runs when a layout
 * binds the attribute named in its annotation, and it receives the view and the bound value. The
 * plain static methods return strings for binding expressions. Timestamp parsing assumes
 * "yyyy-MM-dd HH:mm:ss", or the same with 'T' between date and time. Several parsers catch their
 * own exceptions, so a malformed value leaves the view or result unchanged. No state is shared
 * between methods.
 */
package com.galdetec.welvitra.utils;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.bean.guide.TimeInfo;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.views.MessageTextView;
import com.galdetec.welvitra.views.RatingBar;
import com.galdetec.welvitra.views.tagflow.FlowLayout;
import com.galdetec.welvitra.views.tagflow.TagAdapter;
import com.galdetec.welvitra.views.tagflow.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataBindingConvert {

    @BindingAdapter("showMaterialName")
    public static void showMaterialName(TextView textView, String match) {
        if(match == null){
            textView.setText("暂未匹配教材");
        }else
            textView.setText(match);
    }

    @BindingAdapter("showBookCourseBubble")
    public static void showBookCourseBubble(View view, int state) {
        // Both branches set visibility, so a view bound earlier to another state is reset. Only
        // states -3 and -2 show the bubble.
        if(state == -3 ||state == -2){
            view.setVisibility(View.VISIBLE);
        }else
            view.setVisibility(View.GONE);
    }

    @BindingAdapter("showText")
    public static void showText(TextView textView, String text) {
        // The resource text is set first and replaced only when text is non-null and non-empty, so
        // both null and "" show the default message.
        textView.setText(R.string.no_course_book_text3);
        if (!(text == null||"".equals(text)))
            textView.setText(text);
    }

    @BindingAdapter("num")
    public static void messageNote(MessageTextView messageTextView, int num){
        messageTextView.setNum(num);
    }
    @BindingAdapter("addTime")
    public static void messageAddTime(TextView textView,String addTime){
        Date date;
        int today;
        int messageDay;
        try {
            String add ;
            // Replacing 'T' with a space lets ISO-style values parse with the same pattern. A
            // value ending "T08:05:00" becomes "... 08:05:00", giving hour 8 and minute 5, shown
            // as "8:05" because only the minutes are zero-padded.
            if (addTime.contains("T")){
                add = addTime.replace("T"," ");
            }else {
                add = addTime;
            }
            // SimpleDateFormat uses the default locale and time zone. parse stops after the
            // seconds field, so trailing text such as fractional seconds is ignored. A
            // ParseException is caught below and leaves the text as it was.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(add);
            Calendar cal=Calendar.getInstance();
            today = cal.get(Calendar.DAY_OF_MONTH);
            cal.setTime(date);
            int month =1+cal.get(Calendar.MONTH);
            messageDay = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            String min;
            if (minute<10){
                min ="0"+minute;
            }else {
                min = String.valueOf(minute);
            }
            String dateText = month+"月"+messageDay+"日";
            String timeText = hour+":"+min;
            // When the parsed day of the month equals today's, only the time is shown. Otherwise
            // the month-day text built above is put in front of it, separated by a space.
            if(today == messageDay) {
                textView.setText(timeText);
            }else
                textView.setText(dateText+" "+timeText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @BindingAdapter("classInfo")
    public static void messageClassInfo(TextView textView,MessageBean bean){
        // Builds "MM-dd HH:mm " from releaseTime and appends textbooks. The date part keeps what
        // follows its first '-'. The time part is cut three characters past its first ':', so
        // "08:05:00" gives "08:05".
        String releaseTime = bean.getReleaseTime();
        String textbooks = bean.getTextbooks();
        try {
        String time = "";
        if(releaseTime!=null){
        String[] release = releaseTime.split(" ");
        String one = release[0];
        one = one.substring(one.indexOf("-")+1);
        String two = release[1];
        two = two.substring(0,two.indexOf(":")+3);
        time = one +" "+two;
        }
            // The separating space is added only when a time was built, so a null releaseTime
            // shows textbooks alone.
            if (!"".equals(time))time = time + " ";

            textView.setText(time+textbooks);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @BindingAdapter("classtime")
    public static void showClassDate(TextView textView, String classDate) {
        // A null value, the literal "null" and "" all leave the view untouched.
        if ((classDate == null || "null".equals(classDate)) || "".equals(classDate)) {
        } else {
            // The pattern string is used only for its length of ten, the width of a yyyy-MM-dd
            // prefix. That prefix is split on '-' and shown as month/day, so a value starting
            // "...-09-30" shows "09/30". Inputs shorter than ten characters throw, and the error
            // is only logged.
            String datePattern = "2017-09-30";
            try {
                String suffix = classDate.substring(0, datePattern.length());
                String[] split = suffix.split("-");
                String dateStr;
                dateStr = split[1] + "/" + split[2];
                textView.setText(dateStr);

            } catch (Exception e) {
                EtLog.e("classTime error ", classDate);
            }
        }
    }

    @BindingAdapter("android:checkCourse")
    public static void checkCourse(TextView textView, int status) {
        // Status 0 shows the red prompt. Every other value, negatives included, shows the gray
        // text.
        if (status == 0) {
            //选择上课教材
            textView.setText("选择上课教材");
            textView.setTextColor(textView.getResources().getColor(R.color.colorText_red));
        } else {
            //查看上课教材
            textView.setText("查看上课教材");
            textView.setTextColor(textView.getResources().getColor(R.color.colorText_gray));
        }
    }

    @BindingAdapter("src")
    public static void loadClassImage(ImageView view, String url) {
        // url is a path appended to a fixed materials host. The placeholder shows while the image
        // loads, and DiskCacheStrategy.ALL keeps the download in Glide's disk cache. Any exception
        // while starting the load is swallowed, leaving the view as it was.
        Context context = view.getContext();
        if (null != context) {
            String imgUrl = "http://materials.school.example/" + url;
            try {
                Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.no_cover)
                        .into(view);
            } catch (Exception e) {
            }
        }
    }

    @BindingAdapter("android:teasrc")
    public static void loadTeacherImage(ImageView view, String url) {
        Context context = view.getContext();
        if (null != context) {
            // The host prefix has no trailing slash, so url must start with '/'. A failed load
            // shows the default teacher head.
            String imgUrl = "https://res.school.example" + url;
            try {
                Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.teacher_head)
                        .into(view);
            } catch (Exception e) {
            }
        }
    }

    @BindingAdapter("android:background")
    public static void bookTimeStateForBackground(TextView textView, BookingTime iUserView) {
        // States not listed fall through without touching the view, so it keeps whatever an
        // earlier bind set. In state 1 a Cflag of "1" picks the teacher-specific selector. The
        // text color comes from a color state list, so it follows the view's state.
        switch (iUserView.getState()) {
            case 0:
                //时间点不可选
                textView.setBackgroundResource(R.drawable.selector_can_not_book_time);
                textView.setTextColor(textView.getResources().getColor(R.color.colorText_gray));
                break;
            case 1:
                //时间点可以选择
                if("1".equals(iUserView.getCflag()))
                    textView.setBackgroundResource(R.drawable.selector_time_teacher);
                else
                    textView.setBackgroundResource(R.drawable.selector_time);
                textView.setTextColor(textView.getResources().getColorStateList(R.color.selector_text_pressed_from_white_to_green));

                break;
            case 2:
                //时间点为已预约
                textView.setBackgroundResource(R.drawable.selector_booked_time);
                textView.setTextColor(textView.getResources().getColor(R.color.colorText_white));
                break;

            case 3:
                //时间点为已约满
                textView.setBackgroundResource(R.drawable.selector_can_not_cancel_time);
                textView.setTextColor(textView.getResources().getColor(R.color.colorText_white));
                break;

        }
    }

    @BindingAdapter("android:booktext")
    public static void booktext(TextView textView, BookingTime iUserView) {
        textView.setText(iUserView.getClassStartTime()+"-"+iUserView.getClassEndTime());
    }

    @BindingAdapter("android:src")
    public static void showImageByOrderState(ImageView view, int orderState) {
        // Resource id 0 clears the image for state 1, and states 2 to 4 each set their own
        // drawable. Any other value leaves the previous image.
        switch (orderState) {
            case 1:
                view.setImageResource(0);
                break;
            case 2:
                view.setImageResource(R.drawable.class_expired);
                break;
            case 3:
                view.setImageResource(R.drawable.class_freeze);
                break;
            case 4:
                view.setImageResource(R.drawable.class_finish);
                break;
        }

    }

    @BindingAdapter("state")
    public static void displayView(View view, int state) {
        // Visible only for 1, 2, 3 and 6, the same item types that convertClassCourceItemType
        // gives labels to.
        if (state == 1||state ==2 || state ==3 || state ==6) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("star")
    public static void showStar(View view, int starValue) {
        // The view must be a ViewGroup of star cells. The first starValue children get the full
        // drawable and the rest get the empty one, so 3 over five children fills indices 0 to 2. A
        // value of 0 or less empties every cell, and a value above the child count fills them all.
        ViewGroup v = (ViewGroup ) view;
        int childCount = v.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = v.getChildAt(i);
            if (i < starValue) {
                childAt.setBackgroundResource(R.drawable.start_tag_full);
            } else {
                childAt.setBackgroundResource(R.drawable.star_tag_empty);
            }
        }
    }
    @BindingAdapter("android:rating")
    public static void rating(RatingBar ratingBar, int star) {
        ratingBar.setStar(star);
    }

    @BindingAdapter("text")
    public static void showItemNum(View view, String itemNum) {
        // The view must be a TextView. The font is loaded from assets again on every bind.
        TextView textview = (TextView) view;

        Typeface tf =   Typeface.createFromAsset(view.getContext().getAssets(), "fonts/SHOWG.TTF");
        textview.setTypeface(tf);
        textview.setText(String.format(Locale.CHINA, "%s", itemNum));
    }

    @BindingAdapter("countdown")
    public  static  void countdown(View view,int time){
        TextView textView =(TextView) view;
    }


    @BindingAdapter("android:bg")
    public static void guideBookTimeStateForBackground(TextView textView, int state) {
        // Guide version of the booking-state adapter. State 3 reuses the not-bookable drawable and
        // gray text of state 0. States not listed leave the view unchanged.
        switch (state) {
            case 0:
                //时间点不可选
                textView.setBackgroundResource(R.drawable.selector_guide_can_not_book_time);
                textView.setTextColor(textView.getResources().getColor(R.color.colorText_gray));
                break;
            case 1:
                //时间点可以选择
                textView.setBackgroundResource(R.drawable.selector_guide_time);
                textView.setTextColor(textView.getResources().getColor(R.color.colorBackground_gray_666));
                break;
            case 2:
                //时间点为已预约
                textView.setBackgroundResource(R.drawable.selector_guide_booked_time);
                textView.setTextColor(textView.getResources().getColor(R.color.colorText_green));
                break;

            case 3:
                //时间点为已约满
                textView.setBackgroundResource(R.drawable.selector_guide_can_not_book_time);
                textView.setTextColor(textView.getResources().getColor(R.color.colorText_gray));
                break;

        }
    }

    @BindingAdapter("android:teacherMark")
    public static void showTeacherMark(TagFlowLayout tagFlowLayout, String mark) {

        // A null mark returns early, leaving any adapter set by an earlier bind.
        if (mark == null) {
            return;
        }
        // Tags are separated by '、', so "A、B" yields two tags. Arrays.asList gives a fixed-size
        // list backed by the split array.
        String[] s = mark.split("、");
        //转换为列表
        final List<String> list = Arrays.asList(s);
        tagFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, final int position, String title) {
                // Inflating with tagFlowLayout as the parent and attach set to false gives each
                // tag the flow layout's layout params without adding it here.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(
                                R.layout.tv3,
                                tagFlowLayout, false);
                tv.setText(title);
                return tv;
            }

        });

    }

    @BindingAdapter("android:picture")
    public static void showTeacherPicture(CircleImageView view, String img) {
        Context context = view.getContext();
        if (null != context) {
            // Same teacher host and leading-slash rule as loadTeacherImage, but without the
            // explicit disk cache strategy.
            String imgURl = "https://res.school.example" + img;
            try {
                Glide.with(context).load(imgURl)
                        .error(R.drawable.teacher_head)
                        .into(view);
            } catch (Exception e) {
            }
        }
    }

    @BindingAdapter("android:pictureStu")
    public static void showStudentPicture(CircleImageView view, String img) {
        Context context = view.getContext();
        if (null != context) {
            // This prefix ends with '/', so img is expected without a leading slash. A failed load
            // shows the default head.
            String str = "https://studentres.school.example/" + img;
            try {

                Glide.with(context).load(str)
                        .error(R.drawable.default_head)
                        .into(view);
            } catch (Exception e) {
            }
        }
    }

    @BindingAdapter(value = {"logImg"})
    public static void loadLogoImage(ImageView view, Drawable data) {
        Context context = view.getContext();
        if (null != context) {
            try {
                // The image always comes from this fixed icon path. The bound drawable is used
                // only as the fallback when that load fails.
                String imgUrl = "https://studentres.school.example/app/public/icon/small_E2x.png";
                Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(data)
                        .into(view);
            } catch (Exception e) {
            }
        }
    }

    public static String makeBookTimeSub(TimeInfo time) {
        String startStr = "";
        String endStr;
        String bookTime = "";
        String startTime = time.getStartTime();
        String endTime = time.getEndTime();
        // Both times keep the part after 'T' up to its last ':', so "...T08:00:00" and
        // "...T08:30:00" give "08:00-08:30". A failure, such as a null time or one without 'T', is
        // logged, and the method returns "".
        try {
            String[] startTime1 = startTime.split("T");
            String[] endTime1 = endTime.split("T");
            String startStrs = startTime1[1];
            startStr = startStrs.substring(0, startStrs.lastIndexOf(":"));
            String endstrs = endTime1[1];
            endStr = endstrs.substring(0, endstrs.lastIndexOf(":"));
            bookTime = startStr + "-" + endStr;
        } catch (Exception e) {
            EtLog.e("makeBookTime", e.getMessage());
        }
        return bookTime;
    }

    public static String makeBookTime(BookingTime time) {
        String b2 = "";
        int state = time.getState();
        // States 0 and 3 both read as full. Any state not listed leaves the second line empty. The
        // button text comes first, followed by a newline and the label.
        switch (state) {
            case 0:
            case 3:
                b2 = "约满";
                break;
            case 1:
                b2 = "未预约";
                break;
            case 2:
                b2 = "我的预约";
                break;
        }
        String bookTime = time.getButtonText();
        return bookTime + "\n" + b2;
    }

    public static String converIntToString(int data) {
        return String.valueOf(data);
    }

    public static String converFloatToString(float data) {
        return String.valueOf(data);
    }

    public static String converDate2Time(String date) {
        String time = "";
        // Drops the last three characters of the part after 'T', so "...T08:05:00" gives "08:05".
        // A value without 'T' makes split[1] throw, and the input is returned unchanged.
        try {
            String[] split = date.split("T");
            String time1 = split[1];
            time = time1.substring(0, time1.length() - 3);
        } catch (Exception e) {
            time = date;
        }

        return time;
    }

    public static String converDate(String date) {
        if (date == null || "".equals(date))
            return "";
        // Expects "yyyy-MM-dd ..." as input. The text after the first '-' of the date part is
        // split again on '-' and joined with '/', so "...-09-30 08:00" gives "09/30".
        String[] s = date.split(" ");
        String monthy = s[0];
        monthy = monthy.substring(monthy.indexOf("-") + 1).toString();
        String[] split = monthy.split("-");
        return split[0] + "/" + split[1];
    }

    public static String converDate1(String date) {
        if (date == null || "".equals(date))
            return "";
        // Returns the text before the first space; a value with no space is returned whole.
        String[] s = date.split(" ");
        return s[0];
    }

    public static String convertClassCourceItemType(int itemType) {
        String bookState = "";
        // Item types not listed return "", which are also the types displayView hides.
        switch (itemType) {
            case 1:
                bookState = "已预约";
                break;
            case 2:
                bookState = "已完成";
                break;

            case 3:
                bookState = "未出席";
                break;
            case 6:
                bookState = "学员未评价";
                break;
        }
        return bookState;
    }

}
