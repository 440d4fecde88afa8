/*
 * Shows a centered, fixed-size device-check dialog that reports volume, microphone and camera
 * permission problems, lets the user adjust volume, and offers a shortcut to the permission
 * settings. onCreate reads the PermissionKey and course id from the arguments, gets the
 * AudioManager and registers a volume-change receiver. bindView then fills a shared warningList
 * through the no-sound, mic and camera checks, and setWarning renders that list. The seek bar, the
 * plus/minus buttons and the broadcast receiver all feed the same onProgressChanged path, which
 * writes the stream volume, reads it back, and refreshes the warnings and window height.
 */
package com.elbelix.ettwo.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elbelix.ettwo.R;
import com.elbelix.ettwo.bean.PermissionKey;
import com.elbelix.ettwo.databinding.EttwoPopupSettingDialogBinding;
import com.elbelix.ettwo.etmedia.EtMediaRoom;
import com.elbelix.ettwo.etmedia.EtViewModle;
import com.elbelix.ettwo.etmedia.fragment.EtMediajni;
import com.elbelix.ettwo.utils.PackageUtil;
import com.elbelix.ettwo.utils.PermissionSettingManager;
import com.elbelix.ettwo.utils.PermissionUtil;
import com.elbelix.ettwo.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * 检测弹窗
 */
@SuppressLint("ValidFragment")
public class SettingDialogFragment extends DialogFragment implements DialogInterface.OnDismissListener{
    /**
     * Counter held per instance: the constructor raises it to 1 and each onDismiss lowers it by
     * one, so getShowCount reads 1 until a new dialog is dismissed.
     */
    private int showCount;
    private PermissionKey permissionKey;
    /**
     * Messages shown in the warning text, in insertion order; the no-sound, mic and camera checks
     * each add or remove their own string, and setWarning joins them one per line.
     */
    private ArrayList<String> warningList ;
    private TextView warningTv;
    private ImageView warningIv;
    private LinearLayout mSettingLayout;
    private AudioManager am;
    private SeekBar seekBar;
    /**
     * Volume change for one press of the plus or minus button: a fifth of the stream's maximum,
     * set in bindView.
     */
    private int step;
    private String mCourseId;
    private ImageView mMicIv;
    private ImageView mCameraIv;
    private TextView mGoToSettingTv;
    private EtViewModle etViewModle;
    public static final String KEY_PERMISSION = "permission"; //检测是否开启权限key;
    public static final String KEY_COURSE_ID = "course_Id"; //课程id

    /**
     * Audio codes from PermissionKey.getAudioCode that, like a current volume of zero, put the
     * no-sound warning in the list when the view is built.
     */
    public static final String KEY_CODE_SOUND_MUTE = "9";
    public static final String KEY_CODE_NO_SOUND = "-1";
    public static final String KEY_CODE_NO_AUDIO_PERMISSION = "1";

    public static final String KEY_CODE_NOT_START = "-2";

    //麦克风打开失败
    public static final String KEY_CODE_MIC_OPEN_ERROR = "-3";

    //扬声器打开失败
    public static final String KEY_CODE_SPEAKER_OPEN_ERROR = "-4";



    public SettingDialogFragment() {
        showCount++;
    }

    /**
     * Use this factory rather than the constructor, because onCreate reads the key and course id
     * only from the arguments and bindView dereferences permissionKey.
     */
    public static SettingDialogFragment newInstance(PermissionKey key, String courseId) {
        SettingDialogFragment fragment = new SettingDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PERMISSION, key);
        args.putString(KEY_COURSE_ID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showCount--;
    }

    public int getShowCount() {
        return showCount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model supplies the camera permission value that bindView checks.
        etViewModle = EtMediaRoom.obtainViewModle(getActivity());
        //设置样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
        warningList = new ArrayList<>();
        // The AudioManager must exist before onCreateView, because bindView reads the stream's
        // maximum and current volume from it.
        am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        Bundle bundle = getArguments();
        if (null != bundle) {
            permissionKey = bundle.getParcelable(KEY_PERMISSION);
            mCourseId = bundle.getString(KEY_COURSE_ID,"");
        }
        //控制音量的音频流类型,扬声器STREAM_MUSIC，听筒STREAM_VOICE_CALL
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Registered here and unregistered in onDestroy, so each registration has a matching
        // unregistration in these lifecycle callbacks.
        myRegisterReceiver();
    }



