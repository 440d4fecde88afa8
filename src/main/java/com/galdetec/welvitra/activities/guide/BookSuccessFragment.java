/*
 * Confirmation page shown after a class is booked. It receives the teacher name and class time as
 * arguments and, on each start, loads that teacher's details through the personal view model. It
 * binds them into a data-binding layout whose card opens a teacher details activity. Swipe-back is
 * turned off and the back key is redirected, so going back restarts MainActivity as a fresh task.
 * The status bar is switched to light mode when the view is created, and the returned value is
 * handed back to StatusBarDarkMode in onStop.
 */
package com.galdetec.welvitra.activities.guide;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.databinding.ActivityBookMaterialSuccessBinding;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.StatusBarUtil;
import com.galdetec.welvitra.views.ToastFragment;
import com.galdetec.welvitra.views.tagflow.TagFlowLayout;

public class BookSuccessFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    /**
     * newInstance writes these keys and onCreateView reads them back, so a caller building the
     * fragment another way must supply both.
     */
    public static final String ARG_TEACHERNAME = "teacherName";
    public static final String ARG_CLASSTIME = "classTime";

    private String mTName;
    private String mClassTime;
    private TeacherInfo mTeacherInfo;
    private ActivityBookMaterialSuccessBinding mDataBinding;
    private PersonalViewModle personalViewModle;
    private CardView mTeacherInfoCard;
    private TagFlowLayout mTeacherTag;
    private ToastFragment toastFragment;
    /**
     * Value returned by StatusBarLightMode, kept so onStop can pass it back when restoring the
     * dark status bar.
     */
    private int type;

    public static BookSuccessFragment newInstance(String name, String classTime) {
        Bundle args = new Bundle();
        args.putString(ARG_TEACHERNAME, name);
        args.putString(ARG_CLASSTIME, classTime);
        BookSuccessFragment fragment = new BookSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        personalViewModle = Injection.obtainPersonViewModle(getActivity());
        type = StatusBarUtil.StatusBarLightMode(getActivity());
        // With no arguments both fields stay null, and onStart then asks for teacher info with a
        // null name.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mTName = bundle.getString(ARG_TEACHERNAME);
            mClassTime = bundle.getString(ARG_CLASSTIME);
        }
        View view = inflater.inflate(R.layout.activity_book_material_success, container, false);
        mDataBinding = DataBindingUtil.bind(view);
        initViews(view);
        return attachToSwipeBack(view);
    }

    @Override
    public void onStop() {
        super.onStop();
        StatusBarUtil.StatusBarDarkMode(getActivity(), type);
    }

    private void initViews(View view) {
        // With swipe-back disabled, back is handled only by onBackPressedSupport, which goes to
        // the main screen instead of the booking page underneath.
        setSwipeBackEnable(false);
        fixStatusBar(view);
        mTeacherInfoCard = mDataBinding.teacherInfo;
        mTeacherInfoCard.setOnClickListener(this);
        mDataBinding.goToClass.setOnClickListener(this);
        mTeacherTag = mDataBinding.teacherTag;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart makes a new request and registers a new observer bound to this fragment's
        // lifecycle, so returning to the page reloads the teacher. Statuses other than SUCCESS and
        // ERROR are ignored.
        personalViewModle.showTeacherInfo(mTName).observe(this, new Observer<Resource<TeacherInfo>>() {
            @Override
            public void onChanged(@Nullable Resource<TeacherInfo> teacherInfoResource) {
                Status status = teacherInfoResource.status;
                if (status == Status.SUCCESS) {
                    showTeacherInfo(teacherInfoResource.data);
                } else if (status == Status.ERROR) {
                    showMessage(teacherInfoResource.message);
                }
            }
        });
    }

    private void goToMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("isLogined", true);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task and makes
        // the new MainActivity its root, so back from the main screen does not return to the
        // booking flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_to_class:
                goToMain();
                break;
            case R.id.teacher_info:
                Intent intent = new Intent(getActivity(), TeacherInfoActivity.class);
                intent.putExtra("extra_teacher", mTeacherInfo);
                getActivity().startActivity(intent);
                // The two slide animations replace the default transition for this one activity
                // start.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled, so this fragment is not popped by the
        // default behaviour.
        goToMain();
        return true;
    }

    public void showTeacherInfo(TeacherInfo teacherInfo) {
        // The class time from the arguments is written onto the loaded object before binding. Both
        // the card and the extra sent to the details activity therefore carry it.
        teacherInfo.setClassTime(mClassTime);
        mTeacherInfo = teacherInfo;
        mDataBinding.setTeacherInfo(teacherInfo);
        // executePendingBindings pushes the new values into the views now instead of at the next
        // frame. The star count is then set directly on the rating bar.
        mDataBinding.executePendingBindings();
        mDataBinding.teacherInfoLayout.ratingBar.setStar(teacherInfo.getStarNum());
    }

    public void showMessage(String str) {
        MyToast.showMessage(getActivity(), str);
    }

    public void showLoadingIndicator(boolean active) {
        if (active) {
            toastFragment = ToastFragment.newInstance("");
            toastFragment.show(getActivity().getSupportFragmentManager());
        } else {
            toastFragment.dismissAllowingStateLoss();
        }
    }
}
