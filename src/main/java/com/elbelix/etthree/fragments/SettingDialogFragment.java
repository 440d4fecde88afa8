/*
 * Shows a centred dialog that adjusts the volume of the `EtMediaRoom.AUDIO_MODE` stream and lists
 * warnings for zero volume and for missing microphone or camera permission. `newInstance` stores
 * the permission codes as arguments. `onCreate` reads them and registers a volume-change receiver
 * that stays registered until `onDestroy`. `bindView` seeds the bar from `AudioManager` and fills
 * the shared `warningList`. The +/- buttons and the receiver only move the bar, so every volume
 * write and warning refresh runs through `onProgressChanged`. `setWarning` renders the list, and
 * `setLayout` sizes the window from screen scale and warning count.
 */
package com.elbelix.etthree.fragments;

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

import com.elbelix.etthree.R;
import com.elbelix.etthree.bean.PermissionKey;
import com.elbelix.etthree.databinding.EtthreePopupSettingDialogBinding;
import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.etmedia.EtViewModle;
import com.elbelix.etthree.etmedia.fragment.EtMediajni;
import com.galdetec.welvitra.utils.PackageUtil;
import com.elbelix.etthree.utils.PermissionSettingManager;
import com.galdetec.welvitra.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * Instances are meant to come from `newInstance`, whose arguments bundle is what `onCreate` reads
 * back.
 */
@SuppressLint("ValidFragment")
public class SettingDialogFragment extends DialogFragment implements DialogInterface.OnDismissListener {

    /**
     * Ordered warning texts shown one per line. Each refresh removes a text before adding it, so
     * the volume text appears at most once and sits at the end.
     */
    private ArrayList<String> warningList;
    public static final String AUDIO_PERMISSION = "audio_permission";
    /**
     * Integer codes compared against the values passed to `newInstance`. An absent argument reads
     * as 0, which matches none of them and so adds no warning.
     */
    public static final int CODE_AUDIO_NO_PERMISSION = 1;
    public static final int CODE_AUDIO_SPEAK_MUTE = 2;
    public static final int CODE_AUDIO_NOT_START = 3;

    public static final String KEY_CODE_NO_AUDIO_PERMISSION = "1";
    public static final String KEY_CODE_NO_SOUND = "-1";
    public static final String KEY_CODE_SPEAKER_OPEN_ERROR = "-4";
    public static final String KEY_CODE_MIC_OPEN_ERROR = "-3";
    public static final String KEY_CODE_SOUND_MUTE = "9";
    public static final String KEY_CODE_NOT_START = "-2";

    public static final String VIDEO_PERMISSION = "video_permission";
    public static final int CODE_VIDEO_NO_PERMISSION = 4;
    public static final int CODE_VIDEO_NOT_START = 5;

    public static final String KEY_COURSE_ID = "course_Id";
    /**
     * 声明一个VolumeReceiver的广播
     */
    private MyVolumeReceiver myVolumeReceiver;
    /**
     * 构造时给成员 showCount+1，dismiss时-1
     */
    private int showCount;
    private SeekBar seekBar;
    /**
     * 声明一个AudioManager类
     */
    private AudioManager am;
    private TextView warningTv;
    private ImageView warningIv;
    /**
     * 声明seekbar一个step
     */
    private int step;

    private int audioPermissionCode;
    private int videoPermissionCode;
    /**
     * 当前seekbar的进度
     */
    private int mCurrentProgress = 0;
    private LinearLayout mSettingLayout;
    private ImageView mMicIv;
    private PermissionKey permissionKey;
    private TextView mGoToSettingTv;
    private ImageView mCameraIv;
    private String mCourseId;
    private EtViewModle etViewModle;

    /**
     * After construction `showCount` reads 1, and `onDismiss` lowers it by one.
     */
    public SettingDialogFragment() {
        showCount++;
    }

    /**
     * Packs the two codes and the course id into the arguments bundle, which survives fragment
     * recreation, instead of passing them through constructor fields.
     */
    public static SettingDialogFragment newInstance(int audioCode,int videoCode,String courseId){
        SettingDialogFragment controlFragment = new SettingDialogFragment();
        Bundle args = new Bundle();
        args.putInt(AUDIO_PERMISSION, audioCode);
        args.putInt(VIDEO_PERMISSION, videoCode);
        args.putString(KEY_COURSE_ID, courseId);
        controlFragment.setArguments(args);
        return controlFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal handling, so `getShowCount` drops once for each dismiss.
        showCount--;
    }

    public int getShowCount() {
        return showCount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etViewModle = EtMediaRoom.obtainViewModle(getActivity());

        // The style has to be set here, before the dialog is built, for `STYLE_NO_TITLE` and the
        // theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.ActionSheetDialogStyle);
        warningList = new ArrayList<>();
        am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        final Bundle arguments = getArguments();
        if (arguments != null){
            audioPermissionCode = arguments.getInt(AUDIO_PERMISSION,0);
            videoPermissionCode = arguments.getInt(VIDEO_PERMISSION,0);
            // A missing course id becomes the empty string rather than null.
            mCourseId = arguments.getString(KEY_COURSE_ID,"");
        }


        // Registered before any view exists, which is why the receiver checks `seekBar` for null.
        myRegisterReceiver();
    }

