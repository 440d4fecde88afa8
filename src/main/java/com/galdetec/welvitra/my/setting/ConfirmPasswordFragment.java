/*
 * Final step of a password change: the user enters the new password twice and it is sent through
 * the shared PersonPresenter. ModifyPasswordFragment creates this screen with a phone number and a
 * flag. When the flag is 1, the password is reset by phone number; any other value changes it with
 * the stored login token. When the presenter calls confirm, the stored person data is cleared and
 * the app restarts on the login guide.
 */
package com.galdetec.welvitra.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.login.LoginGuideActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ConfirmPasswordFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ConfirmPasswordFragment extends BaseSwipeBackFragment implements View.OnClickListener, PersonContract.ViewConfirmPw {
    /**
     * Despite their names, ARGS_PARAM1 holds the int mode flag and ARGS_PARAM2 holds the phone
     * string.
     */
    public static final String ARGS_PARAM1 = "get_back_pw";
    public static final String ARGS_PARAM2 = "sphone";
    public static final String TAG = "ConfirmPasswordFragment";
    private String mPhone;
    private PersonContract.Presenter mPresenter;
    private Button mConfirm;
    private LinearLayout mLayoutBack;
    private TextView mTitle;
    private EditText mPw;
    private EditText mPw2;
    /**
     * Mode flag read from ARGS_PARAM1. It stays 0 when there are no arguments, and 0 selects the
     * token-based path in onClick.
     */
    private int value;

    public ConfirmPasswordFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values in the argument bundle rather than in fields, so onCreate reads them back
     * even when the fragment is recreated.
     */
    public static ConfirmPasswordFragment newInstance(String phone, int value) {
        Bundle args = new Bundle();
        args.putString(ARGS_PARAM2, phone);
        args.putInt(ARGS_PARAM1, value);
        ConfirmPasswordFragment fragment = new ConfirmPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            value = args.getInt(ARGS_PARAM1);
            mPhone = args.getString(ARGS_PARAM2);
        }

        // Registers this fragment as the presenter's ViewConfirmPw target in onCreate, before any
        // click can trigger a request, so that the result callbacks reach this screen. The cast
        // requires the presenter to be a PersonPresenter.
        mPresenter = getPersonPresenter();
        ((PersonPresenter) mPresenter).setmViewConfirmPw(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentRootView = inflater.inflate(R.layout.activity_confirm_password, container, false);
        initViews(fragmentRootView);
        // Unlike the other setting screens, this returns the root view without attachToSwipeBack.
        return fragmentRootView;
    }

    /**
     * <p>方法描述：初始化View相关信息</p>
     */
    protected void initViews(View fragmentRootView) {
        fixStatusBar(fragmentRootView);
        mLayoutBack = (LinearLayout) fragmentRootView.findViewById(R.id.linearLayout_header_public_back);
        mLayoutBack.setOnClickListener(this);

        mTitle = (TextView) fragmentRootView.findViewById(R.id.tv_header_tab1);
        mTitle.setText(R.string.text_change_password);

        mPw = (EditText) fragmentRootView.findViewById(R.id.newPw);
        mPw2 = (EditText) fragmentRootView.findViewById(R.id.newPw2);
        mConfirm = (Button) fragmentRootView.findViewById(R.id.confirm);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                String newPw = mPw.getText().toString();
                String newPw2 = mPw2.getText().toString();
                // Both fields are compared as typed, with no trimming. A space-only entry is
                // therefore not empty, and "abc" against "abc " counts as a mismatch.
                if ("".equals(newPw) || "".equals(newPw2)) {
                    Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (!newPw.equals(newPw2)) {
                    Toast.makeText(getActivity(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // A value of 1 resets the password by phone number. Any other value, including
                    // the 0 that SettingFragment passes, falls through to the token path.
                    if (value == 1) {
                        mPresenter.updatePWByPhone(mPhone, newPw);
                    } else {
                        // The token is read from preferences at click time, so it must still be
                        // stored; confirm clears it only after success.
                        String token = PreferenceHelper.getPersonToken(getActivity());
                        mPresenter.modifyPassword(token, newPw);
                    }
                }
                break;
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
        }
    }

    /**
     * Kept empty because the presenter is already obtained and bound in onCreate.
     */
    @Override
    public void setPresenter(PersonContract.Presenter presenter) {

    }

    @Override
    public void showLoadingIndicator(boolean active) {

    }

    @Override
    public void showMessage(String message) {
        MyToast.showMessage(getActivity(), message);
    }

    /**
     * ViewConfirmPw success callback. It clears the stored person info before leaving, so the
     * login guide starts with no saved session.
     */
    @Override
    public void confirm() {
        PreferenceHelper.clearPersonInfo(getActivity());
        Intent intent = new Intent(getActivity(), LoginGuideActivity.class);
        /**
         * 防止多次跳转到登录界面
         */
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);

    }

    @Override
    public boolean isActive() {
        // Tied to isAdded, so it reports false once the fragment has been detached from its
        // activity.
        return isAdded();
    }
}
