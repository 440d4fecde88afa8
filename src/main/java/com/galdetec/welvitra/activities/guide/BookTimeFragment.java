/*
 * Lets the user pick a class slot for an order. On first start it loads today's bookable time
 * buttons through the order view model, then shows a row of day tabs built from DateUtil above a
 * grid of slots. Tapping a tab reloads the slots for that day, and tapping an available slot opens
 * a confirmation dialog. Confirming sends the booking request and, on success, moves on to
 * BookSuccessFragment and marks the guide as done. One ToastFragment field serves as the loading
 * indicator for every request, and the skip button restarts MainActivity in a fresh task.
 */
package com.galdetec.welvitra.activities.guide;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.guide.adapter.BookTimeAdapter;
import com.galdetec.welvitra.activities.guide.view.WrapTriangularPagerIndicator;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.OrderViewModle;
import com.galdetec.welvitra.databinding.ActivityBookTimeListBinding;
import com.galdetec.welvitra.fragments.ConfirmBookFragment;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.utils.DateUtil;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PackageUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.galdetec.welvitra.utils.StatusBarUtil;
import com.galdetec.welvitra.views.AutoSpanRecyclerView;
import com.galdetec.welvitra.views.ExamplePagerAdapter;
import com.galdetec.welvitra.views.ToastFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class BookTimeFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    public static final String ARG_ORDER_ID = "arg_order_id";
    /**
     * Order id from the fragment arguments; it is sent with every slot list request and with the
     * booking request.
     */
    private String mSaveOrderId;

    private LinearLayout mLayoutBack;
    private TextView mTitle;
    private ToastFragment toastFragment;
    private ImageView mLeft;
    private TextView mRightTv;
    private AutoSpanRecyclerView mBookTimeList;
    private BookTimeAdapter mBookTimeAdapter;
    private ConfirmBookFragment fragment;
    private ActivityBookTimeListBinding mDataBinding;
    private OrderViewModle orderViewModle;
    /**
     * Slot last tapped in the grid, set before the confirmation dialog opens; its cflag is sent
     * when the booking is confirmed.
     */
    private BookingTime currentBookingTime;
    /**
     * Request date of the tapped day tab. It stays null until a tab is tapped, and
     * showBookTimeList relies on that to build the tabs once.
     */
    private String mStrDate;
    private List<BookingTime> listCourseTimes;
    private String mOrderId;
    /**
     * Timestamp of the slot last tapped, sent as the class time of the booking.
     */
    private String mClassTimeStamp;
    /**
     * Value from StatusBarLightMode in onResume, handed back to StatusBarDarkMode in onStop.
     */
    private int type;
    private MagicIndicator magicIndicator;
    private ViewPager viewpager;
    private int screenWidth;
    private boolean oldBook;
    private boolean newBook;
    private CommonNavigator commonNavigator;
    private ArrayList<String> arrayDayList;
    /**
     * Day strings in the form the slot requests take, filled once in showBookTimeList.
     */
    private ArrayList<String> arrayDayStandar = new ArrayList<>();
    /**
     * Labels for the day tabs; the same list feeds the pager adapter, so its size sets both the
     * tab count and the page count.
     */
    private ArrayList<String> arrayDay = new ArrayList<>();
    private int mIndex;
    /**
     * Supplies the day tab strip: one title per entry of arrayDay, plus an indicator from
     * WrapTriangularPagerIndicator under the selected title.
     */
    private CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return arrayDay == null ? 0 : arrayDay.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            // Multi-line text is allowed, so a longer day label wraps instead of being forced onto
            // one line.
            simplePagerTitleView.setSingleLine(false);
            simplePagerTitleView.setNormalColor(Color.GRAY);
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBackground_white));
            simplePagerTitleView.setText(arrayDay.get(index));
            // Each title takes a third of the screen width, so three tabs fit across; on a screen
            // 1080 px wide each is 360 px.
            simplePagerTitleView.setWidth(screenWidth / 3);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Changing the pager page moves the indicator through the ViewPagerHelper
                    // binding made in showBookTimeList.
                    viewpager.setCurrentItem(index);

                    // 日期
                    mStrDate = arrayDayStandar.get(index);
                    // Each tap starts a new request and registers a new observer owned by this
                    // fragment. Results go through the same SUCCESS and ERROR handling as the
                    // first load in onStart.
                    showLoadingIndicator(true);
                    String token = PreferenceHelper.getPersonToken(getActivity());
                    orderViewModle.getBookingButtonList(token, mStrDate, mSaveOrderId, 0)
                            .observe(BookTimeFragment.this, new Observer<Resource<List<BookingTime>>>() {
                                @Override
                                public void onChanged(@Nullable Resource<List<BookingTime>> listResource) {
                                    Status status = listResource.status;
                                    if (status == Status.SUCCESS) {
                                        showBookTimeList(listResource.data);
                                    } else if (status == Status.ERROR) {
                                        showMessage(listResource.message);
                                    }
                                }
                            });
                    mIndex = index;
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            WrapTriangularPagerIndicator pagerIndicator = new WrapTriangularPagerIndicator(context);
            pagerIndicator.setRoundRadius(0);
            pagerIndicator.setFillColor(getResources().getColor(R.color.colorBackground_green));
            // Indicator geometry: 10 dp vertical padding, zero horizontal padding, zero y offset
            // and square corners.
            pagerIndicator.setVerticalPadding(UIUtil.dip2px(context, 10));
            pagerIndicator.setmYOffset(.0f);
            pagerIndicator.setHorizontalPadding(UIUtil.dip2px(context, .0f));
            pagerIndicator.setmReverse(true);
            return pagerIndicator;
        }
    };

    /**
     * The order id is stored under ARG_ORDER_ID and read back in onCreate.
     */
    public static BookTimeFragment newInstance(String eyId) {
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, eyId);
        BookTimeFragment fragment = new BookTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments in onCreate makes the id available before any view is built or
        // request is made.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSaveOrderId = bundle.getString(ARG_ORDER_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        orderViewModle = Injection.obtainOrderViewModle(getActivity());
        View view = inflater.inflate(R.layout.activity_book_time_list, container, false);
        mDataBinding = DataBindingUtil.bind(view);
        initViews(view);
        return attachToSwipeBack(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Light mode is set on every resume and undone in onStop, so this status bar style applies
        // only while the page is visible.
        type = StatusBarUtil.StatusBarLightMode(getActivity());
        Log.d("BookTimeFragment", "onCreateView: type== " + type);
    }

    @Override
    public void onStop() {
        super.onStop();
        StatusBarUtil.StatusBarDarkMode(getActivity(), type);
    }

    private void initViews(View view) {
        mLayoutBack = mDataBinding.bookTimeHeadLayout.linearLayoutHeaderPublicBack;
        mLayoutBack.setOnClickListener(this);
        mTitle = mDataBinding.bookTimeHeadLayout.tvHeaderTab1;
        mTitle.setTextColor(getResources().getColor(R.color.colorText_green));
        mTitle.setText("预约时间");
        mLeft = mDataBinding.bookTimeHeadLayout.ivLeft;
        mLeft.setImageResource(R.drawable.header_public_back_green);
        mDataBinding.bookTimeHeadLayout.rightLayout.setVisibility(View.VISIBLE);
        mRightTv = mDataBinding.bookTimeHeadLayout.tvRight;
        mRightTv.setOnClickListener(this);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setTextColor(getActivity().getResources().getColor(R.color.colorText_green));
        mRightTv.setText("跳过");
        // 展示时间数据
        mBookTimeList = mDataBinding.timeList;
        mBookTimeList.setGridLayoutManager(1, R.layout.item_book_time, 4);

        viewpager = mDataBinding.notShowViewPager;
        magicIndicator = mDataBinding.magicIndicator;

        // Cached for the tab titles that navigatorAdapter builds later.
        screenWidth = ScreenUtil.getScreenWidth(getActivity());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
            // book_confirm is not wired in initViews. Its clicks arrive from the
            // ConfirmBookFragment that onBookTimeItemClick gives this fragment as listener, after
            // currentBookingTime and fragment have been set.
            case R.id.book_confirm:
                String token = PreferenceHelper.getPersonToken(getActivity());
                String name = PreferenceHelper.getLoginName(getActivity());
                // Integer.valueOf below throws NumberFormatException if cflag is not a decimal
                // integer.
                String cflag = currentBookingTime.getCflag();
                // The device field is sent as brand and model joined by an underscore; the literal
                // arguments are passed unchanged.
                showLoadingIndicator(true);
                // 请求服务器预约课程
                orderViewModle.setBookedCourse(token, String.valueOf(PreferenceHelper.getPersonId(getActivity())),
                        PackageUtil.getDeviceBrand() + "_" + PackageUtil.getSystemModel(),
                        mClassTimeStamp, mSaveOrderId, 4, name, 1.0f, Integer.valueOf(cflag), 0)
                        .observe(this, new Observer<Resource<BookClassCourse>>() {
                            @Override
                            public void onChanged(@Nullable Resource<BookClassCourse> bookClassCourseResource) {
                                Status status = bookClassCourseResource.status;
                                if (status == Status.SUCCESS) {
                                    showBookSuccessMessage(bookClassCourseResource.data);
                                } else if (status == Status.ERROR) {
                                    showMessage(bookClassCourseResource.message);
                                }
                            }
                        });
                // The dialog is dismissed as soon as the request is issued, without waiting for
                // the result; the loading indicator covers the wait.
                fragment.dismiss();
                break;
            case R.id.tv_right:
                goToMain();
                break;
        }
    }

    private void goToMain() {
        // Same fresh-task restart as BookSuccessFragment: NEW_TASK with CLEAR_TASK finishes the
        // booking flow and makes MainActivity the task root.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("isLogined", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only when no slots are held, so coming back from a stop with a list already shown
        // does not request again; an empty earlier result does trigger a reload.
        if (listCourseTimes == null || listCourseTimes.size() <= 0) {
            showLoadingIndicator(true);
            // Today's date in yyyy-MM-dd, using the default locale and time zone.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String token = PreferenceHelper.getPersonToken(getActivity());
            // 获取课程时间
            orderViewModle.getBookingButtonList(token, date, mSaveOrderId, 0)
                    .observe(this, new Observer<Resource<List<BookingTime>>>() {
                        @Override
                        public void onChanged(@Nullable Resource<List<BookingTime>> listResource) {
                            Status status = listResource.status;
                            if (status == Status.SUCCESS) {
                                showBookTimeList(listResource.data);
                            } else if (status == Status.ERROR) {
                                showMessage(listResource.message);
                            }
                        }
                    });
        }
    }

    public void showBookTimeList(List<BookingTime> bookingTimes) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();
        // Stored so onStart can skip reloading. The tab block below runs only for the first
        // result: after that arrayDay is non-empty, and any later call comes from a tab tap that
        // has already set mStrDate.
        listCourseTimes = bookingTimes;

        // 日期只展现一次
        if (mStrDate == null && arrayDay.isEmpty()) {
            // 返回7天日期
            // Both lists get the same days in the same order; the tab click relies on this to
            // match each label with its request date.
            arrayDayStandar.addAll(DateUtil.get7DayStandar(today));
            // 中文
            arrayDayList = DateUtil.get7Day(today);
            arrayDay.addAll(arrayDayList);

            // The pager gets the same label list, so pager pages and tab titles share indices.
            ExamplePagerAdapter mExamplePagerAdapter = new ExamplePagerAdapter(arrayDay);
            viewpager.setAdapter(mExamplePagerAdapter);

            commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdapter(navigatorAdapter);
            magicIndicator.setNavigator(commonNavigator);
            // This binding makes page changes move the tab indicator.
            ViewPagerHelper.bind(magicIndicator, viewpager);
        }
        // 隐藏加载框
        showLoadingIndicator(false);
        // A new adapter is built for every result, so the grid is replaced on each day switch
        // rather than updated in place.
        mBookTimeAdapter = new BookTimeAdapter(getActivity(), R.layout.item_book_time,
                bookingTimes, new BookTimeAdapter.BookTimeAdapterCallback() {
            @Override
            public void onBookTimeItemClickForGuide(BookingTime bookingTime, int position) {
                onBookTimeItemClick(bookingTime, position);
            }
        });
        mBookTimeList.setAdapter(mBookTimeAdapter);
    }

    public void onBookTimeItemClick(BookingTime bookingTime, int position) {
        currentBookingTime = bookingTime;
        // Both values are recorded for every tapped slot, whatever its state, so they hold the
        // last tap even when no dialog opens.
        mClassTimeStamp = bookingTime.getClassTimestamp();
        switch (bookingTime.getState()) {
            // Only state 1 opens the confirmation dialog; states 0, 2 and any other value leave
            // the page as it is.
            case 0:
                break;
            case 1:
                String message = String.format("您已经选择了%s时间段的课程", bookingTime.getButtonText());
                // A new dialog is created on each tap, and its clicks report to this fragment's
                // onClick.
                fragment = ConfirmBookFragment.newInstance(_mActivity, message);
                fragment.setListener(this);
                fragment.show(getFragmentManager(), "");
                break;
            case 2:
                break;
        }
    }

    public void showBookSuccessMessage(BookClassCourse course) {
        showLoadingIndicator(false);
        start(BookSuccessFragment.newInstance(course.getTeacher(), course.getClassTime()));
        // guide_done is saved as "1" only after a successful booking; the skip button does not set
        // it.
        PreferenceHelper.saveValue(getActivity(), "guide_done", "1");
    }

    public void showMessage(String str) {
        // Hiding the loader first ends the wait started by any of this page's requests before the
        // error toast appears.
        showLoadingIndicator(false);
        MyToast.showMessage(getActivity(), str);
    }

    public void showLoadingIndicator(boolean active) {
        // Each true call creates and shows a new ToastFragment and overwrites the field. False
        // dismisses only the last one created, and the null check makes it do nothing if none was
        // shown.
        if (active) {
            toastFragment = ToastFragment.newInstance("");
            toastFragment.show(getActivity().getSupportFragmentManager());
        } else if (toastFragment != null) {
            toastFragment.dismissAllowingStateLoss();
        }
    }
}