    private void myRegisterReceiver() {
        myVolumeReceiver = new MyVolumeReceiver();
        IntentFilter audioFilter = new IntentFilter();
        audioFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // Registered on the activity and paired with the `unregisterReceiver` call in `onDestroy`.
        getActivity().registerReceiver(myVolumeReceiver, audioFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touches outside the window do not dismiss the dialog; the close button calls `dismiss`
        // instead.
        getDialog().setCanceledOnTouchOutside(false);
        return bindView(inflater);
    }

    /**
     * 设置dialogFragment的大小和位置
     */
    @Override
    public void onResume() {
        super.onResume();
        setLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must mirror the registration in `onCreate`, otherwise the activity keeps a receiver that
        // points into this fragment.
        getActivity().unregisterReceiver(myVolumeReceiver);
    }

    /**
     * Height depends on screen scale and on how many warnings are listed. Scale ≤ 2 always gets
     * 240dp; otherwise two or more warnings get 220dp and zero or one get 200dp. Width is fixed at
     * 338dp. It is re-run on every volume change because the warning count can change then.
     */
    private void setLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        if (ScreenUtil.getScale(getActivity()) <= 2){
            params.height = ScreenUtil.dip2px(getActivity(), 240);
        }else {
            if (warningList != null && warningList.size() > 1){
                params.height = ScreenUtil.dip2px(getActivity(), 220);
            }else {
                params.height = ScreenUtil.dip2px(getActivity(), 200);
            }
        }
        params.width = ScreenUtil.dip2px(getActivity(), 338);
        window.setAttributes(params);
    }


