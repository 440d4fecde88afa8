/*
 * Runs a phone-number screen that either registers a new account or binds a phone to a third-party
 * login, chosen by the "isThird" argument. In onCreate the fragment registers itself on the
 * presenter as both the enter and the verify callback. Results come back through the interface
 * methods below. Tapping the SMS button checks the number, starts a 60-second countdown on that
 * button and asks the presenter for a code. Submitting asks the presenter to check the code, and
 * checkVerificationCodeOk then starts registration. registerOk saves the account to preferences
 * and then either opens the main screen and binds the device for push, or shows a done dialog that
 * leads to grade selection.
 */
package com.galdetec.welvitra.activities.login;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.guide.SelectGradeActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.contant.Constants;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.fragments.GuideRegisterDoneFragment;
import com.galdetec.welvitra.fragments.ThirdPartLoginFragment;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.CountDownTimerUtils;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PackageUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.views.ToastFragment;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 绑定手机号.
 */

public class RegisterFragment extends BaseSwipeBackFragment implements View.OnClickListener, PersonContract.EnterInterface, PersonContract.VerifyInterface {

    public static final String TAG = "RegisterFragment";

    private Button mRegisterDone, mGetSms;
    private EditText mSphone, mSms, mReferee;
    /**
     * Replaced in initArgs. It decides whether a "1037" message opens the third-party dialog, and
     * it is passed on to register.
     */
    private int loginWay = Constants.LOGIN_WAY_SYSTEM;
    /**
     * initArgs turns an absent "openid" into "" through getString's default. "pictures" has no
     * default, so it can be null.
     */
    private String openid;
    private Dialog mDialog;
    private CountDownTimerUtils mCountDownTimerUtils;
    private CompositeSubscription mCompositeSubscription;
    private int mFlag; // 1：第三方登录中绑定手机号，0：手机号注册
    private ToastFragment toastFragment;
    private LinearLayout mLayoutBack;
    private TextView mTitle;
    private String pictures;
    private LinearLayout rightLayout;
    private TextView mTitleRight;

    /**
     * The casts in onCreate require getPersonPresenter to return a PersonPresenter, or they throw
     * ClassCastException.
     */
    private PersonContract.Presenter mPresenter;
    private PersonalViewModle personalViewModle;
    /**
     * Assigned only in registerOk on the non-bind path. The "i_know" click dismisses it, so that
     * click can only come after this dialog has been shown.
     */
    private GuideRegisterDoneFragment registerDoneFragment;