    //音量变化的广播接受者
    private MyVolumeReceiver myVolumeReceiver;
    private void myRegisterReceiver(){
        myVolumeReceiver = new MyVolumeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Volume-change broadcasts, such as those from hardware keys, reach MyVolumeReceiver,
        // which moves the seek bar and so re-runs the warning update.
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        getActivity().registerReceiver(myVolumeReceiver,intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Taps outside the dialog do not close it; the close button dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        return bindView(inflater);
    }



    @Override
    public void onResume() {
        super.onResume();
        // The window size is applied on resume because the dialog window exists by then;
        // onProgressChanged calls this again as the warnings change.
        setLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(myVolumeReceiver);
    }

    /**
     * Last progress reported by the seek bar listener.
     */
    private int mCurrentProgress = 0;
    private void setLayout(){
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Height depends on screen scale and warning count: a scale of 2 or less always gets
        // 240dp; above that, two or more warnings get 220dp and zero or one get 200dp.
        if(ScreenUtil.getScale(getActivity()) <= 2 ){
            wlp.height = ScreenUtil.dip2px(getActivity(),240);
        }else {
            if(warningList != null && warningList.size() > 1){
                wlp.height = ScreenUtil.dip2px(getActivity(),220);
            }else {
                wlp.height = ScreenUtil.dip2px(getActivity(),200);
            }
        }

        wlp.width = ScreenUtil.dip2px(getActivity(),338);//宽度
        window.setAttributes(wlp);
    }


    private View bindView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.ettwo_popup_setting_dialog, null, false);
        final EttwoPopupSettingDialogBinding binding = DataBindingUtil.bind(v);
        warningTv = binding.warningText;
        warningIv = binding.warningIv;
        seekBar = binding.volumeSeekbar;
        mSettingLayout = binding.settingLayout ;
        // Read once here; maxVolume is captured by the button and seek bar listeners as their
        // upper bound and divisor.
        final int maxVolume = am.getStreamMaxVolume(EtMediaRoom.AUDIO_MODE);
        final int currentVolume = am.getStreamVolume(EtMediaRoom.AUDIO_MODE);
        // Integer division: a maximum of 15 gives a step of 3, while a maximum below 5 gives 0, so
        // the buttons then leave the volume unchanged.
        step = maxVolume/5;
        String volumeLog = "[Android maxVolume=" + maxVolume + ",currentVolume=" + currentVolume + "]";
        Log.i("TESTLOG","volume log=" + volumeLog);
        EtMediajni.getInstance().EtLog( volumeLog );

        seekBar.setMax(maxVolume);
        seekBar.setProgress(currentVolume);
        seekBar.setClickable(false);
        // Converts the stream level to a truncated percentage: 7 of 15 gives 700 / 15 = 46.
        int volumePer = ((int)(currentVolume * 100) / maxVolume);
        binding.setVolume(volumePer);

