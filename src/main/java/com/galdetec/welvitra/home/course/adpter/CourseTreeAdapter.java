/*
 * Binds ClassSimpleInfo items of a multi-type list to data-bound layouts. It wires taps by course
 * type and state, numbers items, shows a wish prompt and runs a single countdown to the next
 * class. A countdown started in setCountDown ticks every second and calls notifyItemChanged with a
 * String payload; the payload branch of onBindViewHolder then writes only that text, without a
 * full rebind. The isThreadLoop flag lets only one timer run until it finishes or quitLoop resets
 * it. Fields bind, mHolder, wishTextView and goToBookCourse keep the views of the most recent
 * matching bind and are shared by later calls.
 */
package com.galdetec.welvitra.home.course.adpter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.elbelix.etthree.utils.MediaUtil;
import com.elbelix.etthree.views.GifView;
import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.CourseDetailsDialogActivity;
import com.galdetec.welvitra.baseadapter.MultiItemCommonAdapter;
import com.galdetec.welvitra.baseadapter.MultiItemTypeSupport;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bean.ClassSimpleInfo;
import com.galdetec.welvitra.bean.EvaluateBean;
import com.galdetec.welvitra.data.viewmodle.OrderViewModle;
import com.galdetec.welvitra.fragments.QQOnClassFragment;
import com.galdetec.welvitra.fragments.ShowWishFragment;
import com.galdetec.welvitra.home.course.CourseItemActionHandler;
import com.galdetec.welvitra.interfaces.NoDoubleClickListener;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxHightLightBean;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.views.GifCircleView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportActivity;

public class CourseTreeAdapter extends MultiItemCommonAdapter<ClassSimpleInfo> {


    public static final int COURSE_STATE_0_LATEST = 0;
    public static final int COURSE_STATE_1_OUTDATE = 1;
    public static final int COURSE_STATE_2_CLASSED = 2;
    public static final int COURSE_STATE_3_ABSENT = 3;
    public static final int COURSE_STATE_6_NOVALUATE = 6;
    public static final int COURSE_STATE_7_ORDERED = 7;
    public static final int COURSE_TYPE_2=2;

    public static final int COURSE_TYPE_1=1;
    public static final int COURSE_TYPE_0=0;
    public static final int COURSE_TYPE_3=3;


    /**
     * True while a countdown runs; it blocks new timers and keeps countDownPosition fixed.
     */
    private boolean isThreadLoop;
    private CountDownTimer countDownTimer;
    private ViewHolder mHolder;
    /**
     * ti holds the most recent countdown text; mPersonMark is the wish text that decides the wish
     * button's label and action.
     */
    private String ti,mPersonMark;
    /**
     * Adapter position that receives the per-second countdown payloads.
     */
    private int countDownPosition;
    /**
     * Next number handed out by updateNum; it counts down from the value given to setItemCount.
     */
    private int itemCount;
    private Context mContext;
    private long time;
    private boolean isAlert = true;
    private boolean isShowHightLight;
    private Handler mHandler = new Handler();
    private MediaUtil mediaUtil;
    private boolean isHidden;
    /**
     * Binding of the item bound last; setWish writes the wish text into it.
     */
    private ViewDataBinding bind;
    private OrderViewModle orderViewModle;


    private CourseTreeAdapterCallback callback;
    private TextView goToBookCourse,wishTextView;
    /**
     * Created on the first bind and shared by every item.
     */
    private CourseItemActionHandler actionHandler;

    public CourseTreeAdapter(Context context, List datas, MultiItemTypeSupport<ClassSimpleInfo> type, CourseTreeAdapterCallback callback) {
        super(context, datas, type);
        mContext = context;
        this.callback = callback;
        // The context must be a FragmentActivity, or this cast fails.
        orderViewModle=Injection.obtainOrderViewModle((FragmentActivity) context);
    }



    public void setCountDownCallback(CountDownCallback countDownCallback) {
        this.countDownCallback = countDownCallback;
    }

    private CountDownCallback countDownCallback;