    /**
     * Stores the four values under the exact keys initArgs reads back. Only an isThird of exactly
     * 1 selects the bind-phone flow, and every other value is treated as plain registration.
     */
    public static RegisterFragment newInstance(int isThird, int loginWay, String openid, String pictures) {
        Bundle args = new Bundle();
        args.putInt("isThird", isThird);
        args.putInt("loginWay", loginWay);
        args.putString("openid", openid);
        args.putString("pictures", pictures);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personalViewModle = Injection.obtainPersonViewModle(getActivity());
        mPresenter = getPersonPresenter();
        ((PersonPresenter) mPresenter).setmEnterInterface(this);
        ((PersonPresenter) mPresenter).setmVerifyInterface(this);
        // This must run in onCreate, before onCreateView, because initViews branches on mFlag.
        // getArguments must not be null, so the fragment has to be built through newInstance.
        initArgs(getArguments());
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_register, container, false);
        initViews(view);
        return attachToSwipeBack(view);
    }

    private void initArgs(Bundle arguments) {
        mFlag = arguments.getInt("isThird");
        loginWay = arguments.getInt("loginWay");
        openid = arguments.getString("openid", "");
        pictures = arguments.getString("pictures");
    }

    private void initViews(View v) {
        mLayoutBack = (LinearLayout) v.findViewById(R.id.linearLayout_header_public_back);
        mLayoutBack.setOnClickListener(this);
        mTitle = (TextView) v.findViewById(R.id.tv_header_tab1);
        mTitle.setText(R.string.text_register2);
        rightLayout = (LinearLayout) v.findViewById(R.id.right_Layout);
        rightLayout.setOnClickListener(this);
        rightLayout.setVisibility(View.GONE);
        mTitleRight = (TextView) v.findViewById(R.id.tv_right);
        mTitleRight.setText(R.string.text_login2);
        //判断是否是第三方登录
        if (1 == mFlag){
            //是第三方登录 显示绑定手机号
            mTitle.setText(R.string.text_bind_phone);
            mTitleRight.setVisibility(View.GONE);
        }else {
            //不是第三方登录
            mTitle.setText(R.string.text_register2);
            mTitleRight.setVisibility(View.VISIBLE);
        }
        mSphone = (EditText) v.findViewById(R.id.sphone);
        mSms = (EditText) v.findViewById(R.id.sms);

        mRegisterDone = (Button) v.findViewById(R.id.registerDone);

        mRegisterDone.setOnClickListener(this);
        mGetSms = (Button) v.findViewById(R.id.get_sms);
        mGetSms.setOnClickListener(this);
        mReferee = (EditText) v.findViewById(R.id.referee);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.get_sms:
                String phone = mSphone.getText().toString();
                // Only the trimmed text is checked: it must be non-blank and exactly 11
                // characters. The presenter receives the trimmed text.
                if ("".equals(phone.trim())) {
                    MyToast.showToast(getActivity(), "手机号不能为空");
                    return;
                }
                if ((phone.trim().length() != 11)) {
                    MyToast.showToast(getActivity(), "无效手机号");
                    return;
                }

                // 倒计时
                mSms.requestFocus();
                // A new timer is created for each valid tap: 60000 ms in total with a 1000 ms
                // tick, which gives 60 ticks on the SMS button.
                mCountDownTimerUtils = new CountDownTimerUtils(mGetSms, 60000, 1000);
                mCountDownTimerUtils.start();

                mPresenter.getVerificationCode(phone.trim(), 1);

                break;
            case R.id.linearLayout_header_public_back:
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard, using the tapped view's window token, before going back.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                backPress();
                break;

            case R.id.registerDone:

                phone = mSphone.getText().toString();
                if ("".equals(phone.trim())) {
                    MyToast.showToast(getActivity(), "手机号不能为空");
                    return;
                }

                if ((phone.trim().length() != 11)) {
                    MyToast.showToast(getActivity(), "无效手机号");
                    return;
                }

                String code = mSms.getText().toString();
                // The loading dialog stays up until showMessage or registerOk hides it. The code
                // is sent exactly as typed, with no local empty or length check.
                showLoadingIndicator(true);
                mPresenter.checkPhoneValidateCode(phone.trim(), code);
                // The code is read before the field is cleared, so a failed check means the user
                // has to type the code again.
                mSms.setText("");

                break;
            case R.id.knowed:

                mDialog.dismiss();

                break;
            case R.id.i_know:
                // registerOk passes this fragment as the dialog's listener, which is how this
                // click arrives here. The dialog is dismissed before the grade-selection screen
                // opens.
                registerDoneFragment.dismiss();
                // 跳转 年级选择 页面
                ActivityUtil.goActivity(getActivity(), SelectGradeActivity.class);

                break;
            default:
                break;
        }
    }


    @Override
    public void setPresenter(PersonContract.Presenter presenter) {

    }

    @Override
    public void loginSuccess(Person person) {

    }

    private void login() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("isLogined", true);
        // NEW_TASK with CLEAR_TASK removes the current task, so Back from the main screen can't
        // return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(intent);

        bindAppId(getActivity());
    }

    /**
     * 绑定阿里推送AppId
     *
     * @param context
     */

    public void bindAppId(Context context) {
        String tokenString = PreferenceHelper.getPersonToken(context);
        String loginName = PreferenceHelper.getLoginName(context);
        String sysVersion = PackageUtil.getSystemVersion();
        String appVersion = PackageUtil.getVersionName(context);
        String model = PackageUtil.getSystemModel();
        String uniqueId = PreferenceHelper.getValue(getActivity(), "et_version");
        // The fields are joined with underscores: appVersion "A", uniqueId "U", sysVersion "S" and
        // model "M" give "A_U_S_M".
        String resource = appVersion + "_" + uniqueId + "_" + sysVersion + "_" + model;
        Long personId = PreferenceHelper.getPersonId(context);

        // Without a push service there is no device id, so the method logs the problem and skips
        // binding.
        if (PushServiceFactory.getCloudPushService() == null) {
            EtLog.e("MainFragment", " aliyun push SDk环境初始化失败");
            return;
        }
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        EtLog.d("MainFragment", "deviceId : " + deviceId);
        String deviceModel = PackageUtil.getSystemModel();

        // The person id is turned into an Integer through its decimal string, so it must fit in an
        // int. Observing with this fragment as lifecycle owner stops updates once it is destroyed.
        // Success is only logged, and an error is ignored.
        personalViewModle.appBindding(tokenString, loginName, "1", deviceId, resource, Integer.valueOf(String.valueOf(personId)), deviceModel, uniqueId).observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                if (resource == null) {
                    return;
                }
                if (resource.status == Status.SUCCESS) {
                    EtLog.d("mainFrame", "bind appId ok");

                } else if (resource.status == Status.ERROR) {

                }


            }
        });

    }

    @Override
    public void showMessage(String msg) {
        if (mCountDownTimerUtils != null) {
            // cancel stops the countdown, and the direct onFinish call runs the timer's finish
            // step right away, so the button is reset when a message arrives.
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils.onFinish();
        }
        showLoadingIndicator(false);
        MyToast.showMessage(getActivity(), msg);
        // msg must not be null. The dialog opens only for "1037" and only when loginWay is 0 or 1,
        // and it receives the phone trimmed.
        if (msg.equals("1037") && (loginWay == Constants.LOGIN_WAY_QQ || loginWay == Constants.LOGIN_WAY_WEIXIN)) {
            String phoneNum = mSphone.getText().toString().trim();
            // The dialog is given the presenter, the trimmed phone, loginWay and openid, and is
            // shown through the activity's fragment manager with an empty tag.
            new ThirdPartLoginFragment(mPresenter, phoneNum, loginWay, openid).show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void getVerificationCodeOk() {

    }

    @Override
    public void checkVerificationCodeOk() {

        String referee = mReferee.getText().toString().trim();
        // The phone is read again from the field at this moment and trimmed. The subscription is
        // added to the composite, so onDestroy can unsubscribe a registration that is still
        // pending.
        Subscription subscribe = mPresenter.register(mSphone.getText().toString().trim(), loginWay, openid, pictures, referee, "3");
        mCompositeSubscription.add(subscribe);
    }

    @Override
    public void registerOk(Person user) {

        // These keys are handed to savePerson. The phone is saved separately, and the stored
        // "sms_code" is then removed from the default preferences.
        Map<String, String> map = new HashMap<>();
        map.put("person.loginName", user.getLoginName());
        map.put("person.userId", String.valueOf(user.getPersonid()));
        map.put("person.token", user.getTokenString());
        map.put("person.oldtoken", user.getTokenStringOld());
        map.put("person.pictures", user.getPictures());

        // 注册成功保存用户信息
        PreferenceHelper.savePerson(getActivity(), map);
        PreferenceHelper.saveValue(getActivity(), "person.phone", user.getPhone());
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mSharedPreferences.edit().remove("sms_code").apply();
        showLoadingIndicator(false);
        EtLog.setLogFileName(user.getLoginName());
        // The bind-phone flow goes straight to the main screen. Plain registration first shows the
        // done dialog, whose "i_know" button leads to grade selection.
        if (mFlag == 1) {
            login();
        } else {
            //选择年级
            registerDoneFragment = GuideRegisterDoneFragment.newInstance();
            registerDoneFragment.setListener(this);
            registerDoneFragment.show(getFragmentManager(), "");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        if (active) {
            // Each call dismisses any earlier dialog, then creates a new one and replaces the
            // reference.
            if (toastFragment != null) {
                toastFragment.dismissAllowingStateLoss();
            }
            toastFragment = ToastFragment.newInstance(getString(R.string.loading));
            toastFragment.show(getActivity().getSupportFragmentManager());
        } else {
            if (toastFragment != null) {
                // The reference is kept after dismissing, so a later call with true dismisses it
                // again before it is replaced.
                toastFragment.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity, so callers can check this
        // before the fragment's views are touched.
        return isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes any pending registration and stops the countdown, so neither one calls back
        // into a destroyed fragment.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }
}
