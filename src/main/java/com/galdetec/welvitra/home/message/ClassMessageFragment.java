/*
 * Shows the user's class messages in a paged list with pull-to-refresh and load-more. onCreate
 * reads and resets the message-arrival flag and asks for page 1. Each request's LiveData result
 * goes to showMessages on success or showMessage on error. mCurrentPage is shared by the refresh
 * callbacks and these handlers. Page 1 builds a new adapter or shows the empty state, and later
 * pages are appended to that adapter. Tapping a row remembers its red dot so changeSuccess can
 * hide it.
 */
package com.galdetec.welvitra.home.message;

import android.arch.lifecycle.LiveData;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.elbelix.etthree.utils.NetworkUtil;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.bean.StudentComment;
import com.galdetec.welvitra.bean.StudentCommentList;
import com.galdetec.welvitra.contant.Constants;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.ClassRankViewModle;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.databinding.ActivityClassMessageBinding;
import com.galdetec.welvitra.fragments.LoadDialog;
import com.galdetec.welvitra.home.course.CourseDetailsActivity;
import com.galdetec.welvitra.home.webactivity.WebGuideActivity;
import com.galdetec.welvitra.my.reservation.EvaluateFragment;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.views.MultipleStatusView;

import java.util.List;

public class ClassMessageFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    public static final String TAG = "ClassMessageFragment";
    private LinearLayout mLayoutBack;
    private TextView mTitle;

    private RecyclerView messageRecyclerView;
    private MessageInfoAdapter mMessageInfoAdapter;
    private MultipleStatusView mStatusView;

    private ClassRankViewModle classRankViewModle;
    private PersonalViewModle personalViewModle;

    private TwinklingRefreshLayout mRefreshLayout;

    private ActivityClassMessageBinding mBinding;

    private LoadDialog eDialog;

    private ImageView mRedDot;

    /**
     * 1-based number of the latest page requested. It is raised by load-more, set to 1 by refresh
     * and lowered after a failed later page.
     */
    private int mCurrentPage;

    /**
     * The message whose row or button was last tapped. changeSuccess marks it with type 1.
     */
    private MessageBean mSelectMessageBean;

    private int mEvaluateLessonId;//评价课程id
    private TextView mEvaluateText;//评价按钮

    private String messageValue;
    private String key;

    public static ClassMessageFragment newInstance() {

        return new ClassMessageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        classRankViewModle = Injection.obtainClassRankViewModle(getActivity());
        personalViewModle = Injection.obtainPersonViewModle(getActivity());

        // The flag is read and then overwritten with "0", so a given arrival affects only one
        // opening of this screen.
        messageValue = PreferenceHelper.getValue(getActivity(), "messageArrive");
        PreferenceHelper.saveValue(getActivity(), "messageArrive", "0");

        String token = PreferenceHelper.getPersonToken(getActivity());
        Long userId = PreferenceHelper.getPersonId(getActivity());

        mCurrentPage = 1;
        // Rate-limit key for this user's message list. Pull-to-refresh resets the same key.
        key = token + "_msg";

        // The limit is reset only when the flag read above was "1".
        if ("1".equals(messageValue)) {
            personalViewModle.resetPersonRateLimit(key);
        }
        // The request starts before the views exist. Results arrive only once the fragment is
        // started, because the observer is tied to this lifecycle. By then initViews has run.
        showMessageList(token, userId, mCurrentPage);
    }


    /**
     * Each call observes the LiveData returned for that page, tied to this fragment's lifecycle,
     * so the observer is removed when the fragment is destroyed.
     */
    private void showMessageList(String token, Long userId, int currentPage) {
        LiveData<Resource<List<MessageBean>>> messageBeans = personalViewModle.showPersonMessage(token, userId, currentPage);
        messageBeans.observe(this, new Observer<Resource<List<MessageBean>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<MessageBean>> listResource) {
                // Statuses other than success and error are ignored, so the loading view stays
                // until a final result comes in.
                if (listResource.status == Status.SUCCESS) {
                    showMessages(listResource.data);
                } else if (listResource.status == Status.ERROR) {
                    // A failed page is asked for again by the next load-more.
                    if (mCurrentPage > 1) {
                        // Example: load-more raised the page to 3 and that request failed. The
                        // page drops back to 2, so the next load-more asks for 3 again. Page 1 is
                        // never lowered.
                        mCurrentPage--;
                    }
                    showMessage(listResource.message);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_class_message, container, false);
        mBinding = DataBindingUtil.bind(root);
        initViews(root);
        // The inflated root is wrapped for swipe-back, and the wrapper is what the fragment shows.
        return attachToSwipeBack(root);
    }

    private void initViews(View root) {
        mLayoutBack = (LinearLayout) root.findViewById(R.id.linearLayout_header_public_back);
        mLayoutBack.setOnClickListener(this);
        mTitle = (TextView) root.findViewById(R.id.tv_header_tab1);
        mTitle.setText(R.string.class_message);

        mRefreshLayout = mBinding.refreshLayout;
        messageRecyclerView = mBinding.messageList;
        mStatusView = mBinding.multipleStatusView;

        // Stays on the loading state until showMessages hides the status view or switches it to
        // the empty state.
        mStatusView.showLoading();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        messageRecyclerView.setLayoutManager(layoutManager);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        mRefreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(loadingView);

        mRefreshLayout.setWaveHeight(80.0F);
        mRefreshLayout.setOverScrollHeight(80.0F);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                String token = PreferenceHelper.getPersonToken(getActivity());
                Long userId = PreferenceHelper.getPersonId(getActivity());

                // Refresh starts again from page 1 and clears the rate limit, so showMessages
                // rebuilds the list from fresh data.
                mCurrentPage = 1;
                personalViewModle.resetPersonRateLimit(key);
                showMessageList(token, userId, mCurrentPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // No adapter exists until a first page with messages has arrived, so load-more
                // just closes.
                if (mMessageInfoAdapter == null) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                String token = PreferenceHelper.getPersonToken(getActivity());
                Long userId = PreferenceHelper.getPersonId(getActivity());
                // The page is raised before the request. The error branch in showMessageList
                // undoes it.
                mCurrentPage++;
                showMessageList(token, userId, mCurrentPage);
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

    public void showMessages(List<MessageBean> messages) {
        // Both indicators are stopped on every result, whichever gesture started the request.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        if (mCurrentPage > 1) {
            if (messages == null || messages.size() == 0) {
                // An empty later page keeps the list and only shows a toast. mCurrentPage is not
                // lowered, so the next load-more asks for the page after it.
                Toast.makeText(getActivity(), "已加载所有消息", Toast.LENGTH_SHORT).show();
            } else {
                mMessageInfoAdapter.loadMoreDatas(messages);
                mMessageInfoAdapter.notifyDataSetChanged();
            }
        } else {
            if (messages == null || messages.size() == 0) {
                // An empty first page shows the status view with the no-message image and text
                // instead of the list.
                mStatusView.visible();
                mStatusView.showEmpty();
                ImageView nodata = (ImageView) mStatusView.getView(R.id.nodata);
                nodata.setImageResource(R.drawable.no_message);
                TextView empty_view_tv = (TextView) mStatusView.getView(R.id.empty_view_tv);
                empty_view_tv.setText(R.string.message_no);
            } else {
                mStatusView.gone();
                // A new adapter is built for each non-empty first page, which drops any pages
                // appended earlier.
                mMessageInfoAdapter = new MessageInfoAdapter(_mActivity, R.layout.item_message, messages);
                mMessageInfoAdapter.setListener(new MessageInfoAdapter.ItemInterface() {
                    @Override
                    public void onItemOnclick(View view, MessageBean messageBean) {
                        mSelectMessageBean = messageBean;

                        // view is whichever view was tapped: the goToFetch button, or the whole
                        // row.
                        if (view.getId() == R.id.goToFetch) {
                            Intent intent = new Intent(getActivity(), WebGuideActivity.class);
                            intent.putExtra("jump_url_f", "https://growth.example/e/#/growup");
                            startActivity(intent);
                        } else {
                            // Only row taps set mRedDot, looked up inside the tapped row.
                            // changeSuccess does nothing until this has happened.
                            mRedDot = (ImageView) view.findViewById(R.id.redDot);
                        }
                    }
                });
                messageRecyclerView.setAdapter(mMessageInfoAdapter);
                mMessageInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    public void changeSuccess(Object messageId) {
        // mRedDot is set only after mSelectMessageBean in the same callback, so the bean is never
        // null here.
        if (mRedDot != null) {
            mRedDot.setVisibility(View.GONE);
            mSelectMessageBean.setMessageType(1);
        }
    }

    public void showMessage(String errorCode) {
        showLoadingIndicator(false);

        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();

        // The error code is mapped to display text. The no-network state is shown only when no
        // text is mapped and there is no connection, and the toast is shown in every case.
        String errorMsg = Constants.codeMap.get(errorCode);
        if (errorMsg == null && !NetworkUtil.isNetworkConnected(getActivity())) {
            mStatusView.showNoNetwork();
        }

        MyToast.showMessage(getActivity(), errorMsg);
    }

    public void showLoadingIndicator(boolean active) {
        // Each true call makes and shows a new dialog. A false call dismisses only the last one
        // made, without a state-loss error.
        if (active) {
            eDialog = LoadDialog.init();
            eDialog.show(getFragmentManager());
        } else {
            if (eDialog != null) {
                eDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Always dismisses the loading dialog first. A null result stops there.
     */
    public void showStudentComment(StudentCommentList studentCommentList) {
        showLoadingIndicator(false);
        if (studentCommentList == null) return;

        List<StudentComment> commentList = studentCommentList.getEvaluationTagList();
        // With no evaluation tags, the evaluate screen opens in this fragment's stack. Otherwise
        // the course details activity opens. Both use mEvaluateLessonId as a string.
        if (commentList == null || commentList.size() == 0) {
            EvaluateFragment evaluateFragment = EvaluateFragment.newInstance(String.valueOf(mEvaluateLessonId), 1);
            start(evaluateFragment);
        } else {
            Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
            intent.putExtra("lessonId", String.valueOf(mEvaluateLessonId));
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
