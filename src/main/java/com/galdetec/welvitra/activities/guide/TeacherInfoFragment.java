/*
 * Shows one teacher's details and a paged list of that teacher's evaluations. onCreateView reads
 * the TeacherInfo argument and binds it into both the page layout and a separate header layout;
 * initViews sets up the title bar and the pull-to-load list. onStart resets mPage to 1 and asks
 * the view model for page 1. getEvaluation's observer passes each successful result to
 * showEvaluation, which builds a fresh adapter (with the header row) on page 1 and appends on
 * later pages. Load-more advances mPage first, and a failed later page moves it back, so mPage
 * always names the last page requested successfully or pending.
 */
package com.galdetec.welvitra.activities.guide;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.guide.view.EvaluateAdapter;
import com.galdetec.welvitra.baseadapter.HeaderAndFooterWrapper;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.guide.Evaluate;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.databinding.ActivityTeacherInfoBinding;
import com.galdetec.welvitra.databinding.ActivityTeacherInfoHeaderLayoutBinding;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.galdetec.welvitra.utils.StatusBarUtil;

import java.util.List;

public class TeacherInfoFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the TeacherInfo parcelable and onCreateView reads
     * it back.
     */
    public static String ARG_TEACHER = "arg_teacher";

    private PersonalViewModle personalViewModle;

    private TeacherInfo mTeacherInfo;
    private ActivityTeacherInfoBinding mDataBinding;
    private ActivityTeacherInfoHeaderLayoutBinding mDataBindingHeader;

    private TextView mTitle;
    private LinearLayout mLayoutBack;
    private ImageView mLeft;
    /**
     * Inflated on its own rather than into the root, because showEvaluation adds it as the header
     * row of the list adapter.
     */
    private View mHeader;

    private RecyclerView mEvaluateList;
    private EvaluateAdapter mEvaluateAdapter;
    private HeaderAndFooterWrapper mAdapterWrapper;
    private TwinklingRefreshLayout mRefreshLayout;
    /**
     * Total evaluation count taken from the first item of page 1; it stays 0 when page 1 is empty,
     * and then every load-more ends with the "all loaded" toast.
     */
    private int mTotalEvaluateNum;
    /**
     * 1-based page of evaluations; set to 1 in onStart, raised before each load-more request and
     * lowered again when that request fails.
     */
    private int mPage;

    private int type;


    /**
     * Hands the teacher over through fragment arguments so it is read back in onCreateView.
     */
    public static TeacherInfoFragment newInstance(TeacherInfo teacherInfo) {
        TeacherInfoFragment fragment = new TeacherInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_TEACHER, teacherInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = StatusBarUtil.StatusBarLightMode(getActivity());
        personalViewModle= Injection.obtainPersonViewModle(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTeacherInfo = bundle.getParcelable(ARG_TEACHER);
        }
        // Inflated without attaching, since attachToSwipeBack wraps the root and that wrapper is
        // what gets returned as the fragment's view.
        View mRoot = inflater.inflate(R.layout.activity_teacher_info, container, false);
        mHeader = inflater.inflate(R.layout.activity_teacher_info_header_layout, container, false);
        // Binds to views that are already inflated, so the header binding is ready before the
        // header is ever placed in the list.
        mDataBinding = DataBindingUtil.bind(mRoot);
        mDataBindingHeader = DataBindingUtil.bind(mHeader);
        // binding variable id of the teacher info
        mDataBinding.setVariable(BR.teacherInfo, mTeacherInfo);
        mDataBindingHeader.setVariable(BR.teacherInfo, mTeacherInfo);
        initViews(mRoot);
        return attachToSwipeBack(mRoot);
    }


    private void initViews(View v) {
        mLayoutBack = mDataBinding.teacherInfoHeadLayout.linearLayoutHeaderPublicBack;
        mLayoutBack.setOnClickListener(this);
        mTitle = mDataBinding.teacherInfoHeadLayout.tvHeaderTab1;
        mTitle.setTextColor(getResources().getColor(R.color.colorText_green));
        mTitle.setText("老师详情");
        mLeft = mDataBinding.teacherInfoHeadLayout.ivLeft;
        mLeft.setImageResource(R.drawable.header_public_back_green);

        // Without a teacher the card stays empty and no evaluations are asked for.
        if (mTeacherInfo != null) {
            mDataBindingHeader.teacherInfoLayout.ratingBar.setStar(mTeacherInfo.getStarNum());
        }

        //evaluate
        mRefreshLayout = mDataBinding.refreshLayout;
        mEvaluateList = mDataBinding.evaluateList;
        // Vertical, not reversed: evaluations run top to bottom under the header row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        mEvaluateList.setLayoutManager(layoutManager);
        // Draws the 1-pixel gray line between rows, as described in SimpleDividerDecoration.
        mEvaluateList.addItemDecoration(new SimpleDividerDecoration(getActivity()));
        //加载头尾
        final ProgressLayout headerView = new ProgressLayout(getActivity());
        mRefreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(bottomView);
        mRefreshLayout.setWaveHeight(80f);
        mRefreshLayout.setOverScrollHeight(80f);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                //刷新不支持
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The adapter only exists once page 1 has arrived, so a load-more before that just
                // stops the spinner.
                if (mEvaluateAdapter == null) {
                    refreshLayout.finishLoadmore();
                } else if (mEvaluateAdapter.getItemCount() >= mTotalEvaluateNum) {
                    Toast.makeText(getActivity(), R.string.loadAllData, Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore();
                } else {
                    // Pre-increment: the page number moves ahead before the request, and
                    // getEvaluation's error branch moves it back if the request fails.
                    getEvaluation(mTeacherInfo.getLoginName(), ++mPage);
                }
            }
        });
    }


    private void getEvaluation(String username, int page){
        // Each call starts a new observation tied to this fragment's lifecycle; statuses other
        // than SUCCESS and ERROR fall through both branches and change nothing.
        personalViewModle.showEvaluation(username,page).observe(this, new Observer<Resource<List<Evaluate>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<Evaluate>> listResource) {
                Status status = listResource.status;
                if (status == Status.SUCCESS) {
                    showEvaluation(listResource.data);
                } else if (status == Status.ERROR) {
                    // Only a later page has a load-more spinner to stop and a page number to roll
                    // back; a failed page 1 leaves mPage at 1.
                    if (mPage > 1) {
                        mRefreshLayout.finishLoadmore();
                        mPage--;
                    }
                    showMessage(listResource.message);
                }
            }
        });
    }


    public void showMessage(String message) {
    }


    public void showLoadingIndicator(boolean active) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment reloads page 1 and showEvaluation
        // rebuilds the adapter instead of appending.
        mPage = 1;
        if (mTeacherInfo != null) {
            getEvaluation(mTeacherInfo.getLoginName(), mPage);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back layout is the only view given this listener in initViews.
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
        }
    }

    public void showEvaluation(List<Evaluate> data) {
        // The branch depends on mPage, not on the data: later pages append to the existing adapter
        // and notify the wrapper, because the wrapper is what the RecyclerView holds.
        if (mPage > 1) {
            mRefreshLayout.finishLoadmore();
            mEvaluateAdapter.loadMoreDatas(data);
            mAdapterWrapper.notifyDataSetChanged();
        } else {
            if (data != null && data.size() > 0) {
                // The total comes from the first evaluation's evaluationNum; for example 23 shows
                // "(23条)" in the header.
                mTotalEvaluateNum = data.get(0).getEvaluationNum();
                mDataBindingHeader.totalNum.setText(String.format("(%s条)", mTotalEvaluateNum));
            }
            // A new adapter and wrapper on each page-1 load; the data list is passed as received,
            // even when null or empty.
            mEvaluateAdapter = new EvaluateAdapter(getActivity(), R.layout.item_evaluate, data);
            mAdapterWrapper = new HeaderAndFooterWrapper(mEvaluateAdapter);
            mAdapterWrapper.addHeaderView(mHeader);
            mEvaluateList.setAdapter(mAdapterWrapper);
        }

    }

    /**
     * Reserves 1 pixel below every row and paints that strip gray, skipping the first attached
     * child.
     */
    private class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
        private Paint dividerPaint;
        private int dividerHeight;

        public SimpleDividerDecoration(Context context) {
            dividerPaint = new Paint();
            dividerPaint.setColor(context.getResources().getColor(R.color.colorBackground_lightGray));
            dividerHeight = 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A raw pixel, not dp, so the line stays one physical pixel thick on every screen
            // density.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int childCount = parent.getChildCount();
            int dividerLeft = parent.getPaddingLeft();
            int dividerRight = parent.getWidth() - parent.getPaddingRight();
            int dividerSpec =  ScreenUtil.dip2px(parent.getContext(), 50);
            for (int i = 0; i < childCount; i++) {
                // i indexes the children attached right now, not adapter positions: child 0 is the
                // header only while the list is scrolled to the top, and otherwise it is the first
                // visible evaluation, whose line is then not painted even though its space is
                // still reserved.
                if (i == 0) {
                    continue;
                }
                View child = parent.getChildAt(i);
                // The strip spans the padded width, from the child's bottom edge to one pixel
                // below it, which is exactly the gap getItemOffsets left.
                c.drawRect(dividerLeft, child.getBottom(), dividerRight, child.getBottom() + dividerHeight, dividerPaint);
            }
        }
    }
}
