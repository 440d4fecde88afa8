/*
 * Runs the live classroom screen. onCreate, in order, wires views and receivers, adds the remote
 * and local video fragments, sets up logging from the ClassInfo extra, subscribes to RxBus, hands
 * this activity and its HTTP helpers to EtMediajni, and creates the core. The private audio,
 * volume, permission, dialog and display methods have no Java caller in this class; they serve the
 * object passed to etcore_interface_et_CreateWindow. isShow and isFinish follow the lifecycle and
 * are read by those methods. showDialog blocks its caller on this activity's monitor until
 * endDialog or onDestroy calls notifyAll.
 */
package com.elbelix.et.etmedia;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.NativeCacheHandler;

import com.elbelix.et.R;
import com.elbelix.et.audio.AudioInputInterface;
import com.elbelix.et.audio.AudioInterfaceParameter;
import com.elbelix.et.audio.AudioOutputInterface;
import com.elbelix.et.bean.ClassInfo;
import com.elbelix.et.bean.PermissionKey;
import com.elbelix.et.bean.Person;
import com.elbelix.et.bean.rx.AudioBean;
import com.elbelix.et.bean.rx.RxCountDown;
import com.elbelix.et.bean.rx.RxMessage;
import com.elbelix.et.bean.rx.RxRefresh;
import com.elbelix.et.etmedia.fragment.EtChatFragment;
import com.elbelix.et.etmedia.fragment.EtLocalVideoFragment;
import com.elbelix.et.etmedia.fragment.EtMaterialFragment;
import com.elbelix.et.etmedia.fragment.EtMediajni;
import com.elbelix.et.etmedia.fragment.EtRemoteVideoFragment;
import com.elbelix.et.etmedia.fragment.EtTabFragment;
import com.elbelix.et.etmedia.fragment.EtWebFragment;
import com.elbelix.et.etmedia.fragment.HttpDownloadForJni;
import com.elbelix.et.etmedia.fragment.HttpForJni;
import com.elbelix.et.fragments.EtDialogFragment;
import com.elbelix.et.fragments.SettingDialogFragment;
import com.elbelix.et.utils.BrandUtil;
import com.elbelix.et.utils.EtLog;
import com.elbelix.et.utils.PackageUtil;
import com.elbelix.et.utils.PermissionUtil;
import com.elbelix.et.utils.PreferenceHelper;
import com.elbelix.et.utils.ScreenUtil;
import com.elbelix.et.utils.StorageUtil;
import com.elbelix.et.utils.WebViewCookieManager;
import com.elbelix.et.views.GifView;

