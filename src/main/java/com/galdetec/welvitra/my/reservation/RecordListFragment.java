/*
 * Shows the user's class records as a paged list with pull-to-refresh, filtered by two spinners
 * (date range and record status) and by a row of status tabs. Spinner picks, refreshes, load-more
 * gestures and RxBus EvaluateBean events all go through getClassCourseListFromViewModle, which
 * observes the view model and routes each Resource to showClasses, showMessage or the loading
 * dialog. The shared fields page, mDateType, mClassStatusType and mFirstLoad decide what each
 * request asks for and how its result is merged. mTypeClassCourse caches the last first page, and
 * the tabs filter that cache locally by state code without a new request. onCreate must run before
 * onCreateView, because it creates the view model and subscription container used there.
 */
package com.galdetec.welvitra.my.reservation;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.elbelix.etthree.utils.NetworkUtil;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.MultiItemTypeSupport;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.EvaluateBean;
import com.galdetec.welvitra.contant.Constants;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.ClassViewModle;
import com.galdetec.welvitra.databinding.FragmentRecordListBinding;
import com.galdetec.welvitra.fragments.DatePickerFragment;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.utils.DateUtil;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.galdetec.welvitra.views.MultipleStatusView;
import com.galdetec.welvitra.views.MyLoadingView;
import com.galdetec.welvitra.views.ToastFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 上课记录
 */
public class RecordListFragment extends BaseSwipeBackFragment implements View.OnClickListener, MultiItemTypeSupport<ClassCourse> {

    private static final String DIALOG_DATE = "DialogDate";
    private static final int REQUEST_DATE = 0;
    private TextView recordTotal;
    private RecyclerView recyclerView;
    private TextView tvMissClass;
    private TextView tvUnRvaluate;
    private TextView tvHasFinished;
    private TextView tvDetailsTotal;
    private Spinner mSpinner1;
    private Spinner mSpinner2;
    private TextView mDateShow;
    private LinearLayout mCalendarLayout;
    private LinearLayout linearLayout;
    private RelativeLayout relativeLayout;
    /**
     * True while the calendar row (relativeLayout) is shown and false while the status-tab row
     * (linearLayout) is shown; the tab click handlers flip it.
     */
    private boolean isCalendarShow = true;
    private ToastFragment toastFragment;
    private ClassViewModle classViewModle;
    /**
     * Date filter sent with every request, always the date spinner position plus one, so position
     * 0 gives 1.
     */
    private int mDateType;
    /**
     * Status filter sent with every request, always the status spinner position plus one;
     * showClasses may move it to 3 on an empty first load.
     */
    private int mClassStatusType;
    private FragmentRecordListBinding mDataBinding;
    private TwinklingRefreshLayout mListLayout;
    private MultipleStatusView mStatusView;
    private RecordAdapter recordAdapter2;
    private TextView loadingTxt;
    /**
     * Cache of the most recent first page; the status tabs filter this list instead of asking the
     * view model again.
     */
    private List<ClassCourse> mTypeClassCourse;
    /**
     * One-based page for the next request: reset to 1 by refresh, filter changes and bus events,
     * raised by load-more, and stepped back by showMessage on error.
     */
    private int page = 1;
    //标记是否是默认首次加载,首次加载无数据时切换到第三个状态选项
    private boolean mFirstLoad = true;

    public static RecordListFragment newInstance() {
        return new RecordListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView because onBus adds to it, and it has to outlive
        // view teardown, which only clears it.
        compositeSubscription = new CompositeSubscription();
        classViewModle = Injection.obtainClassViewModle(getActivity());
        // Both filters start at 1 to match position 0 of each spinner under the position-plus-one
        // mapping.
        mDateType = 1;
        mClassStatusType = 1;
        page = 1;
    }

    @Override
    public void onStart() {
        super.onStart();
        mDateShow.getText().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list, container, false);
        mDataBinding = DataBindingUtil.bind(view);
        // A fresh empty cache for each new view, so tab filters show nothing until a first page
        // arrives.
        mTypeClassCourse = new ArrayList<>();
        mCalendarLayout = mDataBinding.calendarLayout;
        mCalendarLayout.setOnClickListener(this);
        mDateShow = mDataBinding.dateShow;
        mDateShow.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        relativeLayout = mDataBinding.linearLayoutRecordCalendar;
        linearLayout = mDataBinding.linearLayoutRecordTotal;

