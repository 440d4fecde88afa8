/*
 * First step of a password change: check the phone number, request an SMS code, then verify it.
 * The get-code button runs a countdown while a code is pending. Any message from the presenter
 * stops that countdown and hides the loading dialog. When the presenter reports a valid code,
 * ConfirmPasswordFragment is pushed with the phone number and the same flag. With flag 0, the code
 * is sent only to the phone number saved under "person.phone".
 */
package com.galdetec.welvitra.my.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.utils.CountDownTimerUtils;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.views.ToastFragment;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ModifyPasswordFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModifyPasswordFragment extends BaseSwipeBackFragment implements View.OnClickListener, PersonContract.VerifyInterface {
    public static final String ARG_MODIFY_FLAG = "arg_modify_flag";
    public static final String TAG = "ModifyPasswordFragment";
    /**
     * Mode flag read from the arguments. 0 limits the number to the registered phone and is passed
     * on unchanged to ConfirmPasswordFragment.
     */
    private int mFlag;
    private EditText mSphone;
    private EditText mSms;
    private Button mGetSms;
    private Button mNext;
    private LinearLayout mLayoutBack;
    private TextView mTitle;
    private PersonContract.Presenter mPresenter;
    private String mSmsCode;
    /**
     * Replaced with a new timer on each accepted code request. It stays null until the first
     * request, which is why showMessage checks it first.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Holds the most recent loading dialog so that showLoadingIndicator(false) can dismiss it.
     */
    private ToastFragment toastFragment;

    public ModifyPasswordFragment() {
        // Required empty public constructor
    }

    public static ModifyPasswordFragment newInstance(int modifyFlag) {
        ModifyPasswordFragment fragment = new ModifyPasswordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODIFY_FLAG, modifyFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this fragment as the presenter's VerifyInterface, so the code request and code
        // check report back here.
        mPresenter = getPersonPresenter();
        ((PersonPresenter) mPresenter).setmVerifyInterface(this);
        Bundle args = getArguments();
        if (args != null) {
            mFlag = args.getInt(ARG_MODIFY_FLAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_modify_password, container, false);
        initViews(view);
        return attachToSwipeBack(view);
    }

    private void initViews(View view) {
        mLayoutBack = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mLayoutBack.setOnClickListener(this);
        mTitle = (TextView) view.findViewById(R.id.tv_header_tab1);
        mTitle.setText(R.string.text_change_password);
        mNext = (Button) view.findViewById(R.id.next);
        mNext.setOnClickListener(this);
        mSphone = (EditText) view.findViewById(R.id.sphone);
        mSms = (EditText) view.findViewById(R.id.sms);
        mGetSms = (Button) view.findViewById(R.id.getSms);
        mGetSms.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getSms:
                String sphone = mSphone.getText().toString().trim();
                if ("".equals(sphone.trim())) {
                    MyToast.showToast(getActivity(), "手机号不能为空");
                } else if (sphone.trim().length() != 11) {
                    MyToast.showToast(getActivity(), "无效手机号");
                } else {
                    // In flag-0 mode, any number that differs from the stored "person.phone" value
                    // is rejected before the countdown starts. A missing stored value rejects
                    // every number.
                    if (mFlag == 0) {
                        String phone = PreferenceHelper.getValue(getActivity(), "person.phone");
                        if (!sphone.trim().equals(phone)) {
                            MyToast.showToast(getActivity(), "不是您的注册手机号");
                            return;
                        }
                    }
                    // The countdown starts before the request is sent, so the button is already
                    // counting down while the request is still pending.
                    mCountDownTimerUtils = new CountDownTimerUtils(mGetSms, 60000, 1000);
                    mCountDownTimerUtils.start();
                    mPresenter.getVerificationCode(sphone, 2);
                }
                break;
            case R.id.linearLayout_header_public_back:
                backPress();
                break;

            case R.id.next:
                String phone2 = mSphone.getText().toString().trim();
                if ("".equals(phone2.trim())) {
                    MyToast.showToast(getActivity(), "手机号不能为空");
                } else if (phone2.trim().length() != 11) {
                    MyToast.showToast(getActivity(), "无效手机号");
                } else {
                    // The code is sent exactly as typed, untrimmed and possibly empty. The phone
                    // number is checked again here because the field may have changed since the
                    // code was requested.
                    String smsCode = mSms.getText().toString();
                    mPresenter.checkPhoneValidateCode(phone2, smsCode);
                }
                break;
        }
    }

    @Override
    public void setPresenter(PersonContract.Presenter presenter) {

    }

    @Override
    public void showLoadingIndicator(boolean active) {
        if (active) {
            // Each active call creates and shows a new dialog, replacing the stored reference.
            toastFragment = ToastFragment.newInstance(getString(R.string.loading));
            toastFragment.show(getActivity().getSupportFragmentManager(), "smsTag");
        } else {
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state, when a plain dismiss would throw.
            if (toastFragment != null)
                toastFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showMessage(String message) {
        // Any message, whether success or error, ends the countdown early. cancel stops the ticks,
        // and onFinish is then called directly so the button gets the end state that onFinish
        // applies.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils.onFinish();
        }
        showLoadingIndicator(false);
        MyToast.showMessage(getActivity(), message);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Left empty, so after a code is sent the countdown simply keeps running.
     */
    @Override
    public void getVerificationCodeOk() {


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void checkVerificationCodeOk() {
        // Reads the phone field again at this moment and passes it on with mFlag, so the next
        // screen uses whatever number the field holds now.
        start(ConfirmPasswordFragment.newInstance(mSphone.getText().toString().trim(), mFlag));
    }
}
