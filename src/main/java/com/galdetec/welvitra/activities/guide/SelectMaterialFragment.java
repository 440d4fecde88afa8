/*
 * Shows a two-pane textbook picker for one grade. On each start it asks the presenter for that
 * grade's textbooks, and results come back through the view callbacks: showCategory fills the left
 * list and then clicks its first row, showTextBooks fills the right list, and showMaterialName
 * reveals the chosen name. The fragment registers itself with the presenter in onCreateView, and
 * every request subscription goes into one composite that onDestroy cancels. The header's right
 * text opens BookTimeActivity directly, and its layout is hidden when the flag argument is 4.
 */
package com.galdetec.welvitra.activities.guide;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.guide.adapter.SimpleListAdapter;
import com.galdetec.welvitra.activities.guide.adapter.SimpleListAdapter2;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.guide.Category;
import com.galdetec.welvitra.bean.guide.GradeCategory;
import com.galdetec.welvitra.bean.guide.GradeTextBook;
import com.galdetec.welvitra.bean.guide.TextBook;
import com.galdetec.welvitra.databinding.ActivitySelectMaterialBinding;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.views.ToastFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SelectMaterialFragment extends BaseSwipeBackFragment implements View.OnClickListener,
        PersonContract.ViewSelectMaterialFragment, SimpleListAdapter.SimpleInterface{

    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    public static final String ARG_GRADE = "arg_grade";
    public static final String ARG_FLAG = "arg_flag";
    private LinearLayout mLayoutBack;
    private LinearLayout mRightLayout;
    private TextView mTitle;
    private TextView mRightTv;
    private RecyclerView mleftList;
    private RecyclerView mRightList;
    private SimpleListAdapter mSimpleAdapter;
    private SimpleListAdapter2 mSimpleAdapter2;
    private ArrayList<Category> mCategoryList = new ArrayList<>();

    private String mGrade;

    /**
     * Comes from the arguments; 4 hides the header's right layout, and the value is also handed to
     * the right-hand adapter.
     */
    private int mFlag;
    private PersonContract.Presenter mPersonPresenter;

    private ToastFragment toastFragment;
    /**
     * Created in onCreateView, so onStart can only add to it after onCreateView has run; onDestroy
     * unsubscribes everything added.
     */
    private CompositeSubscription mCompositeSubscription;
    private ActivitySelectMaterialBinding mBinding;
    private RelativeLayout mMaterialNameLayout;
    private TextView mMaterialName;

    /**
     * The grade and flag travel in the arguments bundle rather than in fields, so onCreateView can
     * read them back when it runs.
     */
    public static SelectMaterialFragment newInstance(String grade,int flag) {

        SelectMaterialFragment fragment = new SelectMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_GRADE,grade);
        bundle.putInt(ARG_FLAG,flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mCompositeSubscription = new CompositeSubscription();
        Bundle bundle = getArguments();
        // Without arguments, mGrade stays null and mFlag stays 0, so the skip layout remains
        // visible.
        if (bundle!=null){
            mGrade = bundle.getString(ARG_GRADE);
            mFlag = bundle.getInt(ARG_FLAG);
        }
        // The cast only works when getPersonPresenter returns a PersonPresenter, and a
        // ClassCastException is thrown otherwise; registering this fragment is what lets the
        // presenter reach showCategory and the other callbacks.
        mPersonPresenter = getPersonPresenter();
        ((PersonPresenter)mPersonPresenter).setmViewSelectMaterialFragment(this);

        View view = inflater.inflate(R.layout.activity_select_material, container, false);
        // initViews reads every widget through mBinding, so binding must happen before it.
        mBinding = DataBindingUtil.bind(view);
        initViews(view);
        return attachToSwipeBack(view);
    }

    private void initViews(View view) {

        mLayoutBack = mBinding.selectMaterialHeaderLayout.linearLayoutHeaderPublicBack;
        mLayoutBack.setOnClickListener(this);
        mTitle = mBinding.selectMaterialHeaderLayout.tvHeaderTab1;
        mTitle.setText("选择教材");
        mRightLayout = mBinding.selectMaterialHeaderLayout.rightLayout;
        mRightTv = mBinding.selectMaterialHeaderLayout.tvRight;
        mRightTv.setOnClickListener(this);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("跳过");
        // Flag 4 hides the whole right layout, skip text included, so the user cannot bypass the
        // selection.
        if (mFlag==4){
            mRightLayout.setVisibility(View.GONE);
        }

        mleftList = mBinding.leftList;
        mRightList = mBinding.rightList;

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mleftList.setLayoutManager(layoutManager2);
        mRightList.setLayoutManager(layoutManager3);
        // Each list gets its own decoration instance, which draws a one-pixel line under every
        // visible row.
        mleftList.addItemDecoration(new SimpleDividerDecoration(getActivity()));
        mRightList.addItemDecoration(new SimpleDividerDecoration(getActivity()));

        mMaterialNameLayout = mBinding.materialNameLayout;
        mMaterialName = mBinding.materialName;

    }

    @Override
    public void onStart() {
        super.onStart();

        // The request is issued on every onStart, so coming back to this fragment reloads the
        // categories for the stored person id and grade.
        Long pid = PreferenceHelper.getPersonId(getActivity());
        Subscription subscription = mPersonPresenter.showTextbooksByGrade(String.valueOf(pid),mGrade);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
            case R.id.tv_right:
                // The skip action starts BookTimeActivity without closing this fragment.
                ActivityUtil.goActivity(getActivity(),BookTimeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        MyToast.showMessage(getActivity(),msg);
    }

    @Override
    public void showLoadingIndicator(boolean b) {
        // Each true call creates and shows a new ToastFragment and overwrites the reference, and
        // false dismisses only the latest one, so a false call needs an earlier true.
        if (b){
            toastFragment = ToastFragment.newInstance("");
            toastFragment.show(getActivity().getSupportFragmentManager());
        }else{
            toastFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean isActive() {
        // Reports active only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription!=null){
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void showCategory(GradeCategory gradeCategory) {

        // The cast requires the returned list to be an ArrayList; each call replaces the list and
        // builds a new left adapter bound to the grade and presenter.
        mCategoryList = (ArrayList<Category>) gradeCategory.getGradeTextbooksList();
        mSimpleAdapter = new SimpleListAdapter(_mActivity,R.layout.item_list,mCategoryList,mGrade,mPersonPresenter);
        mSimpleAdapter.setListner(this);
        mleftList.setAdapter(mSimpleAdapter);
        // select the first category once the list has been laid out
        mleftList.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If row 0 is not bound when the 500 ms delay ends, because the list is empty or
                // not yet laid out, no category gets selected.
                RecyclerView.ViewHolder viewHolder = mleftList.findViewHolderForAdapterPosition(0);
                if (viewHolder==null){
                    return;
                }
                viewHolder.itemView.performClick();
            }
        },500);

    }

    @Override
    public void showTextBooks(GradeTextBook gradeTextBook) {

        List<TextBook> gradeTextbooksList = gradeTextBook.getGradeTextbooksList();
        // A fresh adapter replaces whatever the right list showed before, so a newly selected
        // category fully replaces the old textbook rows.
        mSimpleAdapter2 = new SimpleListAdapter2(_mActivity, R.layout.item_list2, gradeTextbooksList,mFlag,mGrade);
        mRightList.setAdapter(mSimpleAdapter2);
    }

    @Override
    public void showMaterialName(String materialName) {

        // Once shown, the name layout stays visible; later calls only change the text.
        mMaterialNameLayout.setVisibility(View.VISIBLE);
        mMaterialName.setText(materialName);
    }

    @Override
    public void setPresenter(PersonContract.Presenter presenter) {

    }

    /**
     * Draws a thin lightGray line under each row and reserves matching space so the line does not
     * overlap the next row.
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
            // Pushes the next row down by dividerHeight, which makes room for the line onDraw
            // paints at the child's bottom edge.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            super.onDraw(c, parent, state);

            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            // The line spans the padded content width; for example, a width of 400 with 16 padding
            // on each side gives a left of 16 and a right of 384.
            int right = parent.getWidth() - parent.getPaddingRight();

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // Covers from the child's bottom edge to dividerHeight pixels below it, which is
                // exactly the gap reserved by getItemOffsets.
                c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
            }
        }
    }
}