        recordTotal = mDataBinding.tvRecordTotal;
        recordTotal.setOnClickListener(this);
        tvMissClass = mDataBinding.tvRecordMissClass;
        tvMissClass.setOnClickListener(this);
        tvUnRvaluate = mDataBinding.tvRecordUnEvaluate;
        tvUnRvaluate.setOnClickListener(this);
        tvHasFinished = mDataBinding.tvRecordHasFinished;
        tvHasFinished.setOnClickListener(this);
        tvDetailsTotal = mDataBinding.tvRecordDetailsTotal;
        tvDetailsTotal.setOnClickListener(this);

        mDataBinding.llRecordMissClass.setOnClickListener(this);
        mDataBinding.llRecordUnEvaluate.setOnClickListener(this);
        mDataBinding.llRecordHasFinished.setOnClickListener(this);
        mDataBinding.llRecordDetailsTotal.setOnClickListener(this);

        recyclerView = mDataBinding.rvRecordList;
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        mStatusView = mDataBinding.multipleStatusView;
        // The loading state stays until showClasses hides the status view or swaps it to the empty
        // state.
        mStatusView.showLoading();

        //下拉刷新控件
        mListLayout = mDataBinding.refreshLayout;

        ProgressLayout headerLayout = new ProgressLayout(getActivity());
        mListLayout.setHeaderView(headerLayout);

        MyLoadingView loadingView = new MyLoadingView(getActivity());
        // The label is taken as the loading view's second child; onLoadMore and showClasses swap
        // its text between the loading and idle prompts.
        loadingTxt = (TextView) loadingView.getChildAt(1);
        mListLayout.setBottomView(loadingView);

        mListLayout.setWaveHeight(80);  //刷新时距离屏幕的高度
        mListLayout.setOverScrollHeight(80); //临界点/回弹距离

        mListLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // A manual refresh counts as a user action, so an empty result shows the empty
                // state instead of the automatic switch to the third status option.
                mFirstLoad = false;
                page = 1;
                getClassCourseListFromViewModle(PreferenceHelper.getPersonToken(getActivity()),
                               mDateType,
                               mClassStatusType,
                               page
                               );
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //上啦加载
                refreshLayout.finishLoadmore();
                mFirstLoad = false;

