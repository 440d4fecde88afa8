/*
 * Shows the signed-in user's purchased orders in a pull-to-refresh list. On each onStart it asks
 * the shared order view model for orders keyed by the stored person token and observes the result.
 * SUCCESS rebuilds the list through showOrders, ERROR goes to showMessage, and any other status is
 * ignored. Pull-to-refresh first resets the view model's rate limit for that token and then
 * fetches again. A row tap opens booking only for orders in a bookable state, and the detail
 * button opens a web page for that order.
 */
package com.galdetec.welvitra.my.ordered;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.galdetec.welvitra.home.course.OrderClassActivity;
import com.galdetec.welvitra.home.webactivity.WebGuideActivity;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.views.MultipleStatusView;

import java.util.List;

public class PurchasedClassFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    public static final String TAG = "PurchasedClassFragment";
    private LinearLayout mLefBack;
    private TextView mTitle;
    private RecyclerView mPuchasedClassListView;
    private LinearLayout mLoadingLayout;
    private MultipleStatusView mStatusView;

    private PurchasedClassAdapter adapter ;
    private OrderViewModle orderViewModle ;
    private TwinklingRefreshLayout mRefreshLayout;

    public static PurchasedClassFragment newInstance() {
        return new PurchasedClassFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained in onCreate, before any view exists, because onStart and the refresh listener
        // both depend on it.
        orderViewModle = Injection.obtainOrderViewModle(getActivity()) ;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returns from the booking or web screens, so the list
        // reloads whenever the fragment becomes visible.
        getTradeOrder();
    }

    private void getTradeOrder() {
        // Each call registers another observer tied to this fragment's lifecycle on the LiveData
        // returned for the current token.
        orderViewModle.getTradeOrder(PreferenceHelper.getPersonToken(getActivity())).observe(this, new Observer<Resource<List<Order>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<Order>> listResource) {
                // listResource is used without a null check, so the view model has to emit a
                // non-null Resource. A LOADING or any other status leaves the screen unchanged.
                Status status = listResource.status;
                if (status == Status.SUCCESS){
                    showOrders(listResource.data);
                }else if (status == Status.ERROR){
                    showMessage(listResource.message);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_purchased_class , container , false);
        initViews(view);
        return attachToSwipeBack(view) ;
    }

    private void initViews(View view) {
        mTitle = (TextView) view.findViewById(R.id.tv_header_tab1);
        mTitle.setText(R.string.text_already_buy_class);
        mLefBack = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mLefBack.setOnClickListener(this);
        mLoadingLayout = (LinearLayout) view.findViewById(R.id.loading);

        mStatusView = view.findViewById(R.id.multiple_status_view);
        // The status view starts in its loading state and changes only through showOrders or
        // through some error cases in showMessage.
        mStatusView.showLoading();
        mPuchasedClassListView = (RecyclerView) view.findViewById(R.id.viewList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity() , LinearLayoutManager.VERTICAL , false) ;
        mPuchasedClassListView.setLayoutManager(manager);
        mRefreshLayout =  view.findViewById(R.id.refreshLayout);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        mRefreshLayout.setHeaderView(headerView);
        LoadingView footerView =  new LoadingView(getActivity());
        mRefreshLayout.setBottomView(footerView);
        mRefreshLayout.setWaveHeight(80);
        mRefreshLayout.setOverScrollHeight(80);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The reset comes before getTradeOrder, so the new fetch starts after the limit
                // for this token has been cleared.
                orderViewModle.resetOrderRateLimit(PreferenceHelper.getPersonToken(getActivity()));
                getTradeOrder();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Orders arrive in a single request with no paging, so load-more is closed as soon
                // as it starts.
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
        }
    }

    public void showOrders(List<Order> orders) {
        // Both indicators are stopped before the empty check, so the header stops spinning on
        // empty results too.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        // A null or empty list shows the empty page and returns before setAdapter, so any earlier
        // adapter stays attached.
        if (orders == null || orders.size() == 0){
            mStatusView.showEmpty();
            return;
        }
        mStatusView.gone();
        // A new adapter is built on every successful load rather than updating the old one's data.
        adapter = new PurchasedClassAdapter(getActivity(), R.layout.item_purchased_class_info, orders, new PurchasedClassAdapter.Callback() {
            @Override
            public void onItemClick(Order order) {
                onPurchasedItemClick(order);
            }

            @Override
            public void checkOrderDetail(Order order) {
                // The token, order id and name are concatenated as-is. For example, order 42 named
                // A ends the URL with &orderId=42&name=A.
                String jumpUrl = "https://orders.example/mobile/classHourRecord/#/home?tokenString=" + PreferenceHelper.getPersonToken(getActivity())+
                        "&orderId=" + order.getOrderId()+ "&name=" + order.getOrderName();
                Intent intent = new Intent(getActivity(), WebGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("jump_url_f",jumpUrl);
                startActivity(intent);
            }
        });
        mPuchasedClassListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void onPurchasedItemClick(Order order){
        // Only states 2, 3 and 4 are blocked. State 1, or any value not listed, opens
        // OrderClassActivity with both the id and the whole Order.
        int state = order.getOrderState();
        // expired, finished and frozen orders cannot be booked
        if (state != order_state_expired && state != order_state_finish && state != order_state_freeze) {
            Intent intent = new Intent(getActivity(), OrderClassActivity.class);
            intent.putExtra("extra_orderId", order.getOrderId());
            intent.putExtra("extra_order",order);
            getActivity().startActivity(intent);
            // The slide-left transition has to be called right after startActivity to apply to
            // this launch.
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    public void showMessage(String msg) {
        mRefreshLayout.finishRefreshing();
        // The no-network page appears only when msg is not a key in Constants.codeMap and the
        // device is offline. A known code leaves the current status view as it is.
        if (Constants.codeMap.get(msg) == null && !NetworkUtil.isNetworkConnected(getActivity())){
            mStatusView.showNoNetwork();
        }
        // An exact message of 1035 shows the empty page, overriding the no-network page if both
        // matched. The toast below is shown in every case.
        if ("1035".equals(msg)){
            mStatusView.showEmpty();
        }
        MyToast.showMessage(getActivity(),msg);
    }

    /**
     * State codes compared with Order.getOrderState() in onPurchasedItemClick.
     */
    public static final  int order_state_ok = 1 ;
    public static final  int order_state_expired = 2 ;
    public static final  int order_state_freeze = 3 ;
    public static final  int order_state_finish = 4 ;

}
