/*
 * Shows the user's usable packages (orders) in a pull-to-refresh list inside a swipe-back
 * fragment. onCreate gets the OrderViewModle, and onCreateView builds the views and then
 * subscribes to getUsableOrder with the stored person token. Every emitted Resource goes through
 * handleResource: SUCCESS goes to showOrders and ERROR goes to showMessage. Each pull-to-refresh
 * requests the orders again and attaches another observer that feeds the same handler. Tapping the
 * placeholder text, or a package through the adapter's OnPakageClick callback, pops the fragment
 * with backPress.
 */
package com.galdetec.welvitra.fragments;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.elbelix.etthree.utils.NetworkUtil;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.contant.Constants;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.OrderViewModle;
import com.galdetec.welvitra.home.course.adpter.PackageInfoAdapter;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.views.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CourseDetailsDialogFragment extends BaseSwipeBackFragment implements PackageInfoAdapter.OnPakageClick {

    private RecyclerView packageRecyclerView;//套餐查询的列表
    /**
     * Rebuilt on every non-empty successful result; it holds the received orders except those
     * whose package type flag is 7.
     */
    private ArrayList<Order> packageInfoArrayList;
    /**
     * Created lazily on the first non-empty list and reused after that. Its being null also tells
     * showMessage that no list has been shown yet.
     */
    private PackageInfoAdapter infoAdapter;
    private TextView placeHold;
    /**
     * Kept so it can be handed to the adapter as its parent view.
     */
    private View mRootView;
    private OrderViewModle orderViewModle;
    /**
     * Every SUCCESS and ERROR path calls finishRefreshing on it, so a pull gesture's animation
     * ends whatever the result.
     */
    private TwinklingRefreshLayout mRefreshLayout;
    private MultipleStatusView mStatusView;

    public CourseDetailsDialogFragment() {

    }

    /**
     * Empty arguments; the fragment needs no input because the token is read from preferences at
     * request time.
     */
    public static CourseDetailsDialogFragment newInstance() {
        Bundle args = new Bundle();
        CourseDetailsDialogFragment fragment = new CourseDetailsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model has to exist before onCreateView subscribes to it, so it is obtained here
        // from the host activity through Injection.
        orderViewModle = Injection.obtainOrderViewModle(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.course_detail, container, false);
        initView(mRootView);
        // The fragment is the lifecycle owner, so LiveData delivers only while it is active and
        // drops the observer when it is destroyed.
        orderViewModle.getUsableOrder(PreferenceHelper.getPersonToken(getActivity())).observe(this, new Observer<Resource<List<Order>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<Order>> listResource) {
                handleResource(listResource);
            }
        });
        return mRootView;
    }

    private void initView(View v) {
        placeHold = (TextView) v.findViewById(R.id.placeHoldTv);
        placeHold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPress();
            }
        });
        packageRecyclerView = (RecyclerView) v.findViewById(R.id.rv_list_package);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        packageRecyclerView.setLayoutManager(layoutManager);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);

        mStatusView = (MultipleStatusView) v.findViewById(R.id.multiple_status_view);
        // The loading state stays until handleResource receives a SUCCESS or ERROR result.
        mStatusView.showLoading();
        //下拉刷新/加载更多
        mRefreshLayout = (TwinklingRefreshLayout) v.findViewById(R.id.refreshLayout);
        ProgressLayout header = new ProgressLayout(getActivity());
        mRefreshLayout.setHeaderView(header);
        LoadingView bottomView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(bottomView);
        // Header wave and overscroll heights are both 80.
        mRefreshLayout.setWaveHeight(80);
        mRefreshLayout.setOverScrollHeight(80);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The refreshed result comes back through handleResource, just like the first
                // load.
                orderViewModle.getUsableOrder(PreferenceHelper.getPersonToken(getActivity()))
                        .observe(CourseDetailsDialogFragment.this, new Observer<Resource<List<Order>>>() {
                            @Override
                            public void onChanged(@Nullable Resource<List<Order>> listResource) {
                                handleResource(listResource);
                            }
                        });
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // There is no paging, so load-more is closed at once.
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Only SUCCESS and ERROR change the UI; any other status leaves the current state, such as the
     * loading view, in place.
     */
    private void handleResource(Resource<List<Order>> listResource) {
        Status status = listResource.status;
        if (status == Status.SUCCESS) {
            showOrders(listResource.data);
        } else if (status == Status.ERROR) {
            showMessage(listResource.message);
        }
    }

    @Override
    public void onPackageClick() {
        backPress();
    }

    /**
     * Example: flags [1, 7, 3] give a two-item list that is shown. Flags [7] leave the filtered
     * list empty, so the empty state is shown instead, just as for a null or empty input.
     */
    public void showOrders(List<Order> orders) {
        if (orders != null && orders.size() != 0) {
            mStatusView.gone();
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.setVisibility(View.VISIBLE);
            packageInfoArrayList = new ArrayList<>();
            for (Order order : orders) {
                int packageTypeFlag = order.getPackageTypeFlag();
                if (packageTypeFlag == 7) {
                    continue;
                } else {
                    packageInfoArrayList.add(order);
                }
            }
            // Every order was filtered out; the refresh layout has already been made visible, and
            // the empty state is shown over it.
            if (packageInfoArrayList.size() == 0) {
                mStatusView.visible();
                mStatusView.showEmpty();
                ImageView nodata = (ImageView) mStatusView.getView(R.id.nodata);
                nodata.setImageResource(R.drawable.no_package);
                TextView emptyTv = (TextView) mStatusView.getView(R.id.empty_view_tv);
                emptyTv.setText("您还没有可用套餐!");
                return;
            }
            // On the first build the adapter gets setIshowHight(true); on later results it gets
            // false and the new list is swapped in.
            if (infoAdapter == null) {
                infoAdapter = new PackageInfoAdapter(getActivity(), R.layout.item_package_info, packageInfoArrayList);
                infoAdapter.setIshowHight(true);
            } else {
                infoAdapter.setIshowHight(false);
                infoAdapter.setmDatas(packageInfoArrayList);
            }
            // Parent, placeholder and click callback are set again on every result. The adapter is
            // also re-attached, then notified so it redraws the new list.
            infoAdapter.setParent(mRootView);
            infoAdapter.setPlaceHolder(placeHold);
            infoAdapter.setmOnPakageClickInterface(this);
            packageRecyclerView.setAdapter(infoAdapter);
            infoAdapter.notifyDataSetChanged();
        } else {
            mStatusView.visible();
            mStatusView.showEmpty();
            mRefreshLayout.finishRefreshing();
            ImageView nodata = (ImageView) mStatusView.getView(R.id.nodata);
            nodata.setImageResource(R.drawable.no_package);
            TextView emptyTv = (TextView) mStatusView.getView(R.id.empty_view_tv);
            emptyTv.setText("您还没有可用套餐!");
        }
    }

    /**
     * The "no_data" code shows the same empty state as an empty list. Any other code is mapped to
     * a message through Constants.codeMap. If there is no mapping and no network, the no-network
     * view is shown. Otherwise the empty view is shown only if no list has been displayed yet, so
     * an earlier list stays on screen. The toast is shown for every code except "no_data".
     */
    public void showMessage(String errorCode) {
        mRefreshLayout.finishRefreshing();
        if ("no_data".equals(errorCode)) {
            mStatusView.visible();
            mStatusView.showEmpty();
            ImageView nodata = (ImageView) mStatusView.getView(R.id.nodata);
            nodata.setImageResource(R.drawable.no_package);
            TextView emptyTv = (TextView) mStatusView.getView(R.id.empty_view_tv);
            emptyTv.setText("您还没有可用套餐!");
        } else {
            String message = Constants.codeMap.get(errorCode);
            if (message == null && !NetworkUtil.isNetworkConnected(getActivity())) {
                mStatusView.showNoNetwork();
            } else if (infoAdapter == null) {
                mStatusView.visible();
                mStatusView.showEmpty();
            }
            MyToast.showMessage(getActivity(), message);
        }
    }
}
