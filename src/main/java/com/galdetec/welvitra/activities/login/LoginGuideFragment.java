/*
 * Runs the guide-style login screen with phone and password fields plus links to registration,
 * password recovery and an intro video. onClick dispatches every tap; a login tap gathers a device
 * UUID and a version and model string and calls loginApp, which observes the view model's LiveData
 * and routes SUCCESS to loginSuccess and ERROR to showMessage. loginSuccess saves the user and
 * both tokens and restarts the task on the grade picker or the main screen; showMessage opens
 * RegisterFragment for two codes. registerOk saves a new user and shows a done dialog whose button
 * click comes back to onClick.
 */
package com.galdetec.welvitra.activities.login;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.guide.ClassLiveActivity;
import com.galdetec.welvitra.activities.guide.SelectGradeActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseFragment;
import com.galdetec.welvitra.contant.Constants;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.source.httpremote.PersonRemoteDataSource;
import com.galdetec.welvitra.data.source.local.PersonLocalDataSource;
import com.galdetec.welvitra.data.source.repository.PersonRepository;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.fragments.GuideRegisterDoneFragment;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.my.setting.ModifyPasswordActivity;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.CountDownTimerUtils;
import com.galdetec.welvitra.utils.DeviceUuidFactory;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PackageUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.StatusBarUtil;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.views.ToastFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 引导输入：登录Fragment
 */

