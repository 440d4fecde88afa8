/*
 * Runs the username and password login screen inside a swipe-back container. Taps on the header,
 * login button and recovery link all reach onClick, which leaves, opens registration or password
 * recovery, or calls login. login shows a loading dialog and observes the view model's LiveData. A
 * SUCCESS result goes to loginSuccess, which stores the user in preferences and restarts the task
 * on the grade picker or the main screen, while an ERROR result goes to showMessage. Both outcomes
 * close the dialog through showLoadingIndicator(false), so a show must come before each hide.
 */
package com.galdetec.welvitra.activities.login;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.guide.SelectGradeActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.contant.Constants;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.my.setting.ModifyPasswordFragment;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.views.ToastFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录Fragment
 */

public class LoginFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    public static final String TAG = "LoginFragment";

    private LinearLayout mLayoutBack;
    private TextView mTitle;
    private LinearLayout rightLayout;
    private TextView mTitleRight;

    private EditText mPassword;
    private CheckBox mEyePassword;
    private Button mLogin;
    private EditText mLoginName;
    private TextView mGetBackPw;
    /**
     * Obtained from Injection in onCreate, before any click that can call login.
     */
    private PersonalViewModle personalViewModle;
    /**
     * Holds the loading dialog created by the latest showLoadingIndicator(true), so the matching
     * false call can dismiss it.
     */
    private ToastFragment toastFragment;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personalViewModle = Injection.obtainPersonViewModle(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_login, container, false);
        initViews(view);
        // The inflated layout is returned wrapped by attachToSwipeBack rather than directly.
        return attachToSwipeBack(view);
    }

    private void initViews(View view) {
        mLayoutBack = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mLayoutBack.setOnClickListener(this);
        mTitle = (TextView) view.findViewById(R.id.tv_header_tab1);
        mTitle.setText(R.string.text_login2);
        rightLayout = (LinearLayout) view.findViewById(R.id.right_Layout);
        rightLayout.setOnClickListener(this);
        rightLayout.setVisibility(View.VISIBLE);
        mTitleRight = (TextView) view.findViewById(R.id.tv_right);
        mTitleRight.setText(R.string.text_register2);
        mPassword = (EditText) view.findViewById(R.id.password);
        mEyePassword = (CheckBox) view.findViewById(R.id.eyePassword);
        // Toggling the eye checkbox switches the password field between visible and masked text;
        // TYPE_CLASS_TEXT is combined in because a variation flag alone names no input class.
        mEyePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        mLogin = (Button) view.findViewById(R.id.login_bt);
        mLogin.setOnClickListener(this);
        mLoginName = (EditText) view.findViewById(R.id.loginName);
        mGetBackPw = (TextView) view.findViewById(R.id.getBackPw);
        mGetBackPw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_header_public_back: //返回
                // The keyboard is hidden with the clicked view's window token before backPress, so
                // it does not stay open over the previous screen.
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                backPress();
                break;
            case R.id.login_bt:
                // Only the name is trimmed; the password is sent exactly as typed, spaces
                // included.
                String loginName = mLoginName.getText().toString().trim();
                String password = mPassword.getText().toString();
                // An empty or all-space name stops here with a toast and sends no request, e.g. "
                // " trims to "".
                if (loginName == null || "".equals(loginName)) {
                    Toast.makeText(getActivity(), "用户名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Form logins here always use the system login way with an empty openid.
                login(loginName, password, Constants.LOGIN_WAY_SYSTEM, "");
                break;
            case R.id.right_Layout: //注册
                ActivityUtil.goActivity(getActivity(), RegisterActivity.class);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.getBackPw:
                // Password recovery is pushed as a fragment inside this activity, unlike
                // registration, which starts its own activity.
                start(ModifyPasswordFragment.newInstance(1));
                break;
        }
    }

    /**
     * Each call creates a new LiveData observed with this fragment as lifecycle owner, so results
     * stop arriving once the fragment is destroyed; null results and statuses other than SUCCESS
     * and ERROR are ignored and leave the loading dialog showing.
     */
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
                        loginSuccess(resource.data);
                        break;
                    case ERROR:
                        showMessage(resource.message);
                        break;
                }
            }
        });

    }

    public void showMessage(String message) {
        showLoadingIndicator(false);
        MyToast.showMessage(getActivity(), message);

    }

    @Override
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rightLayout.getWindowToken(), 0);
    }

    /**
     * The keyboard is hidden and the user's values are written to preferences before startActivity
     * replaces the task.
     */
    public void loginSuccess(Person person) {

        hideSoftInput();

        // The login name from the server, the id as a string, the token and the picture go under
        // person.* keys in one savePerson call; the phone is saved on its own.
        Map<String, String> personmap = new HashMap<>();
        personmap.put("person.loginName", person.getLoginName());
        personmap.put("person.userId", String.valueOf(person.getPersonid()));
        personmap.put("person.token", person.getTokenString());
        personmap.put("person.pictures", person.getPictures());

        PreferenceHelper.savePerson(getActivity(), personmap);
        PreferenceHelper.saveValue(getActivity(), "person.phone", person.getPhone());
        showLoadingIndicator(false);
        //设置日志文件名
        EtLog.setLogFileName(person.getLoginName());// 初始化登录用户名
        //跳转
        if (person.isFirst()) { //选择年级 （新用户）
            // guide_done is written as 0 here and 1 in the other branch.
            PreferenceHelper.saveValue(getActivity(), "guide_done", "0");
            Intent intent = new Intent(getActivity(), SelectGradeActivity.class);
            // NEW_TASK together with CLEAR_TASK removes this activity and the rest of the task, so
            // back from the next screen does not return to login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);
        } else { //已经选择过年级直接跳主页
            PreferenceHelper.saveValue(getActivity(), "guide_done", "1");
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("isLogined", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);
        }
        // Written after either branch's startActivity, so it is set whichever screen opens.
        PreferenceHelper.saveValue(getActivity(), "reservationlist_refresh", "1");
    }

    /**
     * Each show creates a fresh ToastFragment tagged loadingTag and overwrites the field, so only
     * the last one shown can be dismissed; the hide path has no null check and needs a prior show.
     */
    public void showLoadingIndicator(boolean show) {
        if (show) {
            toastFragment = ToastFragment.newInstance("正在登录...");
            toastFragment.show(getActivity().getSupportFragmentManager(), "loadingTag");
        } else {
            toastFragment.dismissAllowingStateLoss();
        }
    }
}