import java.lang.ref.WeakReference;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import rx.RxBus;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class EtMediaRoom extends FragmentActivity implements GifView.onPlayFinishedListener, View.OnClickListener {


    static {
        // Runs once when the class is first initialized, so the native library is loaded before
        // onCreate reaches any EtMediajni call.
        System.loadLibrary("et-media");
    }

    /**
     * Created in initETWindow and released in onStop, which calls realese() on it without a null
     * check.
     */
    private HttpDownloadForJni mHttpdownJni;

    private TextView mLoginIdTv, mUUIDTv, mVersionTv, mCourseIdTv;
    private ImageView mToService, mToMaterial, mToChat, mSetting;
    private LinearLayout mBackLayout;

    private TextView mTime;
    /**
     * Paired with class_time, the label that the RxCountDown subscription in onBus updates.
     */
    private long mCountDownTime;

    public static final String P_LOGINNAME = "loginName";
    public static final String P_CLASS_INFO = "classInfo";
    public static final String P_LOG_PATH = "logPath";
    public static final String TAG = "EtMediaRoom";

    private ClassInfo mClassInfo;

    private EtLocalVideoFragment localFragment;
    private EtRemoteVideoFragment remoteFragment;
    private FragmentManager fragmentManager;
    private EtWebFragment etWebFragment;
    private EtChatFragment etChatFragment;
    private EtMaterialFragment etMaterialFragment;
    private EtTabFragment etTabFragment;
    private EtDialogFragment mEtdiaEtDialogFragment;
    private SettingDialogFragment mSettingDialog;

    /**
     * isShow is true only between onResume and onPause and is reported by ET_IsShowWindow.
     * isFinish turns true in onStop and makes checkPermission return 1 and
     * showSettingDialogFromJni return early.
     */
    private boolean isShow, isFinish;
    private RelativeLayout mTabFrameRl;
    private HttpForJni httpForJni;
    private NativeCacheHandler nativeCacheHandler;

    /**
     * Built in onCreate before initETWindow, which passes wr.get() to the native window and to
     * both HTTP helpers.
     */
    private WeakReference<EtMediaRoom> wr;

    private TextView mNumMsg;
    /**
     * count is the number of unread chat messages shown in mNumMsg. thumbUpCount is the index of
     * the star that onFinish fills; -1 means no star is filled.
     */
    private int count, thumbUpCount = -1;
    /**
     * Set when a reward animation starts; onFinish clears it after filling the star at
     * thumbUpCount.
     */
    private boolean isThumbUp = false;

    private LinearLayout layoutMagicExpression;
    private GifView magicExpression;

    private Animation animation;
    /**
     * Filled by setThumbUp in layout order star1 to star5, so index n is the (n+1)th star.
     */
    private List<ImageView> imageViewList = new ArrayList<ImageView>();

    private AudioManager mAudioManager;
    private MyVolumeReceiver myVolumeReceiver;

    private PermissionUtil permissionUtil;
    private boolean isHeartBeat;

    private PermissionKey pk,mSettingKey;

    private int mCameraPermission, mCurrentVoice;

    private AudioInputInterface audioInputInterface;
    private boolean noMoreShow;
    private AudioOutputInterface audioOutputInterface;
    private MediaPlayer mediaPlayer;
    private Subscription mMessageSubscription, mCountDownSubscription;


    public void fullScreen() {
        //全屏,隐藏状态栏
        int ver = Build.VERSION.SDK_INT;
        if (ver < Build.VERSION_CODES.KITKAT)
            return;
        // Below KitKat the method returns before this line, so the window keeps its status bar
        // there.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * webview清除cookie
         */
        WebViewCookieManager.removeAllCookies(this);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        permissionUtil = new PermissionUtil(this);
        // Both receivers are registered before the layout is set and are unregistered in
        // onDestroy.
        myRegisterReceiver();

        registerHeadsetReceiver();
        fullScreen();

        setContentView(R.layout.activity_et_media_room);
        mTabFrameRl=(RelativeLayout)findViewById(R.id.tabRelativeLayout);
        mVersionTv = (TextView) findViewById(R.id.appVersion);
        mLoginIdTv = (TextView) findViewById(R.id.loginId);
        mUUIDTv = (TextView) findViewById(R.id.uuid);
        mCourseIdTv = (TextView) findViewById(R.id.courseId);

        mBackLayout = (LinearLayout) findViewById(R.id.et_back_layout);
        mBackLayout.setOnClickListener(this);

        mToService = (ImageView) findViewById(R.id.toService);
        mToService.setOnClickListener(this);
        mToChat = (ImageView) findViewById(R.id.toChat);
        mToChat.setOnClickListener(this);
        mSetting = (ImageView)findViewById(R.id.setting);
        mSetting.setOnClickListener(this);
        mToMaterial = (ImageView) findViewById(R.id.toMaterial);
        mToMaterial.setOnClickListener(this);
        mNumMsg = (TextView) findViewById(R.id.num_msg);
        wr = new WeakReference<EtMediaRoom>(this);

        mTime = (TextView) findViewById(R.id.class_time);

        layoutMagicExpression = (LinearLayout) findViewById(R.id.layout_magic_expression);
        magicExpression = (GifView) findViewById(R.id.gifView_magic_expression);
        magicExpression.setOnPlayFinishedCallback(this);

        localFragment = EtLocalVideoFragment.newInstance();
        remoteFragment = EtRemoteVideoFragment.newInstance();
        fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_et_video_teacher, remoteFragment);
        fragmentTransaction.add(R.id.fragment_et_video_student, localFragment);
        // commitNow attaches both video fragments synchronously, before the native window and core
        // are created below.
        fragmentTransaction.commitNow();

        setThumbUp();                //初始化点赞动画组件
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, getStudentLogin throws on a null mClassInfo. The exception
            // is caught, mClassInfo stays null, and initETCore then skips creating the core.
            try {
                mClassInfo = intent.getParcelableExtra(P_CLASS_INFO);
                EtLog.setDebugMode(this,true);
                String logPath = EtLog.getLogFile(this);
                String logFileName = mClassInfo.getStudentLogin();
                EtLog.setLogFileName(logFileName);
                EtLog.getLogFile(this);
                EtMediajni.getInstance().initLog(logPath);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The three steps run in this order: bus subscriptions first, then the native window and
        // HTTP helpers, then the core that uses them.
        onBus();//用RxBus加载事件

        initETWindow();//初始化与网络连接相关逻辑


        initETCore();

    }

    /****在Jni回调中Java与C之间传输数据****/

    /**
     * Java 与 C语言创建录音seesion 传输 数量，采样率
     *
     * @param iSampleCount 样本数量
     * @param iSampleRate  采样率
     * @return 是否成功
     */
    private int creatAudioRecord(int iSampleCount, int iSampleRate) {
        // Stays -1 only if InitRecording throws. Otherwise it holds InitRecording's return code,
        // and recording starts only when that code is zero or more.
        int iRet = -1;
        AudioInterfaceParameter audioParameter = new AudioInterfaceParameter();
        audioParameter.setiSamplesPerSec(iSampleRate);
        // Mono, 16 bits per sample; only the sample rate and frame size come from the caller.
        audioParameter.setiChannelDescribe(1);
        audioParameter.setiBitsPerSampleDescribe(16);
        audioParameter.setiSampleCount(iSampleCount);

        audioInputInterface = new AudioInputInterface();
        iRet = audioInputInterface.InitRecording(audioParameter);
        if (iRet >= 0) {
            audioInputInterface.StartRecording();
        }
        return iRet;

    }

    /**
     * 获得录音状态
     *
     * @return 状态
     */
    private int getRecordState() {
        if (audioInputInterface == null)
            return -1;


        return audioInputInterface.getRecordState();
    }

    /**
     * 读取一帧的音频数据
     *
     * @param iCount 样本数量
     * @return 一帧的样本数据short缓冲区
     */
    private short[] readBuffer(int iCount) {
        ShortBuffer mAudioBuffer = null;
        short[] audioByteBuffer = null;
        // Requires an earlier successful creatAudioRecord, because audioInputInterface is
        // dereferenced without a null check. The array returned is the backing array of the
        // interface's ShortBuffer, or null when the interface holds no buffer.
        audioInputInterface.RecordAudioData(iCount);
        mAudioBuffer = audioInputInterface.getAudioRecordBuffer();
        if (mAudioBuffer != null) {
            audioByteBuffer = mAudioBuffer.array();
        }
        return audioByteBuffer;
    }

    /**
     * 传递停止录音指令给C
     */
    private void stopAudioRecord() {
        if (audioInputInterface == null)
            return;
        audioInputInterface.StopRecording();
    }

    /**
     * Java 与 C 播放音频的实现
     *
     * @param iSampleCount 样本数量
     * @param iSampleRate  采样率
     * @return 是否成功
     */
    private int initPlayback(int iSampleCount, int iSampleRate) {
        int iRet = -1;
        //播放
        AudioInterfaceParameter audioParameter = new AudioInterfaceParameter();
        audioParameter.setiSamplesPerSec(iSampleRate);
        audioParameter.setiChannelDescribe(1);
        audioParameter.setiBitsPerSampleDescribe(16);
        audioParameter.setiSampleCount(iSampleCount);

        audioOutputInterface = new AudioOutputInterface();
        iRet = audioOutputInterface.InitPlayback(audioParameter);

        EtLog.d(TAG, "init play back ret: " + iRet);
        // A negative init code is returned as is and playback is not started. Otherwise the caller
        // gets StartPlayback's code.
        if (iRet < 0) {
            return iRet;
        }
        iRet = audioOutputInterface.StartPlayback();

        return iRet;

    }


    /**
     * 传递播放音频的指令给C
     *
     * @param audioSampleBuffer 需要播放的音频数据
     * @param iCount            样本数量
     * @return 是否播放成功
     */
    private int playAudio(byte[] audioSampleBuffer, int iCount) {

        if (audioOutputInterface == null) {
            return 0;
        }

        // Maps the boolean write result to 1 on success and 0 on failure. Before initPlayback has
        // run, the method also returns 0.
        return (audioOutputInterface.Write(audioSampleBuffer,
                iCount) == true) ? 1
                : 0;
    }

    /**
     * 传递给C，当前是否可以写入音频数据
     *
     * @return 是否可写入
     */
    private boolean IsWriteAvailable() {
        if (audioOutputInterface == null) {
            return false;
        } else {
            return audioOutputInterface.IsWriteAvailable();
        }
    }

    /**
     * 传递停止播放指令给C
     */
    private void stopPlayback() {
        if (audioOutputInterface == null) {
            return;
        }
        audioOutputInterface.StopPlayback();
    }

    /**
     * 传递当前Android声音value给C
     *
     * @return value
     */
    private int getCurrentVolume() {
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Scales the music stream to a 0..100 percentage with integer division. Example: current
        // 7, max 15 gives 700 / 15 = 46.
        return currentVolume * 100 / maxVolume;
    }

    /**
     * 传递Android是否插入了有线耳机
     *
     * @return 是否插入了有线耳机
     */
    private boolean isWiredHeadsetOn() {

        return mAudioManager.isWiredHeadsetOn();
    }

    /**
     * 传递 Android麦克风是否静音
     *
     * @return 是否静音
     */
    private int isMicrophoneMute() {
        return mAudioManager.isMicrophoneMute() == true ? 1 : 0;
    }

    /**
     * 传递 Android是否获得了录音权限
     *
     * @return 是否有权限
     */
    private int checkPermission() {
        // Once the activity has stopped, 1 is returned without asking PermissionUtil.
        if (isFinish) {
            return 1;
        }
        int permissionCode;
        // Below API 23 the check goes through permissionUtil.record(). From API 23 it is a runtime
        // permission check, except on Meizu and vivo devices, which use the same record() path as
        // older versions.
        if (Build.VERSION.SDK_INT < 23) {
            permissionCode = permissionUtil.record();
        } else {
            if (!BrandUtil.isMeizu() && !BrandUtil.isVivo()) {//魅族、vivo手机单独处理
                permissionCode = permissionUtil.checkSelfPermission("android.permission.RECORD_AUDIO");
            } else {
                permissionCode = permissionUtil.record();
            }
        }
        return permissionCode;
    }

    private int checkCameraPermission() {
        int permissionCode;
        if (Build.VERSION.SDK_INT < 23) {
            permissionCode = permissionUtil.openCamera();
        } else {
            permissionCode = permissionUtil.checkSelfPermission("android.permission.CAMERA");
        }
        return permissionCode;
    }

    private boolean isSettingDialogShow() {
        // A dialog counts as showing only while it is added to the platform FragmentManager. This
        // prevents a second settings dialog from stacking on the first.
        return mSettingDialog != null && mSettingDialog.isAdded();
    }

    /**
     * 显示设置dialog
     *
     * @param message 错误信息
     */

    private void showSettingDialogFromJni(int audioCode, int videoCode, String message) {

        // noMoreShow is set by the noAttention button, so after the user opts out no further
        // dialogs come from this path.
        if (noMoreShow || isFinish) {
            return;
        }

        //若设置Dialog存在，即返回
        if (isSettingDialogShow()) {
            return;
        }

        pk = new PermissionKey();

        // Example: audioCode 1 sets the no-permission text and audio permission "0". Codes -1 and
        // 9 set only the mute text, with permission "1". Any other code sets only permission "1".
        // In every case, no-attention is "1" and the raw code is stored as text.
        if (String.valueOf(audioCode).equals("-1") || String.valueOf(audioCode).equals("9")) {
            pk.setAudioMuteContent(getResources().getString(R.string.device_audio_0));
        }

        if (String.valueOf(audioCode).equals("1")) {
            pk.setAudioContent(getResources().getString(R.string.device_audio_no_permission));
        }

        if (String.valueOf(audioCode).equals("1")) {
            pk.setAudioPermission("0");
        } else {
            pk.setAudioPermission("1");
        }

        pk.setNoAttention("1");

        pk.setAudioCode(String.valueOf(audioCode));

        showSettingDialog(pk);
    }

    /**
     * 设置dialog
     *
     * @param pk 权限信息
     */
    private void showSettingDialog(PermissionKey pk) {
        if (isSettingDialogShow()) {
            return;
        }
        mSettingDialog = SettingDialogFragment.newInstance(pk);
        mSettingDialog.setListener(this);
        // Uses the platform FragmentManager, not the support one. commitAllowingStateLoss lets the
        // dialog be added even after the activity state has been saved.
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(mSettingDialog, "");
        transaction.commitAllowingStateLoss();
    }


    /**
     * 注册音量变化更新广播
     */

    private void myRegisterReceiver() {
        myVolumeReceiver = new MyVolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(myVolumeReceiver, filter);

    }


    /**
     * Posts the raw music stream volume, from 0 to the stream maximum, as an AudioBean. This
     * differs from getCurrentVolume, which reports a percentage. If the AudioManager cannot be
     * obtained, 0 is posted.
     */
    private class MyVolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) { //如果监听到了音量变化
                int StreamVolume = 0;
                AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
                if (audioManager != null) {
                    StreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前的音量大小
                }
                AudioBean audioBean = new AudioBean();
                audioBean.setVolume(StreamVolume);
                RxBus.getInstance().post(audioBean);
            }

        }
    }

    /**
     * 监听音频输出变为外放(耳机拔出)
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean isunplugged = AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action);
        }
    };

    /**
     * 注册音频输出变为外放的广播
     */
    private void registerHeadsetPlugReceiver() {
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(headsetPlugReceiver, filter);
    }

    /**
     * 监听耳机拔插
     */
    private BroadcastReceiver mHeadSetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Headset state 0, meaning unplugged, switches output to MODE_NORMAL; state 1 switches
            // it to MODE_IN_COMMUNICATION. Nothing changes until initPlayback has created
            // audioOutputInterface.
            if (intent.hasExtra("state")){
                if (intent.getIntExtra("state", 0) == 0){
                    if (audioOutputInterface != null){
                        audioOutputInterface.setAudioMode(context,AudioManager.MODE_NORMAL);
                    }
                }else if (intent.getIntExtra("state", 0) == 1){
                    if (audioOutputInterface != null){
                        audioOutputInterface.setAudioMode(context,AudioManager.MODE_IN_COMMUNICATION);
                    }
                }
            }
        }
    };

    /**
     * 注册耳机拔插广播
     */
    private void registerHeadsetReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mHeadSetReceiver, filter);
    }

    /**
     * 关于Bus的实现
     */
    private void onBus() {
        // This subscription has no observeOn, so materialChatText runs on whatever thread posted
        // the RxMessage and increments the unread counter there.
        mMessageSubscription = RxBus.getInstance().tObservable(RxMessage.class).subscribe(new Subscriber<RxMessage>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RxMessage rxMessage) {
                materialChatText(rxMessage.getMessage());
            }
        });

        // Observed on the main thread because it changes mTime's visibility and text. A countdown
        // of zero or less hides the label and skips the text update.
        mCountDownSubscription = RxBus.getInstance().toObservableSticky(RxCountDown.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCountDown>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("rxCountDown e====== "+e);

            }

            @Override
            public void onNext(RxCountDown rxCountDown) {
                if (rxCountDown != null){
                    long time = rxCountDown.getSec();
                    System.out.println("rxCountDown=== "+ time);
                    if (time <= 0){
                        mTime.setVisibility(View.INVISIBLE);
                        return;
                    }else{
                        if (mTime.getVisibility() == View.INVISIBLE){
                            mTime.setVisibility(View.VISIBLE);
                        }
                    }
                    mTime.setText(time + "");
                }
            }
        });
    }


    /**
     * 初始化点赞动画中的图片集合
     */
    private void setThumbUp() {
        animation = AnimationUtils.loadAnimation(EtMediaRoom.this, R.anim.text_thumb_up);

        ImageView star_1 = (ImageView) findViewById(R.id.iv_thumb_up_star1);
        ImageView star_2 = (ImageView) findViewById(R.id.iv_thumb_up_star2);
        ImageView star_3 = (ImageView) findViewById(R.id.iv_thumb_up_star3);
        ImageView star_4 = (ImageView) findViewById(R.id.iv_thumb_up_star4);
        ImageView star_5 = (ImageView) findViewById(R.id.iv_thumb_up_star5);

        imageViewList.add(star_1);
        imageViewList.add(star_2);
        imageViewList.add(star_3);
        imageViewList.add(star_4);
        imageViewList.add(star_5);
    }

    /**
     * 比如点赞5个
     *
     * @param thumbUp 点赞个数
     */
    private void thumbUp(final int thumbUp) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                magicExpression.setMovieResource(R.drawable.star_thumb_up);
                layoutMagicExpression.setVisibility(View.VISIBLE);
                int count = imageViewList.size();

                // Example: thumbUp 3 plays stars_3, fills stars 0 and 1, and empties 2 to 4. When
                // the GIF ends, onFinish fills and animates star 2. thumbUp 1 only plays stars_1
                // and leaves the star images as they are. Values outside 1..5 play nothing, and
                // their thumbUpCount falls outside 0..4, so onFinish fills no star.
                thumbUpCount = thumbUp - 1;

                switch (thumbUp) {
                    case 1:
                        stopMagicExpressionVoice();
                        playMagicExpressionVoice(R.raw.stars_1);
                        break;
                    case 2:
                        stopMagicExpressionVoice();
                        playMagicExpressionVoice(R.raw.stars_2);
                        for (int i = 0; i < count; i++) {
                            if (i < 1) {
                                imageViewList.get(i).setImageResource(R.drawable.et_star_full);
                            } else {
                                imageViewList.get(i).setImageResource(R.drawable.et_star_empty);
                            }
                        }
                        break;
                    case 3:
                        stopMagicExpressionVoice();
                        playMagicExpressionVoice(R.raw.stars_3);
                        for (int i = 0; i < count; i++) {
                            if (i < 2) {
                                imageViewList.get(i).setImageResource(R.drawable.et_star_full);
                            } else {
                                imageViewList.get(i).setImageResource(R.drawable.et_star_empty);
                            }
                        }
                        break;
                    case 4:
                        stopMagicExpressionVoice();
                        playMagicExpressionVoice(R.raw.stars_4);
                        for (int i = 0; i < count; i++) {
                            if (i < 3) {
                                imageViewList.get(i).setImageResource(R.drawable.et_star_full);
                            } else {
                                imageViewList.get(i).setImageResource(R.drawable.et_star_empty);
                            }
                        }
                        break;
                    case 5:
                        stopMagicExpressionVoice();
                        playMagicExpressionVoice(R.raw.stars_5);
                        for (int i = 0; i < count; i++) {
                            if (i < 4) {
                                imageViewList.get(i).setImageResource(R.drawable.et_star_full);
                            } else {
                                imageViewList.get(i).setImageResource(R.drawable.et_star_empty);
                            }
                        }
                        break;
                    default:
                        break;
                }
                isThumbUp = true;
            }
        });
    }

    private void ET_PlayMagic(String magic) {
        // Keeps the text after the last '/'. Without a '/', lastIndexOf gives -1 and the whole
        // string is kept. Example: "x/y/hello" becomes "hello".
        String expressionName = magic.substring(magic.lastIndexOf("/") + 1);

        int expression;

        if ("bingo".equals(expressionName)) {
            expression = 6;
        } else if ("verygood".equals(expressionName)) {
            expression = 7;
        } else if ("goodbye".equals(expressionName)) {
            expression = 8;
        } else if ("hello".equals(expressionName)) {
            expression = 9;
        } else if (expressionName.contains("lo")) {
            expression = 10;
        } else if ("no".equals(expressionName)) {
            expression = 11;
        } else {
            // Expression 0 matches no case in playMagicExpression, so no sound or image is set.
            // The layout is still made visible below.
            expression = 0;
        }

        playMagicExpression(expression, 0);
        // -1 tells onFinish not to fill any star when this expression's GIF ends.
        thumbUpCount = -1;
        isThumbUp = true;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutMagicExpression.setVisibility(View.VISIBLE);
            }
        });
    }

    private void playMagic(final int imageRes, final int soundRes) {
        // Sound starts on the calling thread; only the GIF change is posted to the UI thread.
        stopMagicExpressionVoice();
        playMagicExpressionVoice(soundRes);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                magicExpression.setMovieResource(imageRes);
            }
        });
    }

    private void playMagicExpression(int expression, int thumbUp) {

        switch (expression) {
            case 1:
                stopMagicExpressionVoice();
                playMagicExpressionVoice(R.raw.stars_1);
                magicExpression.setMovieResource(R.drawable.face);
                break;
            case 2:
                stopMagicExpressionVoice();
                playMagicExpressionVoice(R.raw.stars_1);
                magicExpression.setMovieResource(R.drawable.star);
                break;
            case 3:
                stopMagicExpressionVoice();
                playMagicExpressionVoice(R.raw.stars_1);
                magicExpression.setMovieResource(R.drawable.praise);
                break;
            case 4:
                stopMagicExpressionVoice();
                playMagicExpressionVoice(R.raw.stars_1);
                magicExpression.setMovieResource(R.drawable.flower);
                layoutMagicExpression.setVisibility(View.VISIBLE);
                break;
            case 5:
                magicExpression.setMovieResource(R.drawable.star_thumb_up);
                Animation animation = AnimationUtils.loadAnimation(EtMediaRoom.this, R.anim.push_right_coner_out);
                magicExpression.startAnimation(animation);

                // Unlike thumbUp, this branch fills the first thumbUp-1 stars with star_full and
                // does not reset the rest to empty. Example: thumbUp 4 fills stars 0 to 2, and
                // onFinish later fills star 2 again with et_star_full.
                thumbUpCount = thumbUp - 1;

                switch (thumbUp) {
                    case 1:
                        stopMagicExpressionVoice();
                        playMagicExpressionVoice(R.raw.stars_1);
                        break;
                    case 2:
                        stopMagicExpressionVoice();
                        playMagicExpressionVoice(R.raw.stars_2);
                        for (int i = 0; i < 1; i++) {
                            imageViewList.get(i).setImageResource(R.drawable.star_full);
                        }
                        break;
                    case 3:
                        stopMagicExpressionVoice();
                        playMagicExpressionVoice(R.raw.stars_3);
                        for (int i = 0; i < 2; i++) {
                            imageViewList.get(i).setImageResource(R.drawable.star_full);
                        }
                        break;
                    case 4:
                        stopMagicExpressionVoice();
                        playMagicExpressionVoice(R.raw.stars_4);
                        for (int i = 0; i < 3; i++) {
                            imageViewList.get(i).setImageResource(R.drawable.star_full);
                        }
                        break;
                    case 5:
                        stopMagicExpressionVoice();
                        playMagicExpressionVoice(R.raw.stars_5);
                        for (int i = 0; i < 4; i++) {
                            imageViewList.get(i).setImageResource(R.drawable.star_full);
                        }
                        break;
                    default:
                        break;
                }
                isThumbUp = true;
                break;
            case 6:
                playMagic(R.drawable.binggo, R.raw.bingo);
                break;
            case 7:
                playMagic(R.drawable.good, R.raw.verygood);
                break;
            case 8:
                playMagic(R.drawable.goodbey, R.raw.goodbye);
                break;
            case 9:
                playMagic(R.drawable.hello_2, R.raw.hello);
                break;
            case 10:
                playMagic(R.drawable.lol, R.raw.lol);
                break;
            case 11:
                playMagic(R.drawable.no, R.raw.no);
                break;
        }
    }

    /**
     * 播放魔法表情语音
     *
     * @param soundId 音频id
     */
    private void playMagicExpressionVoice(int soundId) {
        try {
            // Every caller here calls stopMagicExpressionVoice first, so the previous player is
            // released before this field is replaced. create returns an already prepared player;
            // stop moves it to the stopped state, which is why prepare must run again before
            // start. Any failure is only logged.
            mediaPlayer = MediaPlayer.create(EtMediaRoom.this, soundId);    //重新设置要播放的音频
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.prepare();    //准备播放
                mediaPlayer.start();    //开始播放
                mediaPlayer.setLooping(false);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * 停止播放语音
     */
    private void stopMagicExpressionVoice() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                // Clearing the field makes a repeated stop call a no-op.
                mediaPlayer = null;
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    private int second = 0;

    private void ET_ViewClassTime(int time) {
        // Splits milliseconds into minutes and seconds, zero-padding values below 10. Example:
        // 125000 ms gives 125 s, so minute 2 and second 5, shown as "02 : 05". 600000 ms shows "10
        // : 00". The field second keeps the remainder after the call.
        second = time / 1000;
        int minute = 0;
        minute = second / 60;
        second = second - minute * 60;
        final String timeText = (minute > 9 ? minute : "0" + minute)
                + " : " + (second > 9 ? second : "0" + second);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTime != null) {
                    mTime.setText(timeText + "");
                }
            }
        });

    }

    /****EtMediajni 的Fragment 加载进FragmentManager****/
    private EtMaterialFragment createMaterialFragment() {
        etMaterialFragment = new EtMaterialFragment();
        // The material fragment is wrapped in the tab fragment, and only the tab fragment is
        // added. commitNow attaches it before etMaterialFragment is returned, so both are set when
        // toChat and toMaterial check them.
        etTabFragment = EtTabFragment.newInstance(etMaterialFragment);
        FragmentTransaction materialTransaction = fragmentManager.beginTransaction();
        materialTransaction.add(R.id.fragment_et_media_room, etTabFragment);
        materialTransaction.show(etTabFragment);
        materialTransaction.commitNow();
        return etMaterialFragment;
    }

    private void showMaterialFragment() {
        FragmentTransaction showMaterial = fragmentManager.beginTransaction();
        showMaterial.show(etTabFragment);
        showMaterial.commitNow();
    }

    /**
     * Only constructs the fragment; showMsgFragment must run afterwards to add it, hidden, to the
     * room container before toChat can show it.
     */
    private EtChatFragment createMsgFragment() {
        etChatFragment = new EtChatFragment();
        return etChatFragment;
    }

    private void showMsgFragment() {
        FragmentTransaction tab = fragmentManager.beginTransaction();
        tab.add(R.id.fragment_et_media_room, etChatFragment);
        tab.hide(etChatFragment);
        tab.commitNow();
    }

    /***与UI有关****/
    private void getUUIDFromEtCore(final int number) {

        // The update is posted to the UI thread, so this method can be called from a non-UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUUIDTv.setText(String.valueOf(number));
            }
        });
    }

    /***在C层中对Java层的传递和回调****/

    /**
     * 初始化et网络相关逻辑
     */

    private void initETWindow() {
        // The same activity instance goes to the native window and to both HTTP helpers. Each
        // helper gets a Handler bound to the thread running onCreate, which is the main thread.
        EtMediajni.getInstance().etcore_interface_et_CreateWindow(wr.get());

        //供Jni使用的http类
        httpForJni = new HttpForJni(wr.get(), new Handler());

        //文件下载支持http类
        mHttpdownJni = new HttpDownloadForJni(wr.get(), new Handler());

        EtMediajni.getInstance().http_interface_download(mHttpdownJni);

    }

    /**
     * 初始化et核心模块
     */

    private void initETCore() {


        String resPath = StorageUtil.getEtResourcePath(this);
        Person person = new Person();
        person.setPersonid(PreferenceHelper.getPersonId(this));
        person.setLoginName(PreferenceHelper.getLoginName(this));
        person.setTokenString(PreferenceHelper.getPersonToken(this));

        /****优先使用传入的token****/
        String tokenString = mClassInfo != null ? mClassInfo.getTokenString() : null;
        if (tokenString != null){
            person.setTokenString(tokenString);
        }
        if (mClassInfo != null) {
            mVersionTv.setText(PackageUtil.getVersionName(this));
            mLoginIdTv.setText(mClassInfo.getStudentLogin());
            mCourseIdTv.setText(String.valueOf(mClassInfo.getCourseID()));
            EtMediajni.getInstance().createETCore(resPath, 0, person, mClassInfo);
        }

    }

    /**
     * 聊天文字提醒
     */
    public void materialChatText(String msg) {
        // Each call adds one to the unread badge and makes it visible. removeNumMsg resets the
        // count when the chat panel opens.
        count++;
        mNumMsg.setVisibility(View.VISIBLE);
        mNumMsg.setText(String.valueOf(count));
    }

    /**
     * 移除消息提醒
     */
    public void removeNumMsg() {
        count = 0;
        mNumMsg.setText("");
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction;
        int id = v.getId();
        // error_cancel and error_confirm are buttons in the EtDialogFragment created by
        // showDialog; they end its wait with result 0 or 1.
        if (id == R.id.error_cancel) {
            endDialog(0);
        } else if (id == R.id.error_confirm) {
            endDialog(1);
        } else if (id == R.id.et_back_layout) {
            finish();
        } else if (id == R.id.toService) {
            transaction = fragmentManager.beginTransaction();
            // The first click creates the web fragment and adds it visible. Later clicks toggle
            // between shown and hidden.
            if (etWebFragment == null) {
                etWebFragment = EtWebFragment.newInstance("https://service.example/customService/hybridApp.html");
                transaction.add(R.id.fragment_et_media_room, etWebFragment);
                transaction.show(etWebFragment);
                transaction.commit();
            } else {
                if (etWebFragment.isHidden()) {
                    transaction.show(etWebFragment);
                    transaction.commit();
                } else {
                    transaction.hide(etWebFragment);
                    transaction.commit();
                }
            }
        } else if (id == R.id.setting) {
            // The record state becomes the audio permission text. Before recording is created,
            // getRecordState gives -1, so the text is "-1".
            int audioPermission = getRecordState();
            mSettingKey = new PermissionKey();
            mSettingKey.setAudioCode("1");
            mSettingKey.setAudioPermission(String.valueOf(audioPermission));
            mSettingKey.setAudioContent(getResources().getString(R.string.device_audio_no_permission));

            showSettingDialog(mSettingKey);
        } else if (id == R.id.toChat) {
            // Both panels must already exist (see createMaterialFragment and createMsgFragment);
            // until then the chat and material buttons do nothing.
            if (etTabFragment == null || etChatFragment == null) {
                return;
            }
            mNumMsg.setVisibility(View.GONE);
            mToChat.setVisibility(View.GONE);
            mToMaterial.setVisibility(View.VISIBLE);
            removeNumMsg();
            FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
            fTransaction.hide(etTabFragment).show(etChatFragment);
            fTransaction.commit();
        } else if (id == R.id.toMaterial) {
            if (etTabFragment == null || etChatFragment == null) {
                return;
            }
            mToChat.setVisibility(View.VISIBLE);
            mToMaterial.setVisibility(View.GONE);
            FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
            transaction2.hide(etChatFragment).show(etTabFragment);
            transaction2.commit();
        } else if (id == R.id.noAttention) {
            noMoreShow = true;
            if (mSettingDialog != null) {
                mSettingDialog.dismiss();
            }
        }


    }

    public void endDialog(int result) {
        // The result is stored before notifyAll, so the thread woken in showDialog reads this
        // value. Requires that showDialog has created the dialog.
        mEtdiaEtDialogFragment.dismiss();
        mEtdiaEtDialogFragment.setDialogResult(result);

        synchronized (this) {
            this.notifyAll();
        }
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // isShow and isFinish are reset on every resume, so permission checks and settings dialogs
        // work again after the room returns to the foreground.
        isShow = true;
        isFinish = false;
    }

    @Override
    protected void onPause() {

        super.onPause();
        isShow = false;
    }

    @Override
    protected void onStop() {

        super.onStop();
        // Leaving the foreground ends the room: it is marked finished, downloads are released, the
        // activity finishes, and the core is released.
        isFinish = true;
        mHttpdownJni.realese();
        finish();
        EtMediajni.getInstance().etcore_release();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Only the two receivers registered in onCreate are unregistered here.
        unregisterReceiver(myVolumeReceiver);
        unregisterReceiver(mHeadSetReceiver);
        isHeartBeat = false;
        if (mMessageSubscription != null) {
            mMessageSubscription.unsubscribe();
        }
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        stopMagicExpressionVoice();
        // A dialog still open when the room closes is never answered, so the thread waiting in
        // showDialog() is woken here and reads the result the dialog holds.
        synchronized (this) {
            this.notifyAll();
        }

        EtMediajni.getInstance().etcore_release();

        // RxRefresh is posted after the core is released, as the last bus event from this room.
        RxBus.getInstance().post(new RxRefresh());
        System.out.println("et room destroy=======");
    }

    //点赞动画结尾播放完毕后内容
    @Override
    public void onFinish() {
        if (layoutMagicExpression == null) {
            Log.e(TAG, "layout magic expression is null");
            return;
        }

        layoutMagicExpression.setVisibility(View.GONE);
        // Only thumb-up flows set thumbUpCount to 0..4. A value of -1 or one outside that range
        // leaves the stars untouched.
        if (isThumbUp && thumbUpCount >= 0 && thumbUpCount <= 4) {
            isThumbUp = false;
            imageViewList.get(thumbUpCount).setImageResource(R.drawable.et_star_full);
            imageViewList.get(thumbUpCount).startAnimation(animation);
            layoutMagicExpression.setVisibility(View.GONE);
        }
    }

    /**
     * 显示dialog
     *
     * @param message 错误信息
     * @return 返回是否
     */

    public int showDialog(final String message) {
        // Must not be called on the main thread. There the posted runnable runs at once and wait()
        // then blocks the thread that would deliver the button clicks, so endDialog could never
        // run. Another thread waits until endDialog or onDestroy notifies this activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEtdiaEtDialogFragment = EtDialogFragment.newInstance(message);
                mEtdiaEtDialogFragment.setListener(EtMediaRoom.this);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(mEtdiaEtDialogFragment, "ETDialog");
                transaction.commitAllowingStateLoss();
            }
        });
        synchronized (EtMediaRoom.this) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return mEtdiaEtDialogFragment.getDialogResult();
    }

    /**
     * 用于向Jni提供房间状态
     *
     * @return 1 表示房间界面正在显示
     */
    public int ET_IsShowWindow() {
        // Returns 1 between onResume and onPause and 0 otherwise.
        return isShow ? 1 : 0;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are reapplied each time the window regains focus.
        if (hasFocus) {
            setHintBar();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setHintBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();

            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);

        }
    }

    public interface DispatchTouchEventListener {
        void dispatchTouchEvent(MotionEvent ev);
    }

    private DispatchTouchEventListener mDispatchTouchEventListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if(mDispatchTouchEventListener!=null){
            float column = ev.getX();
            float row = ev.getY();
            int rowHeight = ScreenUtil.dip2px(this,50.0F);
            // When a listener is set, a touch at or right of the tab frame's left edge and at
            // least 50dp (converted by ScreenUtil.dip2px) from the top is also given to the
            // listener. Every touch still reaches the normal dispatch.
            if((column>=mTabFrameRl.getLeft()&&row>=rowHeight)){
                mDispatchTouchEventListener.dispatchTouchEvent(ev);
            }else{
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setmDispatchTouchEventListener(DispatchTouchEventListener mDispatchTouchEventListener) {
        this.mDispatchTouchEventListener = mDispatchTouchEventListener;
    }

    public void ET_QuitApp() {


    }
}