    private View bindView(LayoutInflater inflater) {
        //等待绑定的View
        View bindingView = inflater.inflate(R.layout.etthree_popup_setting_dialog, null, false);
        final EtthreePopupSettingDialogBinding binding = DataBindingUtil.bind(bindingView);
        warningTv = binding.warningText;
        warningIv = binding.warningIv;
        seekBar = binding.volumeSeekbar;
        mSettingLayout = binding.settingLayout;


        /**
         * 获取当前的maxVolume和currentVolume
         */
        final int maxVolume = am.getStreamMaxVolume(EtMediaRoom.AUDIO_MODE);
        int currentVolume = am.getStreamVolume(EtMediaRoom.AUDIO_MODE);
        // Each button press moves the bar a fifth of the range. A maximum of 15 gives a step of 3;
        // a maximum below 5 gives 0, so the buttons leave the volume unchanged.
        step = maxVolume / 5;

        String log = "[Android maxVolume="+maxVolume+",currentVolume="+currentVolume+"]";
        Log.i("TESTLOG","volume log="+log);
        EtMediajni.getInstance().EtLog(log);

        seekBar.setMax(maxVolume);
        seekBar.setProgress(currentVolume);
        seekBar.setClickable(false);
        // Integer percentage: a volume of 7 out of 15 gives 700/15 = 46.
        int mVolumePercentage = currentVolume*100/maxVolume;

        binding.setVolume(mVolumePercentage);

        // The log reports the percentage scale, so its max and min are written as 100 and 0.
        log = "[Name:默认设备,MaxVolume:100,MinVolume:0,CurVolume:"+mVolumePercentage+",Mute:0,DeviceIndex:0,IsCurrentUse:1]";
        EtMediajni.getInstance().EtLog(log);

        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.reduceVolumeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clamped at 0. Setting the bar fires `onProgressChanged`, which applies the
                // volume.
                int  progress= seekBar.getProgress() - step;
                if(progress<0)
                {
                    progress = 0;
                }
                seekBar.setProgress(progress);
            }
        });

        binding.addVolumeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clamped at `maxVolume` for the same reason the decrease is clamped at 0.
                int  progress= seekBar.getProgress() + step;
                if(progress>maxVolume)
                {
                    progress = maxVolume;
                }
                seekBar.setProgress(progress);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                mCurrentProgress = progress;
                // Flag 0 changes the volume without showing the system volume UI.
                am.setStreamVolume(EtMediaRoom.AUDIO_MODE, progress, 0);
                int mVolumePercentage = progress*100/maxVolume;

                binding.setVolume(mVolumePercentage);

                String log = "[Name:默认设备,MaxVolume:100,MinVolume:0,CurVolume:"+mVolumePercentage+",Mute:0,DeviceIndex:0,IsCurrentUse:1,progress:"+progress+",fromUser:"+fromUser+"]";
                EtMediajni.getInstance().EtLog(log);

                // Reads back the level the system actually applied and snaps the bar to it. If
                // that differs from the requested progress, the listener runs again with the real
                // value.
                progress = am.getStreamVolume(EtMediaRoom.AUDIO_MODE);
                seekBar.setProgress(progress);
                String warningVolume = getResources().getString(R.string.device_audio_0);

                // Remove-then-add keeps the zero-volume warning to a single entry and moves it to
                // the end of the list.
                if (progress == 0) {
                    warningList.remove(warningVolume);
                    warningList.add(warningVolume);
                } else {
                    warningList.remove(warningVolume);
                }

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

        String url = PackageUtil.getVersionName(getActivity());
        String versionStr = String.format(getResources().getString(R.string.device_version), url);
        binding.version.setText(versionStr);

        String warningVolume = getResources().getString(R.string.device_audio_0);
        // Unlike the listener, the initial check also raises the volume warning when the audio
        // code is `CODE_AUDIO_SPEAK_MUTE`, even at non-zero volume.
        if (currentVolume == 0 || audioPermissionCode == CODE_AUDIO_SPEAK_MUTE) {

            warningList.remove(warningVolume);
            warningList.add(warningVolume);
        } else {
            warningList.remove(warningVolume);
        }

        mMicIv = binding.micIv;
        // Permission warnings are added after the volume warning, so the list order is volume,
        // then microphone, then camera.
        checkMicPermission();

        mCameraIv = binding.cameraIv;
        checkCameraPermission();

        mGoToSettingTv = binding.goToSetting;
        mGoToSettingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPermission(v.getContext());
            }
        });
        // The settings shortcut is shown only when at least one of the two codes reports a missing
        // permission.
        if (audioPermissionCode == CODE_AUDIO_NO_PERMISSION || videoPermissionCode == CODE_VIDEO_NO_PERMISSION) {
            //没有权限，设置按钮可见
            mGoToSettingTv.setVisibility(View.VISIBLE);
        } else {
            mGoToSettingTv.setVisibility(View.GONE);
        }

        // `setWarning` runs after both permission checks so the first render includes every
        // warning gathered here.
        setWarning();

        return bindingView;
    }

    private void checkMicPermission() {
        Log.i("==audio_interface", "==audio_interface showSettingDialogFromJni checkMicPermission==" + audioPermissionCode);
        String text = getString(R.string.device_audio_no_permission);
        // Adds the text without removing it first; the else branch removes it when permission is
        // present.
        if (audioPermissionCode == CODE_AUDIO_NO_PERMISSION) {
            //无权限
            warningList.add(text);
            mMicIv.setImageResource(R.drawable.etthree_mic_no_permission);
        } else {
            warningList.remove(text);
            mMicIv.setImageResource(R.drawable.etthree_mic_has_permission);
        }
    }

    private void checkCameraPermission() {
        Log.i("==audio_interface", "==audio_interface showSettingDialogFromJni checkCameraPermission==" + videoPermissionCode);
        String text = getResources().getString(R.string.device_camera_no_permission);
        if (videoPermissionCode == CODE_VIDEO_NO_PERMISSION) {
            //无权限
            warningList.add(text);
            // The camera icon reuses the microphone drawables for both states.
            mCameraIv.setImageResource(R.drawable.etthree_mic_no_permission);
        } else {
            warningList.remove(text);
            mCameraIv.setImageResource(R.drawable.etthree_mic_has_permission);
        }
    }

    private void setWarning() {
        // `warningTv` is set only by `bindView`, so calls made before the view exists do nothing.
        if (warningTv == null) {
            return;
        }
        if (warningList.size() == 0) {
            warningIv.setVisibility(View.GONE);
            // `INVISIBLE` rather than `GONE` keeps the layout's space reserved when there are no
            // warnings.
            mSettingLayout.setVisibility(View.INVISIBLE);
            return;
        }
        warningIv.setVisibility(View.VISIBLE);
        mSettingLayout.setVisibility(View.VISIBLE);
        StringBuilder warningBuilder = new StringBuilder();
        for (String warning : warningList) {
            warningBuilder.append(warning);
            warningBuilder.append("\n");
        }
        if (warningBuilder.length() > 0) {
            // Drops the trailing newline: ["A","B"] becomes "A\nB\n" and then "A\nB".
            String warningText = warningBuilder.substring(0, warningBuilder.toString().length() - 1);
            warningTv.setText(warningText);
        }
    }

    /**
     * 重设权限
     */
    private void setPermission(Context context) {
        PermissionSettingManager.setting(context);
    }

    /**
     * 设置view的margin参数
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        // Margins are applied only when the view's layout params support them; otherwise the call
        // does nothing. `requestLayout` makes the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * 定义一个VolumeReceiver，捕捉"android.media.VOLUME_CHANGED_ACTION"的广播，检测音量变化
     */
    private class MyVolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //如果音量发生变化则更改seekbar的位置
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                int currentVolume;// 当前音量
                AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                if(audioManager != null){
                    // Reads the same stream the bar controls, so external volume keys keep the bar
                    // in step.
                    currentVolume = audioManager.getStreamVolume(EtMediaRoom.AUDIO_MODE);
                    if (seekBar != null) {
                        // The bar is moved only when it is out of sync. The move fires
                        // `onProgressChanged`, which writes the same level back and refreshes the
                        // warnings.
                        if (seekBar.getProgress() != currentVolume){
                            seekBar.setProgress(currentVolume);
                        }
                    }
                }
            }
        }
    }

}