    @Override
    public void bind(ViewHolder holder, ClassSimpleInfo c, int position) {
        View view = holder.getContentView();
        // A binding is taken from each item's content view on every bind.
        bind = DataBindingUtil.bind(view);
        int state = c.getState();
        // Type 2 items only get a click that opens their url when one is present; they are not
        // numbered and get no countdown.
        if(c.getType()==COURSE_TYPE_2) {
            holder.<ConstraintLayout>getView(R.id.test_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if(callback!=null&&c.getUrl()!=null) {
                        callback.gotoWebView(c.getUrl());
                    }
                }
            });
        } else {
            switch (state) {
                case COURSE_STATE_1_OUTDATE:
                case COURSE_STATE_2_CLASSED:
                case COURSE_STATE_3_ABSENT:
                case 4:
                case COURSE_STATE_6_NOVALUATE:
                    // Past or absent courses are numbered only when not booked.
                    if (!c.isBooked()) {
                        updateNum(c);
                    }
                    break;
                // State -3 is always numbered and shows the wish bubble.
                case -3:
                    updateNum(c);
                    handleWishBubble(view);
                    break;
            }
            // Status 0 or state 0 items get a number and the countdown bubble; this runs after the
            // switch, so a -3 item with status 0 gets both bubbles.
            if (c.getStatus() == 0 || c.getState() == COURSE_STATE_0_LATEST) {
                updateNum(c);
                handleBubble(holder, c, position);
            }
        }
        if (actionHandler==null){
            actionHandler=new CourseItemActionHandler(mContext,orderViewModle);
        }
        bind.setVariable(BR.actionHandler,actionHandler);
        bind.setVariable(BR.classInfo,c);
        bind.executePendingBindings();
    }

    private void updateNum(ClassSimpleInfo c) {
        // Integer.MIN_VALUE marks an unnumbered item, so a number is given only once and survives
        // rebinding. With itemCount 3, new items get 3, 2, 1, 0, 0, because the counter stops at
        // 0.
        if (c.getItemNum() == Integer.MIN_VALUE) {
            c.setItemNum(itemCount);
            itemCount--;
            if (itemCount < 0) {
                itemCount = 0;
            }
        }
    }

    private void handleWishBubble(View contentView) {
        wishTextView = contentView.findViewById(R.id.wishTextContent);
        goToBookCourse = contentView.findViewById(R.id.goToBookCourse);
        goToBookCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a wish filled in, the button opens booking; a null or empty wish opens the
                // wish dialog instead.
                if(mPersonMark!=null&&!"".equals(mPersonMark)) {
                    goToBookCourse();
                } else {
                    showWish(mPersonMark);
                }
            }
        });
        if(mPersonMark!=null&&!"".equals(mPersonMark)) {
            showText(true);
        } else {
            showText(false);
        }
    }


    private void handleBubble(ViewHolder holder, ClassSimpleInfo s, int position) {
        isAlert = true;
        // While a countdown runs, the position is kept, so ticks keep updating the item that
        // started it.
        if (!isThreadLoop) {
            countDownPosition = position;
        }
        setCountDown(s, holder);
        mHolder = holder;
        // The highlight event is posted at most once per adapter, and only while the "first_know"
        // preference value is empty.
        if ("".equals(PreferenceHelper.getValue(mContext,"first_know")) && !isShowHightLight) {
            isShowHightLight = true;
            RxBus.getInstance().post(new RxHightLightBean());
        }
        TextView enter = holder.getView(R.id.tv_course_go);
        GifCircleView timeringCountDown = holder.getView(R.id.courseRing);
       // The enter text and the ring share one behaviour: classWay 1 shows the QQ class dialog,
       // any other way goes to the callback.
       enter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (s.getClassWay()==1){//qq上课
                    QQOnClassFragment qqOnClassFragment = QQOnClassFragment.newInstance();
                    qqOnClassFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(),"");
                } else {
                    if (callback!=null){
                        callback.onClick(s);
                    }
                }
            }
        });
        timeringCountDown.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (s.getClassWay()==1){//qq上课
                    QQOnClassFragment qqOnClassFragment = QQOnClassFragment.newInstance();
                    qqOnClassFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(),"");
                } else {
                    if (callback!=null){
                        callback.onClick(s);
                    }
                }
            }
        });
    }

    /**
     * 设置真实数据到view
     * @param visible visible为true，说明已填写愿望，显示愿望内容
     */
    private void showText(boolean visible) {
        // Does nothing until a wish bubble has been bound, because both views are found together
        // in handleWishBubble.
        if(goToBookCourse==null) return;
        if(visible) {
            wishTextView.setText(mPersonMark);
            goToBookCourse.setText("去约课");
            goToBookCourse.setTextColor(mContext.getResources().getColor(R.color.colorText_white));
            goToBookCourse.setBackgroundResource(R.drawable.button_frame_red_fill_4);
        } else {
            wishTextView.setText(R.string.no_course_book_text3);
            goToBookCourse.setText("去填写");
            goToBookCourse.setTextColor(mContext.getResources().getColor(R.color.colorText_green));
            goToBookCourse.setBackgroundResource(R.drawable.button_frame_green_4dp);
        }
    }

    public void goToBookCourse () {
        Intent intent = new Intent((FragmentActivity) mContext, CourseDetailsDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((FragmentActivity) mContext).startActivity(intent);
    }

    public void showWish(String mPersonMark) {
        ShowWishFragment fragment = ShowWishFragment.newInstance((SupportActivity)mContext, mPersonMark);
        fragment.show(((FragmentActivity) mContext).getSupportFragmentManager(),"");
    }

    /**
     * The text is stored even when no wish view exists yet, so the next handleWishBubble shows it.
     */
    public void setWish(String mPersonMark){
        this.mPersonMark=mPersonMark;
        if(wishTextView!=null) {
            wishTextView.setText(mPersonMark);
            bind.setVariable(BR.personMark,mPersonMark);
            bind.executePendingBindings();
        }
        if(this.mPersonMark!=null&&!"".equals(this.mPersonMark)) {
            showText(true);
        } else {
            showText(false);
        }
    }

    /**
     * Same as setWish.
     */
    public void setMark(String mark){
        setWish(mark);
    }

    //得到mHolder
    public ViewHolder getHolder() {
        // Holder of the item that last got the countdown bubble, or null if none has been bound.
        return mHolder;
    }

    public void setHidden(boolean hidden) {
        this.isHidden = hidden;
    }

    /**
     * Only the first payload is examined. A String comes from countdown ticks and fills the
     * left-time text; an EvaluateBean marks the item as classed and shows its red dot. With no
     * payload, a full bind runs.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Object o = payloads.get(0);
            if (o instanceof String) {
                holder.getView(R.id.tv_count_down).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_course_left_time, (String) o);
            } else if (o instanceof EvaluateBean) {
                EtLog.d("show class num", "num: " + (itemCount - position));
                // The data item is changed directly, so a later full bind sees state 2.
                mDatas.get(position).setState(COURSE_STATE_2_CLASSED);
                holder.goneOrShowWidget(R.id.tv_course_tree_red_dot,true);
            }
        }
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * 设置总倒计时
     *
     */
    public void setCountDown(ClassSimpleInfo classSimpleInfo,ViewHolder holder) {
        // A second call is ignored while a countdown runs, until it finishes or quitLoop clears
        // the flag.
        if (isThreadLoop) return;//如果正在执行倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        String classTime = classSimpleInfo.getClassTime();
        //获取时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        try {
            // If parsing fails, time keeps its previous value (0 at first), which makes the
            // duration negative and shows the class as started.
            time = sdf.parse(classTime).getTime();//ParseException
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设定为正在倒计时
        setThreadLoop(true);
        // The flag is raised before the branches; every branch that starts no timer clears it
        // again.
        long now = new Date().getTime();//当前毫秒值
        // 总的毫秒值
        long duration = time - now;
        if (duration > 0) {//如果时间还没到上课时间
            // Integer division by one day's millis is 0 only for less than a day: 5 hours ahead
            // starts a timer, 30 hours ahead gives 1 and starts none.
            if ((duration / (1000 * 60 * 60 * 24)) == 0) {//不足一天时倒计时
                SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
                countDownTimer = new CountDownTimer(duration, 1000) {
                    private GifView gifView;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        //小时的重复显示
                        long hh = 1000 * 60 * 60;//一小时所有的毫秒值
                        // For 3,725,000 ms left, h is 1 and "mm:ss" of that value gives "02:05",
                        // so the text becomes "1:02:05".
                        long h = millisUntilFinished / hh;//几个小时
                        String format = minuteSecondFormat.format(new Date(millisUntilFinished));//format: 11:00
                        //更新view的方法
                        ti = h + ":" + format;
                        // The String payload routes to the partial bind in onBindViewHolder
                        // instead of a full rebind.
                        notifyItemChanged(countDownPosition, ti);//countdown每秒执行这个方法
                    }

                    @Override
                    public void onFinish() {
                        // The callback is told first; then the holder that started the countdown
                        // switches to the enter-classroom state.
                        if (countDownCallback!=null){
                            countDownCallback.finishCountDown();
                        }
                        holder.goneOrShowWidget(R.id.tv_course_go,false);
                        holder.goneOrShowWidget(R.id.courseRing,true);
                        //切换date
                        classSimpleInfo.setClassTime(classSimpleInfo.getClassTime());
                        // The text change is posted to mHandler, which runs on the thread that
                        // built the adapter.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                holder.getView(R.id.tv_count_down).setVisibility(View.INVISIBLE);
                                holder.setText(R.id.tv_course_left_time, "进入教室");
                            }
                        });
                        //课程已开始
                        cancel();
                        // Clearing the flag lets the next bind start a countdown for another
                        // class.
                        isThreadLoop = false;
                    }
                };
                countDownTimer.start();
            } else {
                isThreadLoop = false;
            }
        } else {//如果课程已经开始
            //切换date文字
            classSimpleInfo.setClassTime(classSimpleInfo.getClassTime());
            // A class already started skips the timer and shows the enter-classroom text at once.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    holder.getView(R.id.tv_count_down).setVisibility(View.INVISIBLE);
                    holder.setText(R.id.tv_course_left_time, "进入教室");
                }
            });
            isThreadLoop = false;
        }
    }

    public void stopRingAtHome() {
        // Does nothing while mediaUtil is null.
        if (mediaUtil != null) {
            mediaUtil.stopMagicExpressionVoice();
        }
    }

    public void setThreadLoop(boolean threadLoop) {
        isThreadLoop = threadLoop;
    }

    /**
     * 退出计时循环
     */
    public void quitLoop() {
        // Cancels any running timer and resets the position to 0, so the next handleBubble records
        // its own position.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        isThreadLoop = false;
        countDownPosition = 0;
    }

    //接口
    public interface CourseTreeAdapterCallback {
        /**
         * Receives taps that should open a class and urls for type 2 items.
         */
        void onClick(ClassSimpleInfo s);
        void gotoWebView(String url);
    }
    /**
     * finishCountDown is called when the class timer completes.
     */
    public interface CountDownCallback {
        void countDown(long time);
        void finishCountDown();
    }
}
