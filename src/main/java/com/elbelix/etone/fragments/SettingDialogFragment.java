/*
 * Shows a device-settings dialog with a media-volume slider, a version label and warnings for zero
 * volume, missing microphone permission and missing camera permission. The fragment reads its
 * permission data and course id from arguments in onCreate, builds the view and the warning list
 * in bindView, then renders the warnings with setWarning and sizes the window with setLayout.
 * Slider moves, the plus and minus buttons and system volume broadcasts all go through the seek
 * bar's change listener, which writes the stream volume and refreshes the warnings and the height.
 * The volume receiver is registered in onCreate and unregistered in onDestroy, so those two calls
 * must stay paired.
 */
package com.elbelix.etone.fragments;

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

import com.elbelix.etone.R;
import com.elbelix.etone.audio.AudioOutputInterface;
import com.elbelix.etone.bean.PermissionKey;
import com.elbelix.etone.databinding.EtPopupSettingDialogBinding;
import com.elbelix.etone.etmedia.EtMediaRoom;
import com.elbelix.etone.etmedia.EtViewModle;
import com.elbelix.etone.etmedia.fragment.EtMediajni;
import com.elbelix.etone.utils.PackageUtil;
import com.elbelix.etone.utils.PermissionSettingManager;
import com.elbelix.etone.utils.PermissionUtil;
import com.elbelix.etone.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * Dialog fragment whose state lives in fields set during onCreate and bindView; most listeners
 * read warningList, seekBar and the view fields, so they assume bindView has already run.
 */
@SuppressLint("ValidFragment")
public class SettingDialogFragment extends DialogFragment implements DialogInterface.OnDismissListener{

    /**
     * Per-instance counter: the constructor raises it to 1 and each onDismiss lowers it by one.
     */
    private int showCount;
    private LinearLayout mSettingLayout;

    public final static String KEY_PERMISSION = "permission";
    public final static String KEY_COURSE_ID = "course_Id";
    public final static String KEY_CODE_NO_AUDIO_PERMISSION = "1";//无麦克风权限
    public final static String KEY_CODE_MIC_OPEN_ERROR = "-3";//麦克风打开失败
    public final static String KEY_CODE_SPEAKER_OPEN_ERROR = "-4";//扬声器打开失败
    public final static String KEY_CODE_NO_SOUND = "-1";//音量为零
    public final static String KEY_CODE_SOUND_MUTE= "9";//静音
    private TextView warningTv;
    private TextView mGoToSettingTv;
    /**
     * Ordered, newline-joined warning messages; its size also picks the dialog height in
     * setLayout.
     */
    private ArrayList<String> warningList;
    private SeekBar seekBar;
    /**
     * Seek bar increment for the plus and minus buttons, set in bindView as a fifth of the maximum
     * volume.
     */
    private int step;
    private AudioManager am;
    private EtViewModle etViewModle;


    private PermissionKey permissionKey;
    private String mCourseId;

    private int mCurrentProgress = 0;


    private ImageView warningIv,mMicIv,mCameraIv;
    private MyVolumeReceiver myVolumeReceiver;

    public SettingDialogFragment() {
        showCount++;
    }

    /**
     * Passes the values through the arguments bundle so Android can restore them when it recreates
     * the fragment; onCreate reads them back.
     */
    public static SettingDialogFragment newInstance(PermissionKey permissionKey,String courseId){
        SettingDialogFragment fragment = new SettingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SettingDialogFragment.KEY_PERMISSION, permissionKey);
        bundle.putString(KEY_COURSE_ID,courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with the constructor's increment, so the count returns to 0 after one dismissal.
        showCount--;
    }

