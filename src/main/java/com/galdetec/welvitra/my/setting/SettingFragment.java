/*
 * Builds the settings screen: navigation rows, four switches, a version label, and logout. Rows
 * open the password change, cache clearing and self-test as new activities, push AboutFragment
 * within this activity, or run an update check. The record switch is stored in the native media
 * store, keyed by resource path and person id, and is forced off when free storage is low. The
 * audio, abroad and room switches are stored as preference booleans. Logout starts two view-model
 * requests, then clears the local session and restarts on the login guide without waiting for
 * either request.
 */
package com.galdetec.welvitra.my.setting;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.etmedia.fragment.EtMediajni;
import com.elbelix.etthree.utils.StorageUtil;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.login.LoginGuideActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.contant.UrlManager;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.databinding.FragmentSettingBinding;
import com.galdetec.welvitra.utils.PackageUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.UpdateManager;
import com.galdetec.welvitra.utils.log.EtLog;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    public static final String TAG = "SettingFragment";

    private LinearLayout mBackRl;
    private RelativeLayout mAboutRl;
    private RelativeLayout um;
    private TextView mHeaderTitleTv;
    private RelativeLayout mModifyPass;
    private RelativeLayout mLogout;
    private RelativeLayout mCheckUpdate;
    private PersonalViewModle personalViewModle;

    private FragmentSettingBinding mDataBinding;


    public SettingFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SettingFragment.
     */
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view model is obtained before inflation so that it is ready for the logout click
        // handler.
        personalViewModle = Injection.obtainPersonViewModle(getActivity());
        View fragmentRootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // bind attaches a data binding to the already inflated root; the switches, warning group
        // and version label are reached through it.
        mDataBinding = DataBindingUtil.bind(fragmentRootView);
        initViews(fragmentRootView);
        return attachToSwipeBack(fragmentRootView);
    }

    /**
     * <p>方法描述：初始化View相关信息</p>
     */
    protected void initViews(View view) {
        mHeaderTitleTv = (TextView) view.findViewById(R.id.tv_header_tab1);
        mHeaderTitleTv.setText(R.string.text_setting);
        mBackRl = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mBackRl.setOnClickListener(this);
        mAboutRl = (RelativeLayout) view.findViewById(R.id.rl_about);
        mAboutRl.setOnClickListener(this);
        mModifyPass = (RelativeLayout) view.findViewById(R.id.layout_modify_password);
        mModifyPass.setOnClickListener(this);
        mLogout = (RelativeLayout) view.findViewById(R.id.logout_layout);
        mLogout.setOnClickListener(this);

        mCheckUpdate = (RelativeLayout) view.findViewById(R.id.checkupdate_layout);
        mCheckUpdate.setOnClickListener(this);
        um = (RelativeLayout) view.findViewById(R.id.um);
        um.setOnClickListener(this);
        view.findViewById(R.id.rl_clear_memory).setOnClickListener(this);
        view.findViewById(R.id.rl_self_test).setOnClickListener(this);
        // filePath and presonId are final so the record listener can capture them. Every read and
        // write of the record flag uses this same pair.
        final String filePath = StorageUtil.getEtOneResourcePath(getActivity(), "etone");
        final long presonId = PreferenceHelper.getPersonId(getActivity());
        boolean isStoreVideo = EtMediajni.getInstance().getAutomaticVideoTag(filePath, presonId);

        // The initial value is set before the listener is attached, so loading the stored state
        // does not write it back.
        mDataBinding.cbRecord.setChecked(isStoreVideo);

        mDataBinding.cbRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // If the native store refuses the new value, the box is flipped back. CompoundButton
                // does not call this listener again for a change made from inside it.
                if (!EtMediajni.getInstance().setAutomaticVideoTag(filePath, presonId, isChecked)) {
                    mDataBinding.cbRecord.setChecked(!isChecked);
                }
            }
        });

        int sdAvailableSize = StorageUtil.getSDAvailableSize();
        // The warning appears only for readings strictly between 0 and 300. For example, 120
        // triggers it, while 0 or 300 do not.
        if (sdAvailableSize < 300 && sdAvailableSize > 0) {
            mDataBinding.warningGroup.setVisibility(View.VISIBLE);

            // By this point the record listener is attached. setChecked(false) therefore calls it
            // and writes false again if the box was on. The explicit write here still stores false
            // when the box was already off and the listener does not fire.
            EtMediajni.getInstance().setAutomaticVideoTag(filePath, presonId, false);
            mDataBinding.cbRecord.setChecked(false);
            mDataBinding.cbRecord.setEnabled(false);
        }

        // Audio defaults to on when no value has been saved yet. Each toggle overwrites the
        // "audio_switch" key.
        boolean audio_switch = PreferenceHelper.getBooleanValue(getActivity(), "audio_switch", true);
        mDataBinding.cbAudio.setChecked(audio_switch);

        mDataBinding.cbAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceHelper.saveBooleanValue(getActivity(), "audio_switch", isChecked);
            }
        });

        // Abroad defaults to off, unlike the other preference switches.
        boolean abroad_switch = PreferenceHelper.getBooleanValue(getActivity(), "abroad_switch", false);
        mDataBinding.cbAbroad.setChecked(abroad_switch);
        mDataBinding.cbAbroad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceHelper.saveBooleanValue(getActivity(), "abroad_switch", isChecked);
            }
        });

        String version = "版本号:v" + PackageUtil.getVersionName(getActivity());

        // The test-server suffix is added only when the configuration is not the formal one.
        if (!UrlManager.isConfig_Formal())
            version = version + " 测试服";

        mDataBinding.version.setText(version);

        // Room defaults to on. Each toggle is saved under the "room_switch" key.
        boolean room_switch = PreferenceHelper.getBooleanValue(getActivity(), "room_switch", true);
        mDataBinding.cbRoom.setChecked(room_switch);
        mDataBinding.cbRoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceHelper.saveBooleanValue(getActivity(), "room_switch", isChecked);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout_layout:
                final String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                final Long personId = PreferenceHelper.getPersonId(getActivity());
                // The token and person id are read here, before clearPersonInfo runs below.
                // Reversing that order would send the request after the stored session was gone.
                final LiveData<Resource<String>> deleteInfoSource = personalViewModle.deleteInfoByAppIdAndPersonId(PreferenceHelper.getPersonToken(getActivity()), personId, deviceId);
                // The fragment is the lifecycle owner, so this observer stops receiving once the
                // fragment is destroyed. The result is only logged.
                deleteInfoSource.observe(SettingFragment.this, new Observer<Resource<String>>() {
                    @Override
                    public void onChanged(@Nullable Resource<String> stringResource) {

                        // A null resource is ignored, and so is any status other than SUCCESS or
                        // ERROR.
                        if (stringResource == null) return;

                        if (stringResource.status == Status.SUCCESS) {
                            EtLog.d("SettingFragment deleteInfoByAppIdAndPersonId: ", "personId: " + personId + "appId: " + deviceId);
                        } else if (stringResource.status == Status.ERROR) {
                            EtLog.e("SettingFragment deleteInfoByAppIdAndPersonId=== ", stringResource.message);

                        }

                    }
                });

                final LiveData<Resource<Object>> logOutSource = personalViewModle.logout(PreferenceHelper.getPersonToken(getActivity()));
                // Observed against the same lifecycle. The callback does nothing with the result.
                logOutSource.observe(SettingFragment.this, new Observer<Resource<Object>>() {
                    @Override
                    public void onChanged(@Nullable Resource<Object> objectResource) {
                    }
                });

                // The session is cleared right after both requests are started; it does not wait
                // for their results.
                PreferenceHelper.clearPersonInfo(getActivity());
                Intent intent = new Intent(getActivity(), LoginGuideActivity.class);
                /**
                 * 防止多次跳转到登录界面
                 */
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                break;

            case R.id.layout_modify_password:
                Intent toModifyIntent = new Intent();
                // Flag 0 makes the password screens require the registered phone number and change
                // the password with the login token.
                toModifyIntent.putExtra(ModifyPasswordActivity.EXTRA_FLAG, 0);
                toModifyIntent.setClass(getActivity(), ModifyPasswordActivity.class);
                getActivity().startActivity(toModifyIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            case R.id.linearLayout_header_public_back:
                backPress();
                break;

            case R.id.rl_about:
                // Pushes AboutFragment inside this activity's fragment stack instead of opening a
                // new activity.
                start(AboutFragment.newInstance());
                break;

            case R.id.checkupdate_layout:
                UpdateManager updateManager = UpdateManager.getInstance(getActivity());
                updateManager.checkUpdate(false, null);
                break;

            case R.id.rl_clear_memory: {
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), ClearMemoryActivity.class);
                getActivity().startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            break;

            case R.id.rl_self_test: {
                Intent intent1 = new Intent(getActivity(), EtMediaRoom.class);
                // The L suffix is needed because 2147483648 is one past Integer.MAX_VALUE. It fits
                // only in a long, so the extra is stored as a long.
                intent1.putExtra("course_id", 2147483648L);
                intent1.putExtra("room_type", EtMediaRoom.ROOM_TYPE_NORMAL);
                // Called on the fragment itself, unlike the other rows, which start activities
                // through getActivity, and no transition animation is set.
                startActivity(intent1);
            }
            break;
        }
    }

    public void showLoadingIndicator(boolean active) {

    }

    public void showMessage(String message) {

    }


}