        String log = "[Name:\u9ed8\u8ba4\u8bbe\u5907,MaxVolume:100,MinVolume:0,CurVolume:"+ volumePer +",Mute:0,DeviceIndex:0,IsCurrentUse:1]";
        EtMediajni.getInstance().EtLog( log );

        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.reduceVolumeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempVolume = seekBar.getProgress();
                // Clamps at zero: progress 2 with step 3 goes to 0, not -1.
                int toVolume = tempVolume - step < 0 ? 0 : tempVolume - step;
                seekBar.setProgress(toVolume);
            }
        });
        binding.addVolumeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int tempVolume = seekBar.getProgress();
                // Clamps at maxVolume: progress 14 with step 3 and max 15 goes to 15.
                int toVolume = tempVolume + step > maxVolume ? maxVolume :tempVolume + step;
                seekBar.setProgress(toVolume);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mCurrentProgress = progress;
                // The stream is set first and read back below, so the seek bar ends at the level
                // the system actually accepted; flags 0 requests no system volume UI.
                am.setStreamVolume(EtMediaRoom.AUDIO_MODE,progress,0);
                int volume = (int)((progress * 100) / maxVolume);
                binding.setVolume(volume);
                String log = "[Name:\u9ed8\u8ba4\u8bbe\u5907,MaxVolume:100,MinVolume:0,CurVolume:"+ volume +",Mute:0,DeviceIndex:0,IsCurrentUse:1,progress:"+progress+",fromUser:"+fromUser+"]";
                EtMediajni.getInstance().EtLog( log );
                int progress2 = am.getStreamVolume(EtMediaRoom.AUDIO_MODE);
                // Setting an unchanged progress fires no further callback, so this re-enters the
                // listener only when the read-back level differs.
                seekBar.setProgress(progress2);
                String noSound = getResources().getString(R.string.device_audio_0);
                if(progress2 == 0){
                    // Removing before adding keeps the no-sound warning in the list at most once
                    // and moves it to the end.
                    warningList.remove(noSound);
                    warningList.add(noSound);
                }else {
                    warningList.remove(noSound);
                }
                // Height is recomputed before the text, since the warning count decides between
                // 200dp and 220dp.
                setLayout();
                setWarning();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //version
        String versionText = String.format(getResources().getString(R.string.device_version),PackageUtil.getVersionName(getActivity()));
        binding.version.setText(versionText);

        String noSoundStr = getResources().getString(R.string.device_audio_0);
        // The no-sound warning is shown when the volume is 0 or the audio code is
        // KEY_CODE_NO_SOUND or KEY_CODE_SOUND_MUTE; otherwise it is removed.
        if(currentVolume != 0 && !KEY_CODE_NO_SOUND.equals(permissionKey.getAudioCode()) && !KEY_CODE_SOUND_MUTE.equals(permissionKey.getAudioCode())){
            //没有任何问题，移除
            warningList.remove(noSoundStr);
        }else {
            warningList.remove(noSoundStr);
            warningList.add(noSoundStr);
        }

        //麦克风
        mMicIv = binding.micIv;
        // Must run after mMicIv is assigned, since the check sets its icon; the returned code is
        // "0" when microphone permission is missing.
        String audioPermission = checkMicPermission(permissionKey.getAudioPermission());

        mCameraIv = binding.cameraIv;
        //摄像头
        String cameraStr = getResources().getString(R.string.device_camera_no_permission);
        // Also runs after mCameraIv is set; a result of 1 means camera permission is missing.
        int cameraPermission = checkCameraPermission(etViewModle.getCameraPermissionData().getValue(), cameraStr);

        mGoToSettingTv = binding.goToSetting;

        binding.goToSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPermission(v.getContext());
            }
        });
        //需要设置的权限不为空时显示直接前往设置按钮
        if(cameraPermission == 1 || "0".equals(audioPermission)){
            // Shown when either check reports a missing permission.
            binding.goToSetting.setVisibility(View.VISIBLE);
        }else{
            binding.goToSetting.setVisibility(View.GONE);
        }

        // Renders the list built above: no-sound, mic and camera warnings in the order they were
        // added.
        setWarning();
        return v;
    }

    /**
     * Code "0" means no microphone permission. When the course id is "1", a "0" from the key is
     * re-checked on the device: granted turns it into "1", denied keeps "0". Any other code is
     * returned unchanged and treated as granted for the warning and the icon.
     */
    private String checkMicPermission(String audioPermission) {
        Log.i("==audio_interface","==audio_interface checkMicPermission code=="+audioPermission);
        String result = audioPermission;
        if(audioPermission.equals("0") && mCourseId != null && mCourseId.equals("1")){
            if(PermissionUtil.checkMicPermission()){
                result = "1";
                Log.i("==audio_interface","==audio_interface PermissionUtil checkMicPermission true");
            }else{
                Log.i("==audio_interface","==audio_interface PermissionUtil checkMicPermission false");
                result = "0";
            }
        }
        if("0".equals(result)){
            warningList.add(permissionKey.getAudioContent());
            mMicIv.setImageResource(R.drawable.ettwo_mic_no_permission);
        }else {
            warningList.remove(permissionKey.getAudioContent());
            mMicIv.setImageResource(R.drawable.ettwo_mic_has_permission);
        }
        return result;
    }

    /**
     * Camera value 1 means missing permission. With course id "1", a 0 is re-checked on the device
     * and becomes 2 if granted or 1 if not; other values pass through. Only 1 adds the warning and
     * the no-permission icon, and the icons reuse the mic drawables.
     */
    private int checkCameraPermission(int cameraPer,String cameraStr) {
        int cameraPermission = cameraPer;
        if(cameraPermission == 0 && mCourseId != null && mCourseId.equals("1")){
            if(PermissionUtil.checkCamera()){
                cameraPermission = 2;
            }else{
                cameraPermission = 1;
            }
        }
        if(cameraPermission == 1){
            warningList.add(cameraStr);
            mCameraIv.setImageResource(R.drawable.ettwo_mic_no_permission);
        }else {
            warningList.remove(cameraStr);
            mCameraIv.setImageResource(R.drawable.ettwo_mic_has_permission);
        }
        return cameraPermission;
    }

    private void setWarning(){
        // Returns early if called before bindView has assigned the views.
        if (warningTv == null){
            return;
        }
        // With no warnings the icon is gone and the settings layout is made invisible, so it keeps
        // its space.
        if(warningList.size() == 0){
            warningIv.setVisibility(View.GONE);
            mSettingLayout.setVisibility(View.INVISIBLE);
        }else {
            warningIv.setVisibility(View.VISIBLE);
            mSettingLayout.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for(String item : warningList){
                builder.append(item);
                builder.append("\n");
            }
            if(builder.length() > 0 ){
                // Drops the trailing newline, so a list of "a" and "b" shows as two lines with no
                // empty line after them.
                String tip = builder.substring(0, builder.toString().length() - 1);
                warningTv.setText(tip);
            }
        }
    }

    //跳转设置页面
    private void setPermission(Context context) {
        // Opens the permission settings through PermissionSettingManager, using the clicked view's
        // context.
        PermissionSettingManager.setting(context);
    }


    /**
     * 重新布局 设置间距
     */
    public static void setMargins (View v,int l,int t,int r,int b) {
        // Margins are applied only when the view's layout params support them; otherwise the call
        // does nothing.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l,t,r, b);
            v.requestLayout();
        }
    }

    /**
     * Inner class, so it reads the dialog's seekBar field directly.
     */
    private class MyVolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //如果音量发生了变化则更新提示
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (null != am) {
                    // Reads the same stream as bindView, so the seek bar and the system level
                    // agree.
                    int currentVolume = am.getStreamVolume(EtMediaRoom.AUDIO_MODE);
                    // seekBar is null until bindView runs. Progress is set only when it differs,
                    // and that change goes through onProgressChanged to update the percentage and
                    // the warnings.
                    if (null != seekBar
                            && seekBar.getProgress() != currentVolume) {
                        seekBar.setProgress(currentVolume);
                    }
                }
            }
        }
    }

}