    public int getShowCount(){
        return showCount;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared view model; bindView reads its camera-permission LiveData value, so this must run
        // before the view is built.
        etViewModle = EtMediaRoom.obtainViewModle(getActivity());

        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.ActionSheetDialogStyle);
        warningList = new ArrayList<>();
        // Needed before bindView, which reads the maximum and current stream volume from it.
        am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        //获取参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            permissionKey = bundle.getParcelable(KEY_PERMISSION);
            // Falls back to an empty string, so a missing id never matches "-1" and the
            // real-permission checks are skipped.
            mCourseId = bundle.getString(KEY_COURSE_ID,"");
        }

        //音量键控制媒体音量
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Registered here and unregistered in onDestroy; moving either call alone would leave a
        // leaked or missing registration.
        myRegisterReceiver();

    }

    /**
     * 注册音量改变广播
     */
    private void myRegisterReceiver(){
        myVolumeReceiver = new MyVolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        getActivity().registerReceiver(myVolumeReceiver,filter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Taps outside the dialog no longer dismiss it, so it closes through the close button
        // instead.
        getDialog().setCanceledOnTouchOutside(false);

        return bindView(inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume because the window attributes are only meaningful once the
        // dialog window exists.
        setLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(myVolumeReceiver);
    }

    private void setLayout(){
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);

        // Screens with a scale of 2 or less always get 240dp; larger scales get 220dp with two or
        // more warnings and 200dp otherwise.
        if (ScreenUtil.getScale(getActivity()) <= 2) {
            lp.height = ScreenUtil.dip2px(getActivity(), 240);//设置Dialog高度
        }else {
            if (warningList != null && warningList.size() > 1){
                lp.height = ScreenUtil.dip2px(getActivity(),220);
            }else {
                lp.height = ScreenUtil.dip2px(getActivity(),200);
            }
        }
        lp.width = ScreenUtil.dip2px(getActivity(),338);

        dialogWindow.setAttributes(lp);
    }

    private View bindView(LayoutInflater inflater){
        // Inflated without a parent; the dialog window size comes from setLayout rather than
        // layout params.
        View view = inflater.inflate(R.layout.et_popup_setting_dialog,null,false);
        EtPopupSettingDialogBinding popupDialogBinding = DataBindingUtil.bind(view);
        warningTv = popupDialogBinding.warningText;
        warningIv = popupDialogBinding.warningIv;
        seekBar = popupDialogBinding.volumeSeekbar;
        mSettingLayout = popupDialogBinding.settingLayout;

        //音量
        final int maxVolume = am.getStreamMaxVolume(AudioOutputInterface.AUDIO_MODE);  //最大音量
        int currentVolume = am.getStreamVolume(AudioOutputInterface.AUDIO_MODE); //当前音量

        // Integer division: a maximum of 15 gives a step of 3, while a maximum below 5 gives 0, so
        // the buttons then leave the volume unchanged.
        step = maxVolume / 5;//设置为5个梯度
        String volumeLog = "[" + "Android maxVolume=" + maxVolume
                + ",currentVolume=" + currentVolume + "]";
        Log.i("TESTLOG","volume log=" + volumeLog);
        EtMediajni.getInstance().EtLog(volumeLog);
        seekBar.setMax(maxVolume);
        seekBar.setProgress(currentVolume);
        seekBar.setClickable(false);
        // Converts the stream level to a percentage for display, truncating; 7 of 15 shows 46.
        int volume = ( currentVolume * 100 ) / maxVolume;
        popupDialogBinding.setVolume(volume);
        String setVolumeLog = "[Name:默认设备,"
                + "MaxVolume:"+ 100
                + ",MinVolume:"+ 0
                + ",CurVolume:"+ volume
                + ",Mute:"+ 0
                + ",DeviceIndex:"+ 0
                + ",IsCurrentUse:"+ 1
                + "]";
        EtMediajni.getInstance().EtLog(setVolumeLog);
        //点击关闭弹窗
        popupDialogBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingDialogFragment.this.dismiss();
            }
        });
        //点击减音量
        popupDialogBinding.reduceVolumeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped at 0 so the seek bar never receives a negative progress.
                int l = seekBar.getProgress() - step;
                if (l < 0){
                    l = 0;
                }
                seekBar.setProgress(l);
            }
        });
        //点击加音量
        popupDialogBinding.addVolumeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped at maxVolume, matching the seek bar's maximum set above.
                int l = seekBar.getProgress() + step;
                if (l > maxVolume){
                    l = maxVolume;
                }
                seekBar.setProgress(l);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mCurrentProgress = progress;
                // Every progress change, whether from the user, the buttons or the volume
                // receiver, is written straight to the audio stream.
                am.setStreamVolume(AudioOutputInterface.AUDIO_MODE,progress,0);
                int volume = ( progress * 100 ) / maxVolume;
                popupDialogBinding.setVolume(volume);
                String setVolumeLog = "[Name:默认设备,"
                        + "MaxVolume:"+ 100
                        + ",MinVolume:"+ 0
                        + ",CurVolume:"+ volume
                        + ",Mute:"+ 0
                        + ",DeviceIndex:"+ 0
                        + ",IsCurrentUse:"+ 1
                        + ",progress:"+ progress
                        + ",fromUser:"+ fromUser
                        + "]";
                EtMediajni.getInstance().EtLog(setVolumeLog);

                int afterVolume = am.getStreamVolume(AudioOutputInterface.AUDIO_MODE);
                // When the system stores a different level than requested, the bar snaps to the
                // stored value; that call re-enters this listener with matching values, so it does
                // not loop.
                if (afterVolume != progress){
                    seekBar.setProgress(afterVolume);
                }

                String warningStr = getResources().getString(R.string.device_audio_0);
                if (afterVolume == 0){
                    // Removing before adding keeps exactly one copy of the zero-volume warning,
                    // moved to the end of the list.
                    warningList.remove(warningStr);
                    warningList.add(warningStr);
                }else {
                    warningList.remove(warningStr);
                }

                // Resizes before redrawing because the warning count can change the dialog height.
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



        //设置版本号
        String version = String.format(getResources().getString(R.string.device_version),PackageUtil.getVersionName(getActivity()));
        popupDialogBinding.version.setText(version);

        //音量警告
        String warningStr = getResources().getString(R.string.device_audio_0);
        // The zero-volume warning also appears when the passed audio code reports no sound or
        // mute, even if the stream level itself is above zero.
        if (currentVolume == 0 || KEY_CODE_NO_SOUND.equals(permissionKey.getAudioCode()) || KEY_CODE_SOUND_MUTE.equals(permissionKey.getAudioCode())){
            warningList.remove(warningStr);
            warningList.add(warningStr);
        }else {
            warningList.remove(warningStr);
        }

        //麦克风警告
        this.mMicIv = popupDialogBinding.micIv;
        // Returns the resolved permission string; "0" means no microphone access and later
        // controls the go-to-settings link.
        String audioPermission = checkMicPermission(permissionKey.getAudioPermission());

        //摄像头警告
        this.mCameraIv = popupDialogBinding.cameraIv;
        String warningStrCamera = getResources().getString(R.string.device_camera_no_permission);
        // Unboxes the LiveData value; 1 means no camera permission, and 0 can be resolved by a
        // real check in checkCameraPermission.
        int visibilityCamera = checkCameraPermission((Integer) etViewModle.getCameraPermissionData().getValue(),warningStrCamera);



        mGoToSettingTv = popupDialogBinding.goToSetting;

        popupDialogBinding.goToSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPermission(v.getContext());
            }
        });

        // The settings link is shown only when the camera or microphone permission is missing, not
        // for the volume warning.
        if (visibilityCamera == 1 || "0".equals(audioPermission)) {
            popupDialogBinding.goToSetting.setVisibility(View.VISIBLE);
        }else {
            popupDialogBinding.goToSetting.setVisibility(View.GONE);
        }

        // Runs after all three checks so the first render reflects the complete list.
        setWarning();

        return view;
    }

    /**
     * Only the "-1" code with course id "-1" triggers a live permission query, turning it into "1"
     * (granted) or "0" (denied); other codes pass through unchanged.
     */
    private String checkMicPermission(String audioPermission){
        //课程ID为-1时检测实际权限
        if (audioPermission.equals("-1") && mCourseId != null && mCourseId.equals("-1")) {

            boolean checkAudioPermission = PermissionUtil.checkMicPermission();
            if (checkAudioPermission) {
                audioPermission = "1";
            } else {
                audioPermission = "0";
            }
        }
        if ("0".equals(audioPermission)) {
            // Adds the message supplied by the permission data, so its text comes from the caller
            // rather than a resource.
            warningList.add(permissionKey.getAudioContent());
            mMicIv.setImageResource(R.drawable.et_mic_no_permission);
        } else {
            warningList.remove(permissionKey.getAudioContent());
            mMicIv.setImageResource(R.drawable.et_mic_has_permission);
        }

        return audioPermission;
    }

    /**
     * Same pattern as the microphone check: 0 with course id "-1" becomes 2 when the camera check
     * passes or 1 when it fails; only 1 counts as missing.
     */
    private int checkCameraPermission(int permission,String warningStrCamera){
        //课程ID为-1时检测实际权限
        if (permission == 0 && mCourseId != null && mCourseId.equals("-1")) {
            if (PermissionUtil.checkCamera()) {
                permission = 2;
            } else {
                permission = 1;
            }
        }

        if (permission == 1) {
            warningList.add(warningStrCamera);
            mCameraIv.setImageResource(R.drawable.et_mic_no_permission);
        } else {
            warningList.remove(warningStrCamera);
            mCameraIv.setImageResource(R.drawable.et_mic_has_permission);
        }

        return permission;
    }

    private void setWarning(){
        // Guards calls made before bindView has bound the warning text view.
        if (warningTv == null){
            return;
        }

        //处理警告
        if (warningList.size() == 0) {//没有警告则隐藏
            warningIv.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the settings area's space, so the layout doesn't
            // shift when warnings come and go.
            mSettingLayout.setVisibility(View.INVISIBLE);
        } else {
            warningIv.setVisibility(View.VISIBLE);
            mSettingLayout.setVisibility(View.VISIBLE);

            StringBuilder showText = new StringBuilder();
            for (String str : warningList) {
                showText.append(str).append("\n");
            }
            if (showText.length() > 0) {
                // Drops the trailing newline left by the loop; two warnings "A" and "B" give
                // "A\nB".
                String text = showText.substring(0, showText.toString().length() - 1);
                warningTv.setText(text);
            }
        }
    }


    private void setPermission(Context context) {
        PermissionSettingManager.setting(context);
    }



    /**
     * Applies the margins only when the view's layout params support them; for other params the
     * call does nothing.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    private class MyVolumeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            //如果音量发生变化则更改seekbar的位置
            if("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())){
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null){
                    //当前音量
                    int currentVolume = audioManager.getStreamVolume(AudioOutputInterface.AUDIO_MODE);
                    if (seekBar != null){
                        // Updates the bar only on a real difference, avoiding an extra change
                        // callback and another volume write for a level already shown.
                        if (seekBar.getProgress() != currentVolume){
                            seekBar.setProgress(currentVolume);
                        }
                    }
                }
            }
        }

    }

}
