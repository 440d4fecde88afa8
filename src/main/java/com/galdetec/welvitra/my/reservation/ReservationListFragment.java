/*
 * Shows the signed-in user's booked courses as a date-sectioned, pull-to-refresh list and lets the
 * user cancel a booking through a confirmation dialog. Course data comes from ClassViewModle as
 * Resource LiveData; showClasses fills the list, and showMessage handles errors. A tap on a
 * state-1 item records the lesson id and data index, then opens CancelBookFragment; the dialog's
 * button ids come back through onClick, which calls OrderViewModle and, on success, cancelBook
 * removes that row. Other screens call sendReservationBroadCast to set a preference flag that
 * onStart reads to force a reload.
 */
package com.galdetec.welvitra.my.reservation;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.elbelix.etthree.utils.NetworkUtil;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.SectionSupport;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.contant.Constants;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.ClassViewModle;
import com.galdetec.welvitra.data.viewmodle.OrderViewModle;
import com.galdetec.welvitra.databinding.FragmentReservationListBinding;
import com.galdetec.welvitra.fragments.Cancel30BookFragment;
import com.galdetec.welvitra.fragments.CancelBookFragment;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxRefresh;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PackageUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.views.MultipleStatusView;
import com.galdetec.welvitra.views.ToastFragment;

import java.util.List;

public class ReservationListFragment extends BaseSwipeBackFragment implements View.OnClickListener{
    /**
     * Both view models are obtained with the hosting activity, so they are ready before
     * onCreateView registers any observer.
     */
    private ClassViewModle classViewModle;
    private OrderViewModle orderViewModle;

    private RecyclerView reservationRecyclerView;

    private ReservationSectionAdapter mSectionAdapter;
    private ToastFragment mToastFragment;
    private TwinklingRefreshLayout mListLayout;
    private MultipleStatusView mStatusView;

    private FragmentReservationListBinding mDataBinding;

    private CancelBookFragment mCanceltFragment;
    private Cancel30BookFragment cancel30BookFragment;

    /**
     * Set by the item click listeners and read later by onClick, so a cancel request always
     * targets the item last tapped.
     */
    private String mLessionId;
    /**
     * Data index (section headers already subtracted by the adapter) of the tapped item;
     * cancelBook removes the row at this index.
     */
    private int mItemClickPosition;
    /**
     * The list most recently passed to showClasses; the click listeners index into it, so
     * positions match the latest data.
     */
    private List<ClassCourse> mClassCourses;

    public static final String RESERVATIONLIST_ACTION = "reservationList_force_load_action";
    public static final String KEY_RESERVATIONLIST_REFRESH = "reservationlist_refresh";

    public static ReservationListFragment newInstance(){
        return new ReservationListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classViewModle = Injection.obtainClassViewModle(getActivity());
        orderViewModle = Injection.obtainOrderViewModle(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reservation_list, container, false);
        mDataBinding = DataBindingUtil.bind(view);
        initViews(view);
        return view;
    }

    /**
     * The status view shows loading until the first result arrives. Pull-down reloads the booked
     * list with the stored person token. Pull-up has no paging: it ends the load-more at once and
     * shows a toast saying all courses are loaded.
     */
    private void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        reservationRecyclerView = mDataBinding.rvReservationList;
        reservationRecyclerView.setLayoutManager(layoutManager);
        reservationRecyclerView.setHasFixedSize(true);

        mStatusView = mDataBinding.multipleStatusView;
        mStatusView.showLoading();