public class LoginGuideFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "LoginGuideFragment";
    /**
     * Never reassigned in this class; it is passed as the openid when showMessage opens
     * RegisterFragment.
     */
    private String openid = "";
    private int loginWay = Constants.LOGIN_WAY_SYSTEM;

    private RelativeLayout mParentLayout;
    private EditText mPassword;
    private CheckBox mEyePassword;
    private TextView mLogin,mRegisterTv;
    private EditText mLoginName;
    private TextView mGetBackPw;
    private PersonalViewModle personalViewModle;
    private ToastFragment toastFragment;
    /**
     * Fetched once in onCreate and reused by hideSoftInput.
     */
    private InputMethodManager imm;
    /**
     * Value returned by StatusBarLightMode in onCreate, handed back to StatusBarDarkMode when the
     * fragment is hidden.
     */
    private int type;
    private ImageView mWechatImageView, mQQImageView, mClassLive;

    /**
     * Only read in showMessage, where a present timer is cancelled and finished.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Set only by registerOk; the i_know click dismisses it.
     */
    private GuideRegisterDoneFragment registerDoneFragment;

    private Context mContext;

    /**
     * Builds a new PersonPresenter on every call from the repository and data source getInstance
     * calls; _mActivity must already be set, because its application context is read here.
     */
    public PersonContract.Presenter getPersonPresenter(){
        PersonPresenter personPresenter = new PersonPresenter(
                PersonRepository.getInstance(PersonLocalDataSource.getInstance(_mActivity.getApplicationContext()),
                        PersonRemoteDataSource.getInstance())
        );
        return personPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Light status bar mode is applied before super.onCreate, and its return value is kept in
        // type for later restoring.
        type = StatusBarUtil.StatusBarLightMode(getActivity());
        super.onCreate(savedInstanceState);
        personalViewModle = Injection.obtainPersonViewModle(getActivity());
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding switches the status bar back to dark mode with the stored type; showing again
        // reapplies light mode.
        if(hidden)
            StatusBarUtil.StatusBarDarkMode(getActivity(),type);
        else
            StatusBarUtil.StatusBarLightMode(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.activity_login_guide, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mParentLayout = (RelativeLayout) view.findViewById(R.id.backgroundLayout);
        // Tapping the empty background hides the keyboard.
        mParentLayout.setOnClickListener(this);

        // The login name is read from the field with id phone.
        mLoginName = (EditText) view.findViewById(R.id.phone);
        mPassword = (EditText) view.findViewById(R.id.password);
        mGetBackPw = (TextView) view.findViewById(R.id.getBackPw);
        mGetBackPw.setOnClickListener(this);
        mLogin = (TextView) view.findViewById(R.id.login);
        mLogin.setOnClickListener(this);
        mRegisterTv = (TextView) view.findViewById(R.id.register);
        mRegisterTv.setOnClickListener(this);
        mClassLive = (ImageView) view.findViewById(R.id.class_live);
        mClassLive.setOnClickListener(this);
        mEyePassword = (CheckBox) view.findViewById(R.id.eyePassword);
        mEyePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // After the input type changes, the cursor is put at the end of the text, e.g. at
                // position 6 for a six-character password.
                mPassword.setSelection(mPassword.getText().toString().length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.backgroundLayout:
                hideSoftInput();
                break;
            case R.id.class_live:
                // Opens ClassLiveActivity with a fixed video address passed in arg_video_uri.
                intent = new Intent(getActivity(), ClassLiveActivity.class);
                intent.putExtra("arg_video_uri", "http://resources.example/app/public/video/home.mp4");
                startActivity(intent);
                break;
            case R.id.login:
                String loginName = mLoginName.getText().toString().trim();
                String loginPw = mPassword.getText().toString();
                // A blank name after trimming stops the login with a toast; the password is not
                // checked here.
                if (loginName == null || "".equals(loginName)) {
                    Toast.makeText(getActivity(), "用户名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Device data for the request: a UUID from DeviceUuidFactory, plus version, brand
                // and model strings.
                UUID deviceId = new DeviceUuidFactory(getActivity()).getDeviceUuid();
                String systemVersion = PackageUtil.getSystemVersion();
                String deviceVersionName = PackageUtil.getVersionName(getActivity());
                String deviceBrand = PackageUtil.getDeviceBrand();
                String deviceModel = PackageUtil.getSystemModel();
                String etVersion = PreferenceHelper.getValue(getActivity(), "et_version");
                // Parts are joined with underscores in the order app version name, et_version,
                // system version, brand, model; e.g. 2.0, 5, 9, brandA and modelB give
                // 2.0_5_9_brandA_modelB.
                String deviceInfo = deviceVersionName + "_" + etVersion + "_" +
                        systemVersion + "_" + deviceBrand + "_" + deviceModel;

                // This screen logs in through loginApp, not login, and sends the UUID in its
                // string form as deviceId.
                loginApp(loginName, loginPw, deviceId.toString(),
                        deviceInfo, deviceInfo, etVersion);
                break;
            case R.id.register: //注册
                ActivityUtil.goActivity(getActivity(), RegisterActivity.class);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.getBackPw: //找回密码
                // Recovery opens ModifyPasswordActivity with extra_flag 1 and a slide-in
                // animation.
                intent = new Intent();
                intent.putExtra("extra_flag", 1);
                intent.setClass(getActivity(), ModifyPasswordActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Reached after registerOk has made this fragment the done dialog's listener; the
            // dialog is dismissed and the grade picker opened without clearing the task.
            case R.id.i_know: //我知道了
                registerDoneFragment.dismiss();
                ActivityUtil.goActivity(getActivity(), SelectGradeActivity.class);
                break;
        }
    }

    private void login(String loginName, String password, int loginWay, String openid) {
        showLoadingIndicator(true);
        LiveData<Resource<Person>> resourceLiveData = personalViewModle.login(loginName, password, loginWay, openid, "3");
        resourceLiveData.observe(this, new Observer<Resource<Person>>() {
            @Override
            public void onChanged(@Nullable Resource<Person> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS:
                        loginSuccess(resource.data);//登录成功
                        break;
                    case ERROR:
                        showMessage(resource.message);//登录失败
                        break;
                }
            }
        });
    }

    /**
     * Shows the loading dialog, then observes a fresh LiveData from loginApp with this fragment as
     * lifecycle owner; null results and statuses other than SUCCESS and ERROR are ignored, leaving
     * the dialog shown.
     */
    private void loginApp(String loginName, String loginPw, String deviceId,
                          String deviceInfo, String deviceVersionName, String etVersion) {
        showLoadingIndicator(true);
        LiveData<Resource<Person>> resourceLiveData = personalViewModle.loginApp(loginName, loginPw, deviceId,
                deviceInfo, deviceVersionName, etVersion);
        resourceLiveData.observe(this, new Observer<Resource<Person>>() {
            @Override
            public void onChanged(@Nullable Resource<Person> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS:
                        loginSuccess(resource.data);//登录成功
                        break;
                    case ERROR:
                        showMessage(resource.message);//登录失败
                        break;
                }
            }
        });
    }

    @Override
    protected void hideSoftInput() {
        // Uses the login name field's window token with the manager fetched in onCreate.
        imm.hideSoftInputFromWindow(mLoginName.getWindowToken(), 0);
    }

    /**
     * Closes the loading dialog, stops a present countdown by cancelling it and then calling
     * onFinish directly, shows the toast, and only then checks for the codes that open
     * registration.
     */
    public void showMessage(String message) {
        showLoadingIndicator(false);
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils.onFinish();
        }

        MyToast.showMessage(getActivity(), message);
        // Both codes open RegisterFragment with first argument 1 and the current openid, differing
        // only in the second argument, 1 for 1040 and 0 for 1042; any other message only shows the
        // toast.
        if (message.equals("1040")) { //未注册
            start(RegisterFragment.newInstance(1, 1, openid, ""));
        } else if (message.equals("1042")) { //未绑定
            start(RegisterFragment.newInstance(1, 0, openid, ""));
        }
    }

    /**
     * Each show replaces toastFragment with a new dialog with an empty message; hide checks for
     * null, so hiding before any show does nothing.
     */
    public void showLoadingIndicator(boolean show) {
        if (show) {
            toastFragment = ToastFragment.newInstance("");
            toastFragment.show(getActivity().getSupportFragmentManager());
        } else {
            if (toastFragment != null)
                toastFragment.dismissAllowingStateLoss();
        }
    }


    public void loginSuccess(Person person) {

        hideSoftInput();

        // The saved login name is the field text as typed, untrimmed, though the request used the
        // trimmed name; e.g. typing " abc" stores " abc", while the log file name below uses the
        // name from the returned Person.
        String loginName = mLoginName.getText().toString();

        Map<String, String> personmap = new HashMap<>();
        personmap.put("person.loginName", loginName);
        personmap.put("person.userId", String.valueOf(person.getPersonid()));
        personmap.put("person.token", person.getTokenString());
        // Unlike LoginFragment, the previous token is also saved, under person.oldtoken.
        personmap.put("person.oldtoken", person.getTokenStringOld());
        personmap.put("person.pictures", person.getPictures());

        PreferenceHelper.savePerson(getActivity(), personmap);
        PreferenceHelper.saveValue(getActivity(), "person.phone", person.getPhone());
        showLoadingIndicator(false);

        //设置日志文件名
        EtLog.setLogFileName(person.getLoginName());// 初始化登录用户名
        //跳转
        if (person.isFirst()) { //选择年级 （新用户）
            // guide_done is 0 while the grade guide is pending and 1 in the other branch.
            PreferenceHelper.saveValue(getActivity(), "guide_done", "0");
            Intent intent = new Intent(getActivity(), SelectGradeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);
        } else { //已经选择过年级直接跳主页
            PreferenceHelper.saveValue(getActivity(), "guide_done", "1");
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("isLogined", true);
            // MainActivity gets both isLogined and reLogined, and the task is cleared so back does
            // not return here.
            intent.putExtra("reLogined", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);
        }
        // Set after whichever screen was started.
        PreferenceHelper.saveValue(getActivity(), "reservationlist_refresh", "1");
    }

    /**
     * Saves a newly registered user's name, id, token and picture, removes sms_code from the
     * default SharedPreferences, marks the guide as pending, closes the loading dialog and shows
     * the done dialog with this fragment as its click listener.
     */
    public void registerOk(Person person) {
        Map<String, String> personmap = new HashMap<>();
        personmap.put("person.loginName", person.getLoginName());
        personmap.put("person.userId", String.valueOf(person.getPersonid()));
        personmap.put("person.token", person.getTokenString());
        personmap.put("person.pictures", person.getPictures());
        PreferenceHelper.savePerson(getActivity(), personmap);
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("sms_code").apply();
        PreferenceHelper.saveValue(getActivity(), "guide_done", "0");//初始值
        showLoadingIndicator(false);

        registerDoneFragment = GuideRegisterDoneFragment.newInstance();
        registerDoneFragment.setListener(this);
        registerDoneFragment.show(getFragmentManager(), "");

    }

    /**
     * Back finishes the whole activity instead of popping a fragment, and returning true marks the
     * press as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        getActivity().finish();
        return true;
    }
}