                loadingTxt.setText("正在加载数据");
                // The pre-increment sends the next page number, for example page 1 requests page
                // 2; if that request fails, showMessage steps page back to 1.
                getClassCourseListFromViewModle(PreferenceHelper.getPersonToken(getActivity()),
                        mDateType,
                        mClassStatusType,
                        ++page
                );
            }
        });

        initSpinner();


        ViewTreeObserver vto =  view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // getLeft only has a value once the spinners are laid out, which is why this
                // sizing runs in a global layout callback; the listener stays attached and runs
                // again on each layout pass.
                mSpinner1.setDropDownVerticalOffset(ScreenUtil.dip2px(getActivity(),40));
                mSpinner2.setDropDownVerticalOffset(ScreenUtil.dip2px(getActivity(),40));
                float left = mSpinner1.getLeft();
                float left2 = mSpinner2.getLeft();

                // A negative left padding equal to each spinner's own left offset shifts its
                // content left by that amount, for example left 30 gives padding -30.
                mSpinner1.setPadding(-((int) left),0,0,0);
                mSpinner2.setPadding(-((int) left2),0,0,0);

                int screenWidth = ScreenUtil.getScreenWidth(getActivity());
                int distance = ScreenUtil.dip2px(getActivity(), 8);

                // Each dropdown is half the screen minus two 8dp margins; if 8dp maps to 24px on a
                // 1080px screen, the width is 540 - 48 = 492.
                mSpinner2.setDropDownWidth(screenWidth/2-2*distance);
                mSpinner1.setDropDownWidth(screenWidth/2-2*distance);
            }
        });
        onBus();

        return view;
    }

    /**
     * Requests one page for the given token, date type, status type and page, and observes the
     * result with this fragment as lifecycle owner. SUCCESS goes to showClasses, ERROR to
     * showMessage, and LOADING opens the loading dialog. The page argument shadows the field, but
     * showClasses and showMessage read the field.
     */
    private void getClassCourseListFromViewModle(String token, int type, int state, int page) {
        classViewModle.getClassCourseList(token, type, state, page).observe(this, new Observer<Resource<List<ClassCourse>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<ClassCourse>> listResource) {
                if (listResource.status == Status.SUCCESS) {
                    showClasses(listResource.data);
                } else if (listResource.status == Status.ERROR) {
                    showMessage(listResource.message);
                } else if (listResource.status == Status.LOADING) {
                    showLoadingIndicator(true);
                }
            }
        });
    }

    /**
     * Fills both spinners from string-array resources, with one layout for the collapsed item and
     * another for the dropdown rows. It also attaches the listeners that turn a selection into a
     * page-1 request with the position-plus-one filter codes.
     */
    private void initSpinner() {
        //日期选择列表
        mSpinner1 = mDataBinding.spinner1;
        mSpinner2 = mDataBinding.spinner2;

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),R.layout.spinner_item,R.id.text);
        adapter.setDropDownViewResource(R.layout.spinner_item_list);

        String[] mDate = getResources().getStringArray(R.array.dateList);
        for (int i = 0; i < mDate.length; i++) {
            adapter.add(mDate[i]);
        }
        mSpinner1.setAdapter(adapter);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(),R.layout.spinner_item, R.id.text);
        adapter2.setDropDownViewResource(R.layout.spinner_item_list);

        String[] mType = getResources().getStringArray(R.array.recordType);
        for (int i = 0; i < mType.length; i++) {
            adapter2.add(mType[i]);
        }
        mSpinner2.setAdapter(adapter2);

        mSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 leaves mFirstLoad set, so a default-selection callback still counts
                // as the first load and may trigger the empty-result fallback in showClasses.
                if (position != 0) {
                    mFirstLoad = false;
                }
                page = 1;
                mDateType = position+1;
                getClassCourseListFromViewModle(PreferenceHelper.getPersonToken(getActivity()),
                        mDateType,
                        mClassStatusType,
                        page
                );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Sets position 0 before a listener exists, so the shown item matches the default
        // mClassStatusType of 1 without issuing a request.
        mSpinner2.setSelection(0,false);
        mSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every status selection clears mFirstLoad, including the programmatic
                // setSelection(2) from showClasses, so that fallback can fire at most once.
                mFirstLoad = false;
                page = 1;
                mClassStatusType = position+1;
                getClassCourseListFromViewModle(PreferenceHelper.getPersonToken(getActivity()),
                        mDateType,
                        mClassStatusType,
                        page
                );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Tab ids map to course state codes: miss-class 3, un-evaluate 6, has-finished 2. The
        // total and details-total tabs toggle between the calendar row and the tab row.
        switch (v.getId()) {
            case R.id.calendar_layout:
                DatePickerFragment fragment = DatePickerFragment.newInstance(new Date());
                fragment.setTargetFragment(this, REQUEST_DATE);
                fragment.show(getFragmentManager(), DIALOG_DATE);
                break;
            case R.id.tv_record_total:
                // From the calendar row, this hides the calendar and slides the tab row in.
                // Otherwise only the flag flips and the details-total tab is highlighted, while
                // both rows keep their current visibility.
                if (isCalendarShow) {
                    isCalendarShow = !isCalendarShow;
                    relativeLayout.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in);
                    linearLayout.startAnimation(loadAnimation);
                    Animation loadAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.push_fade_out);
                    relativeLayout.startAnimation(loadAnimation1);
                } else {
                    isCalendarShow = !isCalendarShow;
                    switchList(-1);
                }
                break;
            case R.id.ll_record_miss_class:
            case R.id.tv_record_miss_class:
                // Each status tab sets the header label, highlights itself through switchList and
                // filters the cached first page by its state code.
                recordTotal.setText("旷课");
                switchList(3);
                setClassCourseByType(3);

                break;
            case R.id.ll_record_un_evaluate:
            case R.id.tv_record_un_evaluate:
                recordTotal.setText("未评价");
                switchList(6);
                setClassCourseByType(6);
                break;
            case R.id.ll_record_has_finished:
            case R.id.tv_record_has_finished:
                recordTotal.setText("已完成");
                switchList(2);
                setClassCourseByType(2);

                break;
            case R.id.ll_record_details_total:
            case R.id.tv_record_details_total:
                recordTotal.setText("全部");
                // Details-total swaps the rows in either direction; switchList(-1) highlights it
                // because -1 matches none of the status codes.
                if (isCalendarShow) {
                    isCalendarShow = !isCalendarShow;
                    relativeLayout.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in);
                    linearLayout.startAnimation(loadAnimation);
                    Animation loadAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.push_fade_out);
                    relativeLayout.startAnimation(loadAnimation1);
                } else {
                    switchList(-1);
                    isCalendarShow = !isCalendarShow;
                    relativeLayout.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    Animation loadAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out);
                    linearLayout.startAnimation(loadAnimation2);
                    Animation loadAnimation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.push_fade_in);
                    relativeLayout.startAnimation(loadAnimation3);
                }
                // After either swap, the adapter is rebuilt over the whole cached first page,
                // undoing any earlier status filter.
                recordAdapter2 = new RecordAdapter(getActivity(), mTypeClassCourse, RecordListFragment.this);
                recyclerView.setAdapter(recordAdapter2);
                recordAdapter2.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    /**
     * 按状态筛选已加载的课程并显示
     * @param type 课程状态
     */
    private void setClassCourseByType(int type) {

        // Keeps the cached courses whose state equals type, for example states [2, 3, 2] filtered
        // by 2 give two items; an empty cache yields an empty list.
        ArrayList<ClassCourse> courses = new ArrayList<>();
            for (ClassCourse course : mTypeClassCourse) {
                if (course.getState() == type) {
                    courses.add(course);
                }
            }

        recordAdapter2 = new RecordAdapter(_mActivity, courses, RecordListFragment.this);
        recyclerView.setAdapter(recordAdapter2);
        recordAdapter2.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the shown date unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_DATE) {
            // The picked date only updates the label; none of the request parameters read it.
            Date date = (Date) data.getSerializableExtra("com.galdetec.welvitra.date");
            mDateShow.setText(DateUtil.formatDate(date, "yyyy-MM-dd"));
        }
    }

    /**
     * Colors the tab for the given state code green and the other three gray; any value other than
     * 3, 6 or 2, such as -1, highlights details-total.
     */
    private void switchList(int index) {
        if (index == 3) {
            tvMissClass.setTextColor(getResources().getColor(R.color.colorText_green));
            tvUnRvaluate.setTextColor(getResources().getColor(R.color.colorText_gray));

            tvHasFinished.setTextColor(getResources().getColor(R.color.colorText_gray));
            tvDetailsTotal.setTextColor(getResources().getColor(R.color.colorText_gray));
        } else if (index == 6) {
            tvUnRvaluate.setTextColor(getResources().getColor(R.color.colorText_green));
            tvMissClass.setTextColor(getResources().getColor(R.color.colorText_gray));

            tvHasFinished.setTextColor(getResources().getColor(R.color.colorText_gray));
            tvDetailsTotal.setTextColor(getResources().getColor(R.color.colorText_gray));
        } else if (index == 2) {
            tvHasFinished.setTextColor(getResources().getColor(R.color.colorText_green));
            tvUnRvaluate.setTextColor(getResources().getColor(R.color.colorText_gray));
            tvMissClass.setTextColor(getResources().getColor(R.color.colorText_gray));
            tvDetailsTotal.setTextColor(getResources().getColor(R.color.colorText_gray));
        } else {
            tvHasFinished.setTextColor(getResources().getColor(R.color.colorText_gray));
            tvUnRvaluate.setTextColor(getResources().getColor(R.color.colorText_gray));
            tvMissClass.setTextColor(getResources().getColor(R.color.colorText_gray));
            tvDetailsTotal.setTextColor(getResources().getColor(R.color.colorText_green));
        }
    }

    @Override
    public int getItemType(int position, ClassCourse item) {

        // The course state code becomes the adapter item type, so the types match the codes used
        // by the status tabs.
        return item.getState();
    }

    @Override
    public int getLayoutId(int itemType) {
        // Every item type uses the same row layout, so the item type does not change how a row is
        // laid out.
        return R.layout.item_record_with_slide;
    }

    /**
     * Handles a successful page. The dialog, refresh header and load-more footer are always closed
     * first, even on the early returns below. Then the result goes one of four ways: an empty
     * first load switches the status spinner, a later page is appended, an empty first page shows
     * the empty state, or a non-empty first page replaces the list.
     */
    public void showClasses(List<ClassCourse> courses) {
        showLoadingIndicator(false);
        mListLayout.finishLoadmore();
        mListLayout.finishRefreshing();

        // For example, with mFirstLoad still true and zero courses, selection 2 makes the status
        // listener set mClassStatusType to 3 and request page 1 again.
        if (mFirstLoad) {
            if (courses == null || courses.size() == 0) {
                mSpinner2.setSelection(2);
                //尝试去请求
                return;
            }
        }
        //显示数据
        if (page > 1) { //加载数据
            // Page numbers above 1 come only from load-more, so the result is appended to the
            // current adapter; an empty page only triggers the all-loaded toast, and page stays
            // where it is.
            loadingTxt.setText("上拉加载数据");
            if (courses == null || courses.size() == 0) {
                Toast.makeText(getActivity(), "已加载所有课程", Toast.LENGTH_SHORT).show();
            } else {
                recordAdapter2.loadMoreDatas(courses);
                recordAdapter2.notifyDataSetChanged();
            }
            return;
        }
        // An empty first page clears the cache and the list, then shows the empty state with the
        // no-record image and text.
        if (courses == null || courses.size() == 0) {
            mTypeClassCourse = new ArrayList<>();
            recordAdapter2 = new RecordAdapter(getActivity(), new ArrayList<ClassCourse>(), RecordListFragment.this);
            recyclerView.setAdapter(recordAdapter2);
            recordAdapter2.notifyDataSetChanged();
            mStatusView.visible();
            mStatusView.showEmpty();
            ((ImageView) mStatusView.getView(R.id.nodata)).setImageResource(R.drawable.no_record);
            ((TextView) mStatusView.getView(R.id.empty_view_tv)).setText("您还没有课程记录！");
            return;
        }
        mStatusView.gone();
        // The cached list is replaced by every first page; an empty result clears it, and
        // appended pages are passed to the adapter only.
        mTypeClassCourse = courses;
        recordAdapter2 = new RecordAdapter(getActivity(), courses, RecordListFragment.this);
        recyclerView.setAdapter(recordAdapter2);
        recordAdapter2.notifyDataSetChanged();
        // The status view is hidden before the list is replaced, so a non-empty first page shows
        // the list instead of the loading or empty state.
        Toast.makeText(getActivity(), "课程更新成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles a failed request. Page is stepped back when above 1, so the next load-more asks for
     * the same page again. Only the refresh header is closed here.
     */
    public void showMessage(String string) {
        showLoadingIndicator(false);
        mListLayout.finishRefreshing();
        if (page > 1) {
            page--;
        }

        // Messages found in Constants.codeMap are shown as their mapped text. Unmapped ones are
        // shown as received, and if the device is also offline, the no-network state is shown too.
        String code = Constants.codeMap.get(string);
        if (code == null) {
            if(!NetworkUtil.isNetworkConnected(getActivity())) {
                mStatusView.showNoNetwork();
            }
        }
        MyToast.showMessage(getActivity(), code != null ? code : string);
    }

    /**
     * Opens or closes the single loading dialog. Showing is skipped while a dialog is already
     * added, so repeated LOADING results do not stack dialogs. Closing allows state loss, so it
     * can run after state is saved, and any exception while showing or dismissing is caught and
     * ignored.
     */
    public void showLoadingIndicator(boolean active) {
        try {
            if (active) {
                if(toastFragment != null && toastFragment.isAdded()) {
                    return;
                }
                toastFragment = ToastFragment.newInstance(getString(R.string.loading));
                toastFragment.show(getActivity().getSupportFragmentManager());
            } else {
                if(toastFragment != null)
                    toastFragment.dismissAllowingStateLoss();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Subscribes to EvaluateBean events on the RxBus; each event reloads the list with the current
     * date and status filters.
     */
    private void onBus() {
        //接受消息
        Subscription subscribe = RxBus.getInstance().tObservable(EvaluateBean.class)
                .subscribe(new Action1<EvaluateBean>() {
                    @Override
                    public void call(EvaluateBean evaluateBean) {

                        // Reloads from the first page, so the response replaces the list.
                        page = 1;
                        getClassCourseListFromViewModle(PreferenceHelper.getPersonToken(getActivity()),
                                mDateType,
                                mClassStatusType,
                                page
                        );
                    }
                });

        // A new subscription is added each time the view is created and released when the view
        // is destroyed.
        compositeSubscription.add(subscribe);
    }

    /**
     * Holds the bus subscription: onDestroyView clears it so a recreated view can add a new one,
     * and onDestroy unsubscribes it for good.
     */
    private CompositeSubscription compositeSubscription;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(compositeSubscription != null) {
            // In RxJava 1, clear unsubscribes the contained subscriptions but keeps the container
            // usable for the next onCreateView.
            compositeSubscription.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(compositeSubscription != null) {
            // Unlike clear, unsubscribe leaves the container permanently unsubscribed, which fits
            // the fragment's final teardown.
            compositeSubscription.unsubscribe();
        }
    }
}
