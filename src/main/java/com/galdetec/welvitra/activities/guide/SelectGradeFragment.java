/*
 * Lets the user pick a grade from a wheel of ten labels and turns the choice into a grade code
 * string. Next opens SelectMaterialActivity with that code. Skip runs a presenter chain that takes
 * the first category and first textbook for the grade, saves it as the demo textbook, and opens
 * BookTimeActivity with the returned id. The fragment registers itself with the presenter as both
 * the select-material and show-material view, so the chain's callbacks arrive here. Each
 * subscription joins one CompositeSubscription, and one tracked loading dialog spans the chain.
 */
package com.galdetec.welvitra.activities.guide;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.guide.Category;
import com.galdetec.welvitra.bean.guide.GradeCategory;
import com.galdetec.welvitra.bean.guide.GradeTextBook;
import com.galdetec.welvitra.bean.guide.TextBook;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.databinding.ActivitySelectGradeBinding;
import com.galdetec.welvitra.fragments.LoadDialog;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SelectGradeFragment extends BaseSwipeBackFragment implements
        View.OnClickListener, PersonContract.ViewSelectMaterialFragment,PersonContract.ViewShowMaterialFragment {

    private TextView mTitle;
    /**
     * Wheel positions map to grade codes. The last entry, index 9, becomes "99", and every other
     * index i becomes i + 1. For example, index 6 gives "7".
     */
    private String[] data = new String[]{"小学一年级", "小学二年级", "小学三年级", "小学四年级",
            "小学五年级", "小学六年级", "初中一年级", "初中二年级", "初中三年级", "成人"};
    /**
     * Set only by the wheel listener. It is sent as-is by both Next and Skip.
     */
    private String mGrade;
    private Button mGradeNext;
    private ActivitySelectGradeBinding mDataBinding;
    private LinearLayout mLayoutBack;
    private PersonContract.Presenter mPersonPresenter;
    private LoadDialog eDialog;
    /**
     * Collects the subscriptions of every presenter call so one unsubscribe in onDestroy cancels
     * them all.
     */
    private CompositeSubscription mCompositeSubscription;
    private ArrayList<Category> mCategoryList = new ArrayList<>();

    public SelectGradeFragment() {
    }

    public static SelectGradeFragment newInstance() {
        SelectGradeFragment selectGradeFragment = new SelectGradeFragment();
        return selectGradeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeSubscription = new CompositeSubscription();
        // The casts that follow require the presenter to be a PersonPresenter. Registering as both
        // view roles routes showCategory, showTextBooks and saveDemoTextbooksSuccess here.
        mPersonPresenter = getPersonPresenter();
        ((PersonPresenter) mPersonPresenter).setmViewSelectMaterialFragment(this);
        ((PersonPresenter) mPersonPresenter).setmViewShowMaterialFragment(this);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before the base teardown stops pending steps of the chain from calling
        // back into a destroyed fragment.
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_select_grade, container, false);
        // The binding is attached to the already-inflated view, giving typed access to the title
        // layout's right-hand views.
        mDataBinding = DataBindingUtil.bind(view);
        initViews(view);
        setSwipeBackEnable(false);
        return view;
    }

    private void initViews(View view) {
        mLayoutBack = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);

        mLayoutBack.setVisibility(View.GONE);
        mTitle = (TextView) view.findViewById(R.id.tv_header_tab1);
        mTitle.setText("选择年级");

        mDataBinding.selectGradeTitleLayout.rightLayout.setVisibility(View.VISIBLE);
        TextView skip = mDataBinding.selectGradeTitleLayout.tvRight;
        skip.setOnClickListener(this);
        skip.setVisibility(View.VISIBLE);
        skip.setTextColor(getActivity().getResources().getColor(R.color.colorText_white));
        skip.setText("跳过");

        mGradeNext = (Button) view.findViewById(R.id.gradeNext);
        mGradeNext.setOnClickListener(this);

        List<String> dataList = Arrays.asList(data);
        WheelView wheelview = (WheelView) view.findViewById(R.id.wheelview);
        wheelview.setWheelAdapter(new ArrayWheelAdapter(getActivity())); // 文本数据源
        wheelview.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelview.setWheelData(dataList);  // 数据集合
        // Five rows are visible at once. The selected text is enlarged 1.3 times and the others
        // are drawn at half alpha.
        wheelview.setWheelSize(5); // 5个item
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textSize = 16;
        style.textColor = Color.DKGRAY;
        style.holoBorderColor = 0xFF37DB67;
        style.selectedTextZoom = 1.3f;
        style.textAlpha = 0.5f;
        wheelview.setStyle(style);

        wheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                if (position == data.length - 1) {
                    mGrade = "99";
                } else {
                    mGrade = String.valueOf(position + 1);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gradeNext:
                Intent intent = new Intent(getActivity(), SelectMaterialActivity.class);
                // The flag SHOW_MATERIAL is passed along, and SelectMaterialActivity forwards it
                // to SelectMaterialFragment.
                intent.putExtra(SelectMaterialActivity.EXTRA_GRADE, mGrade);
                intent.putExtra(SelectMaterialActivity.EXTRA_FLAG, ShowMaterialFragment.SHOW_MATERIAL);
                getActivity().startActivity(intent);
                break;
            // Skip chain: showTextbooksByGrade calls showCategory, which calls showTextbooks. That
            // leads to showTextBooks, which calls saveDemoTextbooks, which leads to
            // saveDemoTextbooksSuccess. The dialog opened here is closed on success, in
            // showMessage, or when the chain finds no data.
            case R.id.tv_right:
                showLoadingIndicator(true);
                // The stored person id is sent to the presenter as a string, together with the
                // current grade code.
                Long personId = PreferenceHelper.getPersonId(getActivity());
                Subscription subscribe = mPersonPresenter.showTextbooksByGrade(String.valueOf(personId), mGrade);
                mCompositeSubscription.add(subscribe);
                break;
        }
    }

    @Override
    public void setPresenter(PersonContract.Presenter presenter) {

    }

    @Override
    public void showPerson(Person person) {

    }

    @Override
    public void showCategory(GradeCategory category) {
        // The cast requires the returned list to be an ArrayList. With a null or empty list the
        // chain stops here and the dialog is dismissed.
        mCategoryList = (ArrayList<Category>) category.getGradeTextbooksList();
        if (mCategoryList != null && mCategoryList.size() > 0) {
            // Only the first category is used to look up textbooks.
            Category c = mCategoryList.get(0);
            Subscription subscribe = mPersonPresenter.showTextbooks(String.valueOf(c.getCategoryId())
                    , mGrade
                    , 0);
            mCompositeSubscription.add(subscribe);
        } else {
            showLoadingIndicator(false);
        }
    }

    @Override
    public void showTextBooks(GradeTextBook textbook) {
        // The first textbook becomes the demo textbook. With none, the chain stops and
        // dismisses the dialog.
        List<TextBook> gradeTextbooksList = textbook.getGradeTextbooksList();
        if (gradeTextbooksList != null && gradeTextbooksList.size() > 0) {
            TextBook textBook = gradeTextbooksList.get(0);
            int demoTextbookId = textBook.getTextbooksId();
            Long personId = PreferenceHelper.getPersonId(getActivity());
            Subscription subscribe = mPersonPresenter.saveDemoTextbooks(String.valueOf(personId)
                    , String.valueOf(demoTextbookId), 1, 0);
            mCompositeSubscription.add(subscribe);
        } else {
            showLoadingIndicator(false);
        }
    }

    @Override
    public void saveDemoTextbooksSuccess(Object o) {
        showLoadingIndicator(false);
        Intent intent = new Intent(getActivity(), BookTimeActivity.class);
        // The cast requires the success value to be a String. It is passed on as the order id
        // extra.
        intent.putExtra("extra_order_id", (String) o);
        getActivity().startActivity(intent);
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        // Each call with true closes any earlier dialog and creates a new one, kept in eDialog.
        if (active) {
            if (eDialog != null) {
                eDialog.dismissAllowingStateLoss();
            }
            eDialog = LoadDialog.init();
            // The dialog is shown through the fragment manager returned by getFragmentManager.
            eDialog.show(getFragmentManager());
        } else {
            // Dismissing with state loss allowed lets the chain close the dialog even after the
            // fragment's state has been saved.
            if (eDialog != null) {
                eDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still attached, so callers can tell if it can still take
        // callbacks.
        return isAdded();
    }

    @Override
    public void showMessage(String message) {
        // Any message from the presenter ends the loading state before the toast is shown.
        showLoadingIndicator(false);
        MyToast.showMessage(getActivity(),message);
    }
}