        mListLayout = mDataBinding.refreshLayout;
        ProgressLayout progressLayout = new ProgressLayout(getActivity());
        mListLayout.setHeaderView(progressLayout);
        LoadingView loadingView = new LoadingView(getActivity());
        mListLayout.setBottomView(loadingView);
        mListLayout.setWaveHeight(80f);
        mListLayout.setOverScrollHeight(80f);
        mListLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getBookedCourseListFromViewModle(PreferenceHelper.getPersonToken(getActivity()));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
                Toast.makeText(getActivity(), "已加载所有课程", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call adds a new observer to the LiveData returned for this token, scoped to this
     * fragment's lifecycle. SUCCESS goes to showClasses and ERROR goes to showMessage; any other
     * status is ignored, so the refresh spinner keeps running until one of these two arrives.
     */
    private void getBookedCourseListFromViewModle(String personToken) {
        classViewModle.getBookedCourseList(personToken).observe(this, new Observer<Resource<List<ClassCourse>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<ClassCourse>> resource) {
                Status status = resource.status;
                if (status == Status.SUCCESS){
                    List<ClassCourse> classCourses = resource.data;
                    showClasses(classCourses);
                }else if (status == Status.ERROR){
                    showMessage(resource.message);
                }
            }
        });
    }

    /**
     * The preference flag is written before the broadcast is sent, so onStart still sees the
     * pending reload the next time this fragment starts.
     */
    public static void sendReservationBroadCast(Context context) {
        PreferenceHelper.saveValue(context, KEY_RESERVATIONLIST_REFRESH, "1");
        Intent reservationIntent = new Intent(RESERVATIONLIST_ACTION);
        context.sendBroadcast(reservationIntent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A pending "1" is reset to "0" here. A fetch runs when a refresh was pending or no adapter
        // exists.
        String action = PreferenceHelper.getValue(getActivity(), KEY_RESERVATIONLIST_REFRESH);
        boolean refreshPending = "1".equals(action);
        if (refreshPending){
            PreferenceHelper.saveValue(getActivity(), KEY_RESERVATIONLIST_REFRESH, "0");
        }
        if (refreshPending || null == mSectionAdapter){
            getBookedCourseListFromViewModle(PreferenceHelper.getPersonToken(getActivity()));
        }
    }

    /**
     * Ends the refresh and hides the loading toast. The message is looked up in Constants.codeMap;
     * with no mapping and no network, the no-network view is shown. An open cancel dialog is
     * dismissed. The message "1057" opens Cancel30BookFragment with the mapped tip, which may be
     * null; any other message is shown raw in a toast.
     */
    public void showMessage(String message) {
        showLoadingIndicator(false);
        mListLayout.finishRefreshing();
        String messageTip = Constants.codeMap.get(message);
        if (null == messageTip){
            if (!NetworkUtil.isNetworkConnected(getActivity())){
                mStatusView.showNoNetwork();
            }
        }

        if (null != mCanceltFragment) {
            mCanceltFragment.dismiss();
        }
        if ("1057".equals(message)){
            if (null != mCanceltFragment) {
                mCanceltFragment.dismiss();
            }
            cancel30BookFragment = Cancel30BookFragment.newInstance(this, messageTip);
            cancel30BookFragment.show(getFragmentManager(), "");
        }else {
            MyToast.showMessage(getActivity(), message);
        }
    }

    /**
     * Each true call creates and shows a new ToastFragment. False dismisses only the most recently
     * created one, with state loss allowed, so it is safe to call after the state is saved.
     */
    public void showLoadingIndicator(boolean isLoading){
        if (isLoading){
            mToastFragment = ToastFragment.newInstance(getString(R.string.loading));
            mToastFragment.setmWidth(300);
            mToastFragment.show(getActivity().getSupportFragmentManager());
        }else {
            if (null != mToastFragment)
                mToastFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * An empty or null list shows the empty state with its own image and text, and returns without
     * touching the adapter. Otherwise the adapter is built and its listeners attached only on the
     * first non-empty list; later calls just swap its data and notify.
     */
    public void showClasses(final List<ClassCourse> list) {
        mListLayout.finishRefreshing();
        if (null == list || list.size() == 0){
            mStatusView.visible();
            mStatusView.showEmpty();
            ImageView nodata = mStatusView.getView(R.id.nodata);
            nodata.setImageResource(R.drawable.no_booked_course);
            TextView tv = mStatusView.getView(R.id.empty_view_tv);
            tv.setText("您还没有预约课程哦~");
            return;
        }
        mStatusView.gone();
        mClassCourses = list;
        if (null == mSectionAdapter){
            mSectionAdapter = new ReservationSectionAdapter(getActivity(), R.layout.item_reservation_with_slide, list, sectionSupport);
            // Tap listener: only items in state 1 open the cancel dialog. Other states are ignored
            // without feedback.
            mSectionAdapter.setItemClickedListenerCallback(new ReservationSectionAdapter.ItemClickedListener() {
                @Override
                public void onItemClicked(int position) {
                    ClassCourse classCourse = mClassCourses.get(position);
                    int state = classCourse.getState();
                    String id = classCourse.getLessonId();
                    if (state == 1){
                        mLessionId = String.valueOf(id);
                        mItemClickPosition = position;
                        mCanceltFragment = CancelBookFragment.newInstance(ReservationListFragment.this);
                        mCanceltFragment.show(getActivity().getSupportFragmentManager(),"");
                    }
                }
            });

            // The slide action has the same state-1 rule, but shows a cannot-cancel toast for any
            // other state.
            mSectionAdapter.setItemClickedListener(new ReservationSectionAdapter.OnSlideItemClickedListener() {
                @Override
                public void onSlideItemClicked(int position) {
                    ClassCourse classCourse = mClassCourses.get(position);
                    int state = classCourse.getState();
                    String id = classCourse.getLessonId();
                    if (state == 1){
                        mLessionId = String.valueOf(id);
                        mItemClickPosition = position;
                        mCanceltFragment = CancelBookFragment.newInstance(ReservationListFragment.this);
                        mCanceltFragment.show(getActivity().getSupportFragmentManager(),"");
                    }else {
                        MyToast.showToast(getActivity(), "不能取消");
                    }
                }
            });
            reservationRecyclerView.setAdapter(mSectionAdapter);
        }
        mSectionAdapter.setmDatas(list);
        mSectionAdapter.notifyDataSetChanged();
        Toast.makeText(getActivity(), "课程更新成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * Supplies section header layout and title for the adapter; each header title is built from
     * the course's class time.
     */
    private SectionSupport sectionSupport = new SectionSupport() {
        @Override
        public int sectionHeaderLayoutId() {
            return R.layout.item_reservation_section;
        }

        @Override
        public int sectionTitleTextViewId() {
            return R.id.tv_reservation_section_content;
        }

        @Override
        public String getTitle(Object data) {
            ClassCourse classCourse = (ClassCourse)data;
            String str = classCourse.getClassTime().split("T")[0];
            String[] datas = str.split("-");
            return datas[0] + "年" + datas[1] + "月" + datas[2] + "日";
        }
    };

    /**
     * Called on a successful cancel. It removes the row at the stored data index, closes whichever
     * cancel dialog exists and posts RxRefresh on RxBus so other subscribers can reload.
     */
    public void cancelBook(Object data){
        showLoadingIndicator(false);
        mSectionAdapter.removeDataWithSection(mItemClickPosition);
        Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
        if (null != mCanceltFragment) {
            mCanceltFragment.dismiss();
        }
        if (null != cancel30BookFragment) {
            cancel30BookFragment.dismiss();
        }
        RxBus.getInstance().post(new RxRefresh());
    }

    /**
     * Both cancel buttons send the same request built from stored user data, the device brand and
     * model, and mLessionId. They differ only in the last argument: 1 from the confirm30 button
     * and 0 from the plain cancel button. The results go to cancelBook or showMessage.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.confirm30:
                showLoadingIndicator(true);
                String userToken = PreferenceHelper.getPersonToken(getActivity());
                String userLoginName = PreferenceHelper.getLoginName(getActivity());
                orderViewModle.cancelBookedCourse(userToken,
                        String.valueOf(PreferenceHelper.getPersonId(getActivity())),
                        PackageUtil.getDeviceBrand() + "_" + PackageUtil.getSystemModel(),
                        String.valueOf(mLessionId),
                        userLoginName,
                        1).observe(this, new Observer<Resource<CancleBook>>() {
                    @Override
                    public void onChanged(@Nullable Resource<CancleBook> resource) {
                        Status status = resource.status;
                        if (status == Status.SUCCESS){
                            cancelBook(resource.data);
                        }else if (status == Status.ERROR){
                            showMessage(resource.message);
                        }
                    }
                });
                break;
            case R.id.tv_i_want_to_cancel:
                showLoadingIndicator(true);
                userToken = PreferenceHelper.getPersonToken(getActivity());
                userLoginName = PreferenceHelper.getLoginName(getActivity());
                orderViewModle.cancelBookedCourse(userToken,
                        String.valueOf(PreferenceHelper.getPersonId(getActivity())),
                        PackageUtil.getDeviceBrand() + "_" + PackageUtil.getSystemModel(),
                        String.valueOf(mLessionId),
                        userLoginName,
                        0)
                        .observe(this, new Observer<Resource<CancleBook>>() {
                            @Override
                            public void onChanged(@Nullable Resource<CancleBook> resource) {
                                Status status = resource.status;
                                if (status == Status.SUCCESS){
                                    cancelBook(resource.data);
                                }else if (status == Status.ERROR){
                                    showMessage(resource.message);
                                }
                            }
                        });
                break;
            // This button closes the cancel dialog and sends no request.
            case R.id.tv_i_will_think_about:
                mCanceltFragment.dismiss();
                break;
            default:
                break;
        }
    }

    public static class ReservationReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
