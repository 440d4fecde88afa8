/*
 * Runs one class room screen as an activity around a native core reached through EtMediajni.
 * onCreate configures audio routing, hands the activity's view models and HTTP and FTP helpers to
 * the native side, optionally starts the core, then observes LiveData so values pushed by the core
 * drive the timer, playback bar, dialogs, loading overlays and star rating on the main thread. The
 * same screen serves live and playback: mRoomType switches between them, and recoveryRecordView
 * and hideRecordView can flip it while the room runs. Some methods block the thread that calls
 * them until main-thread work answers: createRenderWindow waits up to 10 ms, and showDialog waits
 * until endDialog or onDestroy sets dialogAnswered under this activity's monitor. Sound effects
 * load on a background thread into a SoundPool that stays null until loading finishes.
 */
package com.elbelix.etone.etmedia;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elbelix.etone.R;
import com.elbelix.etone.audio.AudioInputInterface;
import com.elbelix.etone.audio.AudioInterfaceParameter;
import com.elbelix.etone.audio.AudioOutputInterface;
import com.elbelix.etone.audio.AudioOutputProxy;
import com.elbelix.etone.bean.PermissionKey;
import com.elbelix.etone.bean.Person;
import com.elbelix.etone.bean.vm.AVDelay;
import com.elbelix.etone.bean.vm.CourseTimeBean;
import com.elbelix.etone.bean.vm.RecordProgressBean;
import com.elbelix.etone.etmedia.fragment.ETVideoRendererUIView;
import com.elbelix.etone.etmedia.fragment.EtChatFragment;
import com.elbelix.etone.etmedia.fragment.EtMaterialFragment;
import com.elbelix.etone.etmedia.fragment.EtMediajni;
import com.elbelix.etone.etmedia.fragment.EtTabFragment;
import com.elbelix.etone.etmedia.fragment.EtVideoCaptureFragment;
import com.elbelix.etone.etmedia.fragment.EtWebFragment;
import com.elbelix.etone.etmedia.fragment.FtpForJni;
import com.elbelix.etone.etmedia.fragment.HttpDownloadForJni;
import com.elbelix.etone.etmedia.fragment.HttpForJni;
import com.elbelix.etone.etmedia.fragment.VideoConstraintLayout;
import com.elbelix.etone.fragments.EtDialogFragment;
import com.elbelix.etone.fragments.EtLoadingFragment;
import com.elbelix.etone.fragments.EtOnDialogFragment;
import com.elbelix.etone.fragments.EtQuitDialogFragment;
import com.elbelix.etone.fragments.SettingDialogFragment;
import com.elbelix.etone.utils.BrandUtil;
import com.elbelix.etone.utils.DeviceUtil;
import com.elbelix.etone.utils.EtLog;
import com.elbelix.etone.utils.PackageUtil;
import com.elbelix.etone.utils.PermissionUtil;
import com.elbelix.etone.utils.PreferenceHelper;
import com.elbelix.etone.utils.ScreenUtil;
import com.elbelix.etone.utils.StorageUtil;
import com.elbelix.etone.utils.WebViewCookieManager;
import com.elbelix.etone.views.GifView;
import com.elbelix.etone.views.InterceptViewGroup;

import java.lang.ref.WeakReference;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EtMediaRoom extends FragmentActivity
        implements GifView.onPlayFinishedListener, View.OnClickListener {
    // 公开常量
    public static final String TAG = "EtMediaRoom";
    /**
     * Keys for the launching Intent's extras; onCreate reads COURSE_ID as a long defaulting to 0,
     * RECORD_PATH as a string and ROOM_TYPE as an int defaulting to ROOM_TYPE_NORMAL.
     */
    public static final String COURSE_ID = "course_id";
    public static final String RECORD_PATH = "record_path";
    public static final String ROOM_TYPE = "room_type";
    public static final String P_CLASS_INFO = "classInfo";
    public static final String P_LOG_PATH = "logPath";

    /**
     * Playback states for the record controls; ivPause toggles between PLAYING and PAUSE, and
     * ivStop and reaching the end of the recording both land on PAUSE.
     */
    private static final int STATE_PLAYING = 0;//播放
    private static final int STATE_PAUSE = 1;//暂停
    private static final int STATE_STOP = 2;//终止

    /**
     * Room modes passed to createETCore; RECORD adds the playback bars in onCreate, and the value
     * changes at runtime through hideRecordView and recoveryRecordView.
     */
    public static final int ROOM_TYPE_NORMAL = 0;
    public static final int ROOM_TYPE_RECORD = 1;
    public static final int ROOM_TYPE_SELF_TEST = 2;

    static {
        // Runs when the class is first loaded, so the native library is present before onCreate
        // makes its first EtMediajni call.
        System.loadLibrary("etone-media");
    }

    /**
     * Tab ids passed to setCurrentCheck, which reduces them to two states: CHECK_MATERIAL for the
     * material, mistake and more-info tabs, and CHECK_CHAT for the chat and service tabs.
     */
    public static final int CHECK_MATERIAL = 0;
    public static final int CHECK_MISTAKE = 1;
    public static final int CHECK_MORE_INFO = 3;
    public static final int CHECK_CHAT = 4;
    public static final int CHECK_SERVICE = 5;
    // 当前点击标签
    private int mCurrentCheck = 0;

    /**
     * In a normal room the tab change is ignored. Otherwise material-type tabs turn on touch
     * interception on ll_content, so taps on the content open the playback bars, and chat-type
     * tabs turn it off. A material-type request that arrives while chat is current is dropped:
     * with mCurrentCheck CHECK_CHAT, passing CHECK_MISTAKE returns with chat still selected.
     */
    public void setCurrentCheck(int currentCheck) {
        if (mRoomType == ROOM_TYPE_NORMAL) {
            return;
        }
        switch (currentCheck) {
            case CHECK_MORE_INFO:
            case CHECK_MATERIAL:
            case CHECK_MISTAKE:
                // Chat wins over material-type tabs; the toMaterial click sets mCurrentCheck to
                // CHECK_MATERIAL first so that this guard lets it through.
                if (mCurrentCheck == CHECK_CHAT) {
                    return;
                }
                mCurrentCheck = CHECK_MATERIAL;
                ll_content.setIntercept(true);
                break;
            case CHECK_SERVICE:
            case CHECK_CHAT:
                mCurrentCheck = CHECK_CHAT;
                ll_content.setIntercept(false);
                break;
        }
    }


    // 界面上控件View
    private ImageView mToMaterial;
    private ImageView mToService;
    private ImageView mToChat;
    private ImageView mSetting;
    private LinearLayout mBackLayout;
    private TextView mTime;
    private LinearLayout et_back_recorder_layout;
    private View layout_self_test;

    private InterceptViewGroup ll_content;
    private TextView tvLogName;
    private TextView mAvDelayTv;
    private TextView mNumMsg;
    private TextView mVersionTv;
    private TextView mLoginIdTv;
    private TextView mCourseIdTv;
    private TextView mUUIDTv;
    private LinearLayout layoutMagicExpression;

    private ConstraintLayout root;
    private ImageView ivPause;
    private SeekBar seekBarRecorder;
    private View view_top, view_bottom;
    private View view_click;
    /**
     * The five star views in order, filled by setThumbUp; thumbUpRecord indexes them from 0 to 4.
     */
    private List<ImageView> imageViewList = new ArrayList<>();

    /**
     * Receives touches from dispatchTouchEvent in the area beside the tab panel; null turns the
     * forwarding off.
     */
    private DispatchTouchEventListener mDispatchTouchEventListener;
    private ConstraintLayout mTabFrameRl;
    /**
     * Message codes for mHandler: one hides the playback bars after a timeout, the other re-enters
     * record mode.
     */
    private static final int MSG_DISSMISS_RECORD_VIEW = 1;
    private static final int MSG_RECOVERY_RECORD_UI = 2;
    private GifView magicExpression;

    //流媒体播放类
    private MediaPlayer mediaPlayer;
    private Animation animation;
    // 记录当前点赞个数
    private int thumbUpCount = -1;
    private boolean isThumbUp = false;
    private VideoConstraintLayout frameLayout0;
    private VideoConstraintLayout frameLayout1;
    /**
     * Last playback position reported by the core; the seek bar will not let the user drag below
     * it.
     */
    private int mCurrentProgress = 0;
    /**
     * True while the user is dragging the seek bar, so progress pushed by the core does not move
     * the thumb under the finger.
     */
    private boolean userChangeProgress = false;
    private AudioAttributes mAudioAttributes;

    public void deleteRender(Fragment frag) {
    }

    public void ET_QuitApp() {
    }

    /**
     * Starts as NORMAL, is replaced by the Intent extra in onCreate, and is flipped by
     * hideRecordView and recoveryRecordView.
     */
    private int mRoomType = ROOM_TYPE_NORMAL;
    private String recordPath = null;
    private int playState = STATE_PLAYING;
    private EtTabFragment etTabFragment;

    private EtVideoCaptureFragment etVideoCaptureFragment;
    private SettingDialogFragment mSettingDialog;
    private PermissionKey pk;
    private AudioManager mAudioManager;
    private EtViewModle etViewModle;
    private EtWebFragment etWebFragment;
    private EtDialogFragment mEtdiaEtDialogFragment;
    private EtOnDialogFragment etOnDialogFragment;
    private EtMaterialFragment etMaterialFragment;
    private EtQuitDialogFragment etQuitDialogFragment;
    private EtLoadingFragment etLoadingFragment;
    private EtChatFragment etChatFragment;
    private PermissionUtil permissionUtil;
    private EtLoadingFragment etErrorLoadingFragment;

    private boolean isFinish;
    private FragmentManager fragmentManager;
    private List<AudioOutputProxy> audioOutputProxyList;
    private AudioOutputInterface audioOutputInterface;
    private AudioInputInterface audioInputInterface;
    /**
     * Written by the loader thread in initSound and read from other threads, hence volatile; null
     * until loading finishes and again after onDestroy releases it.
     */
    private volatile SoundPool soundPool;
    /**
     * Maps a raw resource id to the sample id that SoundPool.load returned for it.
     */
    private HashMap<Integer, Integer> soundPoolMap;
    private int mCameraPermission;

    private boolean isHeartBeat;
    private int mThumbUpNum;
    //录音权限
    private PermissionKey mSettingKey;
    private long mCourseId;
    private boolean noMoreShow;

    /**
     * Read from the audio_switch preference in onCreate; when true, audio uses the voice-call
     * stream and communication mode, and recorder and output proxies are built with echo
     * cancellation.
     */
    private boolean useAEC = false;//回音消除
    private boolean isShow;
    /**
     * Guarded by this activity's monitor; showDialog waits until it becomes true.
     */
    private boolean dialogAnswered;
    private HttpForJni mHttpForJni;

    /**
     * Uses the shared factory so each view model is scoped to the given activity;
     * ViewModelProviders returns the same instance for repeated calls with the same activity.
     */
    static public EtViewModle obtainViewModle(FragmentActivity activity) {
        EtViewModelFactory factory = EtViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(EtViewModle.class);
    }

    static public MaterialViewModle obtainMaterialViewModle(FragmentActivity activity) {
        EtViewModelFactory factory = EtViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(MaterialViewModle.class);
    }

    static public WordViewModle obtainWordViewModle(FragmentActivity activity) {
        EtViewModelFactory factory = EtViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(WordViewModle.class);
    }

    /**
     * Hands the activity to the native window through the weak reference, so wr must already be
     * set (onCreate does this first). The FTP helper is constructed without keeping a reference.
     * The download helper gets a Handler bound to the calling thread's looper, which is the main
     * thread when called from onCreate, and is registered with the native HTTP download interface;
     * onStop releases it.
     */
    private void initETWindow() {
        EtMediajni.getInstance().etcore_interface_et_CreateWindow(wr.get());

        //创建FTP
        new FtpForJni();

        mHttpForJni = new HttpForJni();
        //把HTTP的实现callback传递给JNI
        mHttpdownJni = new HttpDownloadForJni(wr.get(), new Handler());
        EtMediajni.getInstance().http_interface_download(mHttpdownJni);
    }

    /**
     * Builds the user identity from stored preferences and creates the native core only when a
     * course id was supplied; the default id 0 opens the room without a core. The version and
     * login labels are filled here, so the views must already be found. Device information is
     * logged inside a try block so a failure there cannot abort onCreate.
     */
    private void initETCore() {
        String resourceDir = StorageUtil.getEtOneResourcePath(EtMediaRoom.this, "etone");
        Person person = new Person();
        person.setPersonid(PreferenceHelper.getPersonId(this));
        person.setLoginName(PreferenceHelper.getLoginName(this));
        person.setTokenString(PreferenceHelper.getPersonToken(this));

        if (mCourseId != 0) {
            // 初始化视图
            mVersionTv.setText(PackageUtil.getVersionName(this));
            mLoginIdTv.setText(PreferenceHelper.getLoginName(this));

            // The native side takes the abroad flag as an int: a stored true becomes 1, false or a
            // missing key becomes 0.
            int isAbroad = PreferenceHelper.getBooleanValue(this, "abroad_switch",false) ? 1 : 0;
            EtMediajni.getInstance().createETCore(
                    resourceDir, 0, person, mCourseId, mRoomType,
                    recordPath, isAbroad);
        }
        //上传设备信息
        try {
            String info = DeviceUtil.getAndroidDeviceInfo(this);
            if (!TextUtils.isEmpty(info)) {
                EtMediajni.getInstance().EtLog(info);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    //初始化 view model
    private void initViewModle() {
        // Each observer is tied to this activity's lifecycle and runs on the main thread;
        // registering after the core is created means a value the core has already posted is
        // delivered as soon as the activity starts.
        etViewModle.getShowSelfTestWindow().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // A null value leaves the self-test panel as it is.
                if (isShow != null) {
                    if (isShow) {
                        layout_self_test.setVisibility(View.VISIBLE);
                    } else {
                        layout_self_test.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Progress events are what the core sends during playback, so they double as the signal to
        // show the playback UI.
        etViewModle.getRecordProgressData().observe(this, new Observer<RecordProgressBean>() {
            @Override
            public void onChanged(@Nullable RecordProgressBean recordProgressBean) {
                if (recordProgressBean != null) {
                    Log.i("TESTLOG", "etViewModle getRecordProgressData ");
                    // A normal room that starts receiving progress switches to record mode,
                    // creating the playback bars on first use.
                    if (mRoomType == ROOM_TYPE_NORMAL) {
                        //界面转到回放界面
                        recoveryRecordView();
                    }
                    // Skipped while dragging so the thumb stays where the user holds it; the
                    // stored position below is still updated.
                    if (!userChangeProgress) {
                        seekBarRecorder.setMax(recordProgressBean.getTotal());
                        seekBarRecorder.setProgress(recordProgressBean.getCurrent());
                    }
                    // Kept current so that releasing the seek bar compares against the latest
                    // playback position.
                    mCurrentProgress = recordProgressBean.getCurrent();
                    // At the end of the recording, for example current 120 of total 120, the icon
                    // becomes play and the state PAUSE, so the next tap sends the resume event.
                    if (recordProgressBean.getCurrent() == recordProgressBean.getTotal()) {
                        ivPause.setImageResource(R.drawable.et_icon_play);
                        playState = STATE_PAUSE;
                    }
                }
            }
        });


        // Playback state from the core: 0 shows the pause icon and marks playing, 1 shows the play
        // icon and marks paused, 2 re-enters record mode after one second through mHandler. The
        // switch to record layout happens before the null check, so even a null value triggers it.
        etViewModle.getOptPictureData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                Log.i("TESTLOG", "etViewModle getOptPictureData Integer :" + integer);
                if (mRoomType == ROOM_TYPE_NORMAL) {
                    //界面转到回放界面
                    recoveryRecordView();
                }
                if (integer != null)
                    switch (integer) {
                        case 0:
                            ivPause.setImageResource(R.drawable.et_icon_pause);
                            playState = STATE_PLAYING;
                            break;
                        case 1:
                            ivPause.setImageResource(R.drawable.et_icon_play);
                            playState = STATE_PAUSE;
                            break;
                        case 2:
                            mHandler.sendEmptyMessageDelayed(MSG_RECOVERY_RECORD_UI, 1000);
                            break;


                    }
            }
        });


        // Shows or dismisses the begin-class dialog; the Boolean is unboxed directly.
        etViewModle.getShowBeginClassingData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean showDialog) {
                if (showDialog) {
                    showOnClassDialog();
                } else {
                    dismissOnClassDialog();
                }
            }
        });

        // The dialog or its button view may not exist yet; in that case the change is dropped.
        // Otherwise the background is swapped and the button enabled or disabled to match.
        etViewModle.getEnableBeginClassingButtonData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean enable) {
                if (etOnDialogFragment == null) {
                    return;
                }
                ImageView mBeginClassing = etOnDialogFragment.getOnClassView();
                if (mBeginClassing == null) {
                    return;
                }
                if (enable) {
                    mBeginClassing.setBackgroundResource(R.drawable.et_selector_onclass);
                } else {
                    mBeginClassing.setBackgroundResource(R.drawable.et_icon_startclass_disable);
                }
                mBeginClassing.setEnabled(enable);
            }
        });

        // A new course resets the room: playback mode is left if active, all five stars are
        // emptied through thumbUpRecord(0), and, once the chat fragment exists, its list and the
        // unread badge are cleared. String.valueOf shows "null" if the value is null.
        etViewModle.getCourseBeanData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer bean) {
                Log.i("TESTLOG", "etViewModle getCourseBeanData ");
                if (mRoomType == ROOM_TYPE_RECORD) {
                    //回放界面转到正常界面
                    hideRecordView();
                }
                mCourseIdTv.setText(String.valueOf(bean));
                //重置点赞星星
                thumbUpRecord(0);
                if (etChatFragment != null) {
                    //清楚聊天列表
                    etChatFragment.clearChatList();
                    //清楚未读的聊天条数
                    removeNumMsg();
                    //隐藏未读条数
                    mNumMsg.setVisibility(View.GONE);
                }
                layout_self_test.setVisibility(View.GONE);
            }
        });

        // Only non-null ids update the label; getCurrentVolume and the setting dialog read this
        // label back.
        etViewModle.getCourseIdData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer v) {
                if (v != null) {
                    mCourseIdTv.setText(String.valueOf(v));
                }
            }
        });

        // The label shows only for a positive time and turns red once time exceeds a positive
        // normal duration: with duration 2700 and time 2701 it is red, while a duration of 0 keeps
        // it white whatever the time.
        etViewModle.getClassTimeData().observe(this, new Observer<CourseTimeBean>() {
            @Override
            public void onChanged(@Nullable CourseTimeBean bean) {
                String timeStr = bean.getTimeStr();
                int duration = bean.getNormalDuration();
                int time = bean.getTime();
                mTime.setText(timeStr);
                if (time > 0) {
                    mTime.setVisibility(View.VISIBLE);
                } else {
                    mTime.setVisibility(View.GONE);
                }

                if (duration > 0 && time > duration) {
                    mTime.setTextColor(ContextCompat.getColor(EtMediaRoom.this, R.color.colorText_red));
                } else {
                    mTime.setTextColor(ContextCompat.getColor(EtMediaRoom.this, R.color.colorText_white));
                }
            }
        });

        // The label reads like "AV:350ms" for a delay of 350; a warning suffix is added only when
        // the colour is exactly Color.RED, and the same colour is applied to the text.
        etViewModle.getAvDelayData().observe(this, new Observer<AVDelay>() {
            @Override
            public void onChanged(@Nullable AVDelay bean) {
                mAvDelayTv.setVisibility(View.VISIBLE);
                int delay = bean.getDelay();
                int textColor = bean.getColor();
                String strTime = "AV:" + delay + "ms";
                if (textColor == Color.RED) {
                    strTime = strTime + " 网络较差";
                }
                mAvDelayTv.setText(strTime);
                mAvDelayTv.setTextColor(textColor);
            }
        });

        // Empty or null names keep the previous text.
        etViewModle.getLogNameData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String logName) {
                if (!TextUtils.isEmpty(logName)) {
                    tvLogName.setText(logName);
                }
            }
        });
        //隐藏或显示倒计时
        etViewModle.getShowCountDownTextData().observe(this, new Observer<Boolean>() {
            // Unboxes the Boolean directly to choose the countdown label's visibility.
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                mTime.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });
        // Status 1 shows the entering-class overlay, 0 and 2 dismiss it, and any other value
        // leaves it as it is.
        etViewModle.getLoginStatusData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer loginStatus) {
                String logText;
                Log.i("LoginStatus", "getLoginStatusData=" + loginStatus);
                switch (loginStatus) {
                    case 0:
                    case 2:
                        dismissLoading();
                        break;
                    case 1:
                        logText = "正在进入课堂,请稍后...";
                        showLoadingFragment(logText);
                        break;
                }
            }
        });
        // An empty text, or the literal string "null", dismisses the connection error overlay; any
        // other text shows it.
        etViewModle.getConnectStatusData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String errorText) {
                EtLog.d("ET_ViewConnectStatus", "ET_ViewConnectStatus onChanged =" + errorText);
                if (TextUtils.isEmpty(errorText) || errorText.equals("null")) {
                    dismissErrorLoading();
                } else {
                    showErrorLoadingFragment(errorText);
                }
            }
        });
    }

    /**
     * The overlay fragment is created once and reused, so the text given on the first call is the
     * one it keeps. Adding it with only a tag and no container lets the fragment display itself,
     * the isAdded check prevents a second add, and committing with state loss allowed lets this
     * run after the activity has saved its state.
     */
    private void showLoadingFragment(String logText) {
        if (etLoadingFragment == null) {
            etLoadingFragment = EtLoadingFragment.newInstance(logText);
        }
        if (etLoadingFragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(etLoadingFragment, "etlogin").commitAllowingStateLoss();
    }

    /**
     * Nothing happens if the overlay was never created.
     */
    private void dismissLoading() {
        if (etLoadingFragment != null) {
            etLoadingFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Same pattern as showLoadingFragment with a separate fragment and tag, so the loading and
     * error overlays can be shown independently.
     */
    private void showErrorLoadingFragment(String errorText) {
        if (etErrorLoadingFragment == null) {
            etErrorLoadingFragment = EtLoadingFragment.newInstance(errorText);
        }
        if (etErrorLoadingFragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(etErrorLoadingFragment, "etConnect").commitAllowingStateLoss();
    }

    private void dismissErrorLoading() {
        if (etErrorLoadingFragment != null) {
            etErrorLoadingFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * 创建录音
     */
    private int creatAudioRecord(int sampleCount, int samplesPerSec) {
        int isCreateInterface = 0;
        AudioInterfaceParameter mAudioInterfaceParameter = new AudioInterfaceParameter();
        mAudioInterfaceParameter.setiSamplesPerSec(samplesPerSec);
        //单声道
        mAudioInterfaceParameter.setiChannelDescribe(1);
        mAudioInterfaceParameter.setiBitsPerSampleDescribe(16);
        mAudioInterfaceParameter.setiSampleCount(sampleCount);
        audioInputInterface = new AudioInputInterface();

        audioInputInterface.setAEC(useAEC);
        isCreateInterface = audioInputInterface.InitRecording(mAudioInterfaceParameter);
        if (isCreateInterface >= 0) {
            int record = audioInputInterface.StartRecording();
            return record;
        }

        return -1;

    }

    /**
     * 获取录音 状态
     *
     * @return
     */
    private int getRecordState() {
        // -1 means no recorder has been created yet.
        if (audioInputInterface == null) {
            return -1;
        }

        return audioInputInterface.getRecordState();
    }

    /**
     * 获取录音数据
     *
     * @param ctrlbits 控制码
     * @return
     */
    private short[] readBuffer(int ctrlbits) {
        // Each call records one chunk with the given control bits and returns the backing array of
        // the recorder's ShortBuffer; ShortBuffer.array returns the whole array whatever the
        // buffer's position and limit. Null means there is no recorder or no buffer.
        if (audioInputInterface == null) {
            return null;
        }

        //录制
        audioInputInterface.RecordAudioData(ctrlbits);
        ShortBuffer audioBuffer = audioInputInterface.getAudioRecordBuffer();
        if (audioBuffer != null) {
            return audioBuffer.array();
        }
        return null;
    }

    /**
     * 停止录音
     */
    private void stopAudioRecord() {
        // A no-op until a recorder exists.
        if (audioInputInterface == null) {
            return;
        }
        audioInputInterface.StopRecording();
    }


    /**
     * 创建音频渲染代理
     *
     * @return
     */
    private AudioOutputProxy instanceAudioOutputProxy() {
        // Every proxy is kept in audioOutputProxyList so the volume receiver can mute or unmute
        // all of them together.
        AudioOutputProxy audioOutputProxy = new AudioOutputProxy(useAEC);

        audioOutputProxyList.add(audioOutputProxy);
        return audioOutputProxy;
    }

    /**
     * Builds a one-line description of the capture device; the mute flag comes from AudioManager
     * as 1 or 0, and the authorization text depends on getRecordState being 0, so any other state,
     * including -1 when no recorder exists, takes the second branch.
     */
    private String ET_GetSamplerInfo() {
        StringBuffer samplerInfo = new StringBuffer();

        samplerInfo.append("[Name:系统默认,MaxVolume:系统默认,MinVolume:系统默认,CurVolume:系统默认,Mute:" + isMicrophoneMute() + ",Boost:-1,DeviceIndex:0,IsCurrentUse:1,AuthorizationStatus:");

        if (getRecordState() == 0) {
            samplerInfo.append("权限不足]\n");
        } else {
            samplerInfo.append("有权限]\n");
        }


        return samplerInfo.toString();
    }

    /**
     * Reports the playback device with volume as a percentage from getCurrentVolume.
     */
    private String ET_GetRenderInfo() {
        StringBuffer renderInfo = new StringBuffer();

        renderInfo.append("[Name:系统默认,MaxVolume:100,MinVolume:0,CurVolume:" + getCurrentVolume() + ",Mute:0,DeviceIndex:0,IsCurrentUse:1]\n");

        return renderInfo.toString();
    }

    /**
     * Converts a percentage to the stream's own scale with integer math: a maximum of 15 and a
     * volume of 50 set index 7. Flags of 0 change the volume without showing the system volume UI.
     */
    private void setVolume(int volume) {
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioOutputInterface.AUDIO_MODE);

        mAudioManager.setStreamVolume(AudioOutputInterface.AUDIO_MODE, maxVolume * volume / 100, 0);
    }

    private int getCurrentVolume() {
        int currentVolume;

        // While the course label shows "-1" the method reports -1 instead of reading the stream.
        if (mCourseIdTv.getText().toString() != null && mCourseIdTv.getText().toString().equals("-1")) {
            return -1;
        }
        // Multiplying before dividing keeps the percentage from truncating to 0: index 7 of 15
        // gives 700 / 15 = 46.
        currentVolume = mAudioManager.getStreamVolume(AudioOutputInterface.AUDIO_MODE) * 100 / mAudioManager.getStreamMaxVolume(AudioOutputInterface.AUDIO_MODE);

        return currentVolume;
    }

    private boolean isWiredHeadsetOn() {
        return mAudioManager.isWiredHeadsetOn();
    }

    /**
     * Returned as 1 or 0 instead of a boolean, matching the int fields of the info strings above.
     */
    private int isMicrophoneMute() {
        return mAudioManager.isMicrophoneMute() ? 1 : 0;
    }

    /**
     * After onStop, isFinish makes this report 1 without checking. Below API 23 the static record
     * probe decides; on 23 and above the two device brands BrandUtil recognises also use that
     * probe, and all others use the runtime permission check.
     */
    private int checkPermission() {
        if (isFinish) return 1;
        int result = -1;
        if (Build.VERSION.SDK_INT < 23) {
            result = PermissionUtil.record();
        } else {
            if (BrandUtil.isMeizu() || BrandUtil.isVivo()) {
               return PermissionUtil.record();
            }
            result = permissionUtil.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        }
        return result;
    }

    /**
     * Below API 23 the camera is probed by opening it; from API 23 the runtime permission state is
     * checked.
     */
    private int checkCameraPermission() {
        int result;
        if (Build.VERSION.SDK_INT < 23) {
            //for target < Marshmallow
            result = permissionUtil.openCamera();
        } else {
            //for >=23
            result = permissionUtil.checkSelfPermission(Manifest.permission.CAMERA);
        }
        return result;
    }

    /**
     * 检查设置  dialog 是否正在显示
     */
    private boolean isSettingDialogShow() {
        // Counts as showing while the current dialog reports a positive show count; a dialog never
        // created counts as not showing.
        if (mSettingDialog != null && mSettingDialog.getShowCount() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Counts calls to showSettingDialogFromJni, including those it ignores.
     */
    private int scount;

    /**
     * The first two calls are dropped: calls 1 and 2 return, the third goes on. After that the
     * dialog is also skipped when the user opted out, the room is finishing, or a setting dialog
     * is already showing. The string comparisons act as integer comparisons: codes -1 and 9 fill
     * the mute message, code 1 fills the no-permission message and marks audio permission "0", and
     * every other code marks it "1".
     */
    private void showSettingDialogFromJni(int audioCode, int mode, String error) {
        scount++;
        if (scount <= 2) {
            return;
        }
        if (noMoreShow || isFinish) {
            return;
        }
        if (isSettingDialogShow()) {
            return;
        }
        pk = new PermissionKey();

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

    private void showSettingDialog(PermissionKey pp) {
        if (isSettingDialogShow()) {
            return;
        }
        // A new dialog is built on every call and is given the course id label's text along with
        // the permission key.
        mSettingDialog = SettingDialogFragment.newInstance(pp, mCourseIdTv.getText().toString());
        if (mSettingDialog.isAdded()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(mSettingDialog, "");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Listens for the broadcast sent when audio output is about to become noisy, such as
     * headphones being unplugged.
     */
    private void registerHeadsetPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    private void registerVolumReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Uses the platform's volume-changed broadcast action string, which AudioManager has no
        // public constant for.
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(mVolumeReceiver, intentFilter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            mAudioManager.adjustStreamVolume(AudioOutputInterface.AUDIO_MODE, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            mAudioManager.adjustStreamVolume(AudioOutputInterface.AUDIO_MODE, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registerHeadsetReceiver() {
        // Headset plug broadcasts carry a state extra that mHeadSetReceiver reads.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mHeadSetReceiver, intentFilter);
    }

    /**
     * MODE_NORMAL turns the speakerphone on and MODE_IN_COMMUNICATION turns it off; any other mode
     * leaves the speakerphone setting alone and only sets the mode.
     */
    private void changeOutputMode(Context context, int mode) {
        if (mode == AudioManager.MODE_NORMAL) // 扬声器
            mAudioManager.setSpeakerphoneOn(true);
        else if (mode == AudioManager.MODE_IN_COMMUNICATION)//耳机
            mAudioManager.setSpeakerphoneOn(false);
        mAudioManager.setMode(mode);
    }

    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The noisy-audio broadcast is matched but triggers nothing.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            }
        }
    };

    /**
     * audio volume receiver
     */
    private BroadcastReceiver mVolumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Acts only with AEC on and at least one output proxy registered; every proxy is muted
            // when the stream volume reaches 0 and unmuted for any other value, so a change from 0
            // to 1 unmutes them all.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {

                if (mAudioManager == null || audioOutputProxyList == null || audioOutputProxyList.size() <= 0)
                    return;
                // 若系统使用非管控或管控模式不同则接口不做处理，留给渲染模块自行处理
                if (!useAEC) {
                    return;
                }
                int currVolume = mAudioManager.getStreamVolume(AudioOutputInterface.AUDIO_MODE);
                Log.i("audio_test", "VOLUME_CHANGED_ACTION  currVolume=" + currVolume + "AudioOutputInterface.AUDIO_MODE=" + AudioOutputInterface.AUDIO_MODE);
                //为0，扬声器静音
                for (int i = 0; i < audioOutputProxyList.size(); i++) {
                    AudioOutputProxy audioOutputProxy = audioOutputProxyList.get(i);
                    audioOutputProxy.setSpeakerMute(currVolume == 0);
                }
            }
        }
    };

    /**
     * head set in out Broadcast
     */
    private BroadcastReceiver mHeadSetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("audio_test", "AudioManager.ACTION_HEADSET_PLUG ");
            if (intent.hasExtra("state")) {
                int state = intent.getIntExtra("state", 0);
                if (state == 0) {
                    //拔出
                    mAudioManager.setSpeakerphoneOn(true);
                    if (!useAEC) {
                        mAudioManager.setMode(0);
                    }

                } else if (state == 1) {
                    //插入
                    mAudioManager.setSpeakerphoneOn(false);
                    if (!useAEC) {
                        mAudioManager.setMode(3);
                    }
                }
            }
        }
    };


    /**
     * Called before setContentView so the first layout already runs without the status bar.
     */
    public void fullScreen() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears cookies through WebViewCookieManager before any web fragment in this room is
        // created.
        WebViewCookieManager.removeAllCookies(this);
        // Read before audio setup and initSound, which both choose streams from it.
        useAEC = PreferenceHelper.getBooleanValue(this, "audio_switch", false);
        EtLog.d("audio_test", "audio_switch  room get = " + useAEC);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mAudioManager.setSpeakerphoneOn(true);
        // Ties the hardware volume keys to the same stream the room plays on: voice call with AEC,
        // music without.
        if (useAEC) {
            //改变媒体的音量变化
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
        permissionUtil = new PermissionUtil(this);
        audioOutputProxyList = new ArrayList<>();
        registerHeadsetReceiver();
        registerVolumReceiver();
        //Get viewModle for UI update
        etViewModle = EtMediaRoom.obtainViewModle(this);
        // Initial camera values: status 0, which ET_CameraStatus treats as not open, and facing 1,
        // which ET_GetVideoDeviceInfo reports as front.
        etViewModle.getCameraPermissionData().setValue(0);
        etViewModle.getCurrentCameraFacing().setValue(1);
        EtMediajni.getInstance().createEtTab(etViewModle);
        MaterialViewModle materialModle = EtMediaRoom.obtainMaterialViewModle(this);
        EtMediajni.getInstance().createMaterialViewModle(materialModle);
        WordViewModle wordModle = EtMediaRoom.obtainWordViewModle(this);
        EtMediajni.getInstance().createWordViewModle(wordModle);
        fullScreen();

        setContentView(R.layout.et_activity_et_media_room);

        root = findViewById(R.id.root);
        ll_content = findViewById(R.id.ll_content);
        mAvDelayTv = findViewById(R.id.avDelayTv);
        tvLogName = findViewById(R.id.tvLogName);
        layout_self_test = findViewById(R.id.layout_self_test);
        findViewById(R.id.selfTestDone).setOnClickListener(this);
        mTabFrameRl = findViewById(R.id.tabConstraintLayout);
        mVersionTv = findViewById(R.id.appVersion);
        mLoginIdTv = findViewById(R.id.loginId);
        mUUIDTv = findViewById(R.id.uuid);
        mCourseIdTv = findViewById(R.id.courseId);
        mBackLayout = findViewById(R.id.et_back_layout);
        mBackLayout.setOnClickListener(this);
        mToService = findViewById(R.id.toService);
        mToService.setOnClickListener(this);
        mToChat = findViewById(R.id.toChat);
        mToChat.setOnClickListener(this);
        mSetting = findViewById(R.id.setting);
        mSetting.setOnClickListener(this);
        mToMaterial = findViewById(R.id.toMaterial);
        mToMaterial.setOnClickListener(this);
        mNumMsg = findViewById(R.id.num_msg);
        // Must be set before initETWindow, which passes wr.get() to the native window and the
        // download helper.
        wr = new WeakReference<>(this);
        mTime = findViewById(R.id.class_time);
        layoutMagicExpression = findViewById(R.id.layout_magic_expression);

        magicExpression = findViewById(R.id.gifView_magic_expression);
        magicExpression.setOnPlayFinishedCallback(this);


        frameLayout0 = findViewById(R.id.frameLayout0);
        frameLayout1 = findViewById(R.id.frameLayout1);


        // The capture fragment is committed asynchronously, so its view exists only after this
        // transaction runs.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        etVideoCaptureFragment = EtVideoCaptureFragment.newInstance();
        transaction.add(R.id.fragment_et_video_capture, etVideoCaptureFragment);
        transaction.commit();
        // Needs the layout above to find the five star views.
        setThumbUp();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A playback room gets its bars immediately. Log setup happens in the same try
                // block, so a failure in it only skips the remaining steps inside the block and
                // does not stop the room.
                mRoomType = intent.getIntExtra(ROOM_TYPE, ROOM_TYPE_NORMAL);
                mCourseId = intent.getLongExtra(COURSE_ID, 0);
                recordPath = intent.getStringExtra(RECORD_PATH);
                if (mRoomType == ROOM_TYPE_RECORD) {
                    addRecordView();
                }
                EtLog.setDebugMode(this, true);
                String logFile = EtLog.getLogFile(this);
                EtLog.setLogFileName(PreferenceHelper.getLoginName(this));
                EtLog.getLogFile(this);
                EtMediajni.getInstance().initLog(logFile);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        // Every message event adds one to the unread badge; the Boolean value is ignored.
        etViewModle.getMessageData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                //处理新消息
                materialChatText("");
            }
        });
        permissionUtil = new PermissionUtil(this);
        audioOutputProxyList = new ArrayList<>();
        //注册监听耳机插入　拔出　监听
        registerHeadsetReceiver();

        //音量监听
        registerVolumReceiver();
        // The window and HTTP helpers are created before the core, and observers are registered
        // after it, so the core's first values reach views that already exist.
        initETWindow();
        initETCore();

        initViewModle();
        initSound();
        EtMediajni.getInstance().EtLog("audio_switch  room useAEC = " + useAEC);

    }

    /**
     * Sounds load off the main thread. The pool holds 14 simultaneous streams, one per sample
     * loaded, on the stream matching useAEC. SoundPool.load returns before decoding finishes, so a
     * sample played very early may not sound.
     */
    private void initSound() {

        //实例化SoundPool音效池
        //第一个参数是可以支持的声音数量
        new Thread() {
            @Override
            public void run() {
                SoundPool soundPool = new SoundPool(14, (useAEC ? AudioManager.STREAM_VOICE_CALL :
                        AudioManager.STREAM_MUSIC), 100);
                HashMap<Integer, Integer> soundPoolMap = new HashMap<>();

                soundPoolMap.put(R.raw.et_bingo, soundPool.load(EtMediaRoom.this, R.raw.et_bingo, 1));
                soundPoolMap.put(R.raw.et_attend_class, soundPool.load(EtMediaRoom.this, R.raw.et_attend_class, 1));
                soundPoolMap.put(R.raw.et_classbell, soundPool.load(EtMediaRoom.this, R.raw.et_classbell, 1));
                soundPoolMap.put(R.raw.et_goodbye, soundPool.load(EtMediaRoom.this, R.raw.et_goodbye, 1));
                soundPoolMap.put(R.raw.et_hello, soundPool.load(EtMediaRoom.this, R.raw.et_hello, 1));
                soundPoolMap.put(R.raw.et_lol, soundPool.load(EtMediaRoom.this, R.raw.et_lol, 1));
                soundPoolMap.put(R.raw.et_no, soundPool.load(EtMediaRoom.this, R.raw.et_no, 1));
                soundPoolMap.put(R.raw.et_notify_class_ring, soundPool.load(EtMediaRoom.this, R.raw.et_notify_class_ring, 1));
                soundPoolMap.put(R.raw.et_stars_1, soundPool.load(EtMediaRoom.this, R.raw.et_stars_1, 1));
                soundPoolMap.put(R.raw.et_stars_2, soundPool.load(EtMediaRoom.this, R.raw.et_stars_2, 1));
                soundPoolMap.put(R.raw.et_stars_3, soundPool.load(EtMediaRoom.this, R.raw.et_stars_3, 1));
                soundPoolMap.put(R.raw.et_stars_4, soundPool.load(EtMediaRoom.this, R.raw.et_stars_4, 1));
                soundPoolMap.put(R.raw.et_stars_5, soundPool.load(EtMediaRoom.this, R.raw.et_stars_5, 1));
                soundPoolMap.put(R.raw.et_verygood, soundPool.load(EtMediaRoom.this, R.raw.et_verygood, 1));
                // The filled map is published before the pool, so a non-null pool always has it.
                EtMediaRoom.this.soundPoolMap = soundPoolMap;
                EtMediaRoom.this.soundPool = soundPool;
            }
        }.start();

    }

    /**
     * 添加回放布局
     */
    private void addRecordView() {
        // In playback the normal back button and the service tab are disabled, and content taps
        // are intercepted to open the playback bars.
        mBackLayout.setVisibility(View.INVISIBLE);
        mToService.setClickable(false);
        ll_content.setIntercept(true);
        ll_content.setOnInterceptClickListner(new InterceptViewGroup.onInterceptClickListener() {
            @Override
            public void click() {
                showDynamic();
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRoomType == ROOM_TYPE_RECORD) {
                    showDynamic();
                }
            }
        });
        // Each bar is given half the display height, for example 540 pixels on a 1080-pixel-high
        // display.
        int height = (int) (getWindowManager().getDefaultDisplay().getHeight() / 2);
        view_top = LayoutInflater.from(this).inflate(R.layout.et_recorder_layout_top, null);
        view_bottom = LayoutInflater.from(this).inflate(R.layout.et_recorder_layout_bottom, null);
        view_top.setVisibility(View.GONE);
        view_bottom.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams layout_top = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ConstraintLayout.LayoutParams layout_bottom = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        layout_top.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layout_top.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layout_top.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layout_top.height = height;
        // The top bar is pinned to the parent's top edge and the bottom bar to its bottom edge,
        // both spanning the full width.
        root.addView(view_top, layout_top);
        layout_bottom.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layout_bottom.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layout_bottom.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layout_bottom.height = height;
        root.addView(view_bottom, layout_bottom);

        et_back_recorder_layout = view_top.findViewById(R.id.et_back_recorder_layout);
        et_back_recorder_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The playback back button closes the activity directly without the quit dialog.
                finish();
            }
        });
        ivPause = view_bottom.findViewById(R.id.ivPause);
        view_bottom.findViewById(R.id.ivStop).setOnClickListener(this);
        seekBarRecorder = view_bottom.findViewById(R.id.seekBarRecorder);
        ivPause.setOnClickListener(this);
        // Tapping either bar slides both away.
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDynamic();

            }
        });
        view_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDynamic();

            }
        });

        seekBarRecorder.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 不允许向后拖动
                if (fromUser) {
                    // Dragging backwards snaps back: with mCurrentProgress 300, a drag to 250 is
                    // reset to 300; forward drags are allowed.
                    if (progress < mCurrentProgress) {
                        seekBarRecorder.setProgress(mCurrentProgress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userChangeProgress = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userChangeProgress = false;
                int progress = seekBar.getProgress();
                // The seek is sent to the core only when the release point is ahead of playback;
                // an equal or earlier point sends nothing.
                if (progress > mCurrentProgress) {
                    //设置当前播放到的时间
                    EtMediajni.getInstance().sendRecordProgress(progress);
                }
            }
        });
    }

    /**
     * Returns to live mode and re-enables the controls playback mode disabled. It reads view_top
     * and view_bottom, so it expects addRecordView to have run; the course observer calls it only
     * when the room is already in RECORD mode.
     */
    private void hideRecordView() {
        mRoomType = ROOM_TYPE_NORMAL;
        ll_content.setIntercept(false);
        mToService.setClickable(true);
        mSetting.setClickable(true);
        mBackLayout.setVisibility(View.VISIBLE);
        view_bottom.setVisibility(View.GONE);
        view_top.setVisibility(View.GONE);
        if (etChatFragment != null) {
            etChatFragment.setRecord(false);
        }
    }

    /**
     * This switches into record mode at runtime. It creates the playback bars if they do not
     * exist yet.
     */
    private void recoveryRecordView() {
        // The view_bottom check means the bars are built only once however often this runs; unlike
        // addRecordView, this also disables the setting button.
        if (view_bottom == null) {
            addRecordView();
        }
        mRoomType = ROOM_TYPE_RECORD;
        ll_content.setIntercept(true);
        mToService.setClickable(false);
        mSetting.setClickable(false);
        mBackLayout.setVisibility(View.INVISIBLE);
        if (etChatFragment != null) {
            etChatFragment.setRecord(true);
        }
    }

    /**
     * 显示顶部与底部回放控制栏
     */
    public void showDynamic() {
        // Skipped when both bars are already visible. The animation is posted so the bottom bar
        // has been measured; both bars start one bottom-bar height off screen and slide in over
        // 100 ms.
        if (view_bottom.getVisibility() == View.VISIBLE && view_top.getVisibility() == View.VISIBLE) {
            return;
        }
        final AnimatorSet animatorSet = new AnimatorSet();
        view_top.setVisibility(View.VISIBLE);
        view_bottom.setVisibility(View.VISIBLE);
        view_bottom.post(new Runnable() {
            @Override
            public void run() {
                int height = view_bottom.getMeasuredHeight();
                ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(view_bottom, "translationY", height, 0);
                ObjectAnimator topAnimator = ObjectAnimator.ofFloat(view_top, "translationY",
                        -height, 0);
                animatorSet.play(topAnimator).with(bottomAnimator);
                animatorSet.setDuration(100);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing any pending hide before scheduling a new one restarts the
                        // five-second auto-hide on every show.
                        mHandler.removeMessages(MSG_DISSMISS_RECORD_VIEW);
                        mHandler.sendEmptyMessageDelayed(MSG_DISSMISS_RECORD_VIEW, 5000);
                    }
                });
                animatorSet.start();
            }
        });

    }

    /**
     * Slides both bars out over 100 ms using the bottom bar's measured height for both, then sets
     * them GONE so showDynamic's visibility check sees them hidden.
     */
    protected void dismissDynamic() {
        AnimatorSet animatorSet = new AnimatorSet();
        int height = view_bottom.getMeasuredHeight();
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(view_bottom, "translationY", 0, height);
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(view_top, "translationY", 0, -height);

        animatorSet.play(topAnimator).with(bottomAnimator);
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view_bottom.setVisibility(View.GONE);
                view_top.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    /**
     * Created on the main thread along with the activity, so messages run on the main looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISSMISS_RECORD_VIEW:
                    // The timed hide runs only when both bars are still visible, so bars the user
                    // already hid are not animated again.
                    if (view_bottom.getVisibility() == View.VISIBLE && view_top.getVisibility() == View.VISIBLE) {
                        dismissDynamic();
                    }
                    break;
                case MSG_RECOVERY_RECORD_UI:
                    recoveryRecordView();
                    break;
            }
        }
    };
    /**
     * Weak reference to this activity, passed to the native window and the download helper.
     */
    private WeakReference<EtMediaRoom> wr;
    private HttpDownloadForJni mHttpdownJni;
    /**
     * Unread chat message count shown in the badge; removeNumMsg resets it.
     */
    private int count;
    private int second = 0;

    /**
     * Builds the native renderer view on the main thread and places it by seq: 0 goes into
     * frameLayout0 on white, 1 into frameLayout1 with the idle image, and any other seq adds
     * nothing and returns null. The calling thread waits at most 10 ms on this monitor for the
     * main thread's notifyAll, then returns the container whether or not the view has been added
     * yet. Called on the main thread, runOnUiThread runs the block immediately and the wait just
     * times out.
     */
    private VideoConstraintLayout createRenderWindow(final int width, final int height, final int seq, final int aDDRNativeObj) {
        runOnUiThread(new Runnable() {
            public void run() {
                ETVideoRendererUIView v = new ETVideoRendererUIView(EtMediaRoom.this);
                v.setNativeObject(aDDRNativeObj);
                v.setRenderViewObject(aDDRNativeObj, v);
                if (seq == 0) {
                    v.setBackgroundResource(R.color.colorBackground_white);
                    frameLayout0.addUIView0(v);
                } else if (seq == 1) {
                    v.setBackgroundResource(R.drawable.et_course_idle2);
                    frameLayout1.addUIView1(v);
                }
                synchronized (EtMediaRoom.this) {
                    EtMediaRoom.this.notifyAll();
                }

            }
        });
        synchronized (this) {
            try {
                this.wait(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (seq == 0) {
            return frameLayout0;
        } else if (seq == 1) {
            return frameLayout1;
        }
        return null;
    }

    private void ET_ViewClassTime(int time) {
    }

    private void setThumbUp() {
        // Loads the thumb-up animation and collects the five star views in order, so list index 0
        // is the first star.
        animation = AnimationUtils.loadAnimation(this, R.anim.et_text_thumb_up);

        ImageView mStar1 = findViewById(R.id.iv_thumb_up_star1);
        ImageView mStar2 = findViewById(R.id.iv_thumb_up_star2);
        ImageView mStar3 = findViewById(R.id.iv_thumb_up_star3);
        ImageView mStar4 = findViewById(R.id.iv_thumb_up_star4);
        ImageView mStar5 = findViewById(R.id.iv_thumb_up_star5);

        imageViewList.add(mStar1);
        imageViewList.add(mStar2);
        imageViewList.add(mStar3);
        imageViewList.add(mStar4);
        imageViewList.add(mStar5);

    }

    /**
     * Reports the count last set by thumbUpRecord; thumbUp does not change it.
     */
    private int ET_GetStarsEvaluation() {
        //返回点赞中获取的点赞数
        return mThumbUpNum;
    }

    //点赞
    private void thumbUp(final int thumbUpNum, boolean isShowTX) {
        EtMediajni.getInstance().EtLog("thumbUpNum: " + thumbUpNum);
        //防止崩溃
        if (thumbUpNum < 0) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                thumbUpCount = thumbUpNum - 1;
                magicExpression.setMovieResource(R.drawable.et_star_thumb_up);
                layoutMagicExpression.setVisibility(View.VISIBLE);
                //防止声音重叠问题
                stopMagicExpressionVoice();
                switch (thumbUpNum) {
                    case 1:
                        playMagicExpressionVoice(R.raw.et_stars_1);
                        break;
                    case 2:
                        playMagicExpressionVoice(R.raw.et_stars_2);
                        break;
                    case 3:
                        playMagicExpressionVoice(R.raw.et_stars_3);
                        break;
                    case 4:
                        playMagicExpressionVoice(R.raw.et_stars_4);
                        break;
                    case 5:
                        playMagicExpressionVoice(R.raw.et_stars_5);
                        break;
                }
                isThumbUp = true;
            }
        });
    }

    //    点赞录制
    private void thumbUpRecord(final int thumbUpNum) {
        EtMediajni.getInstance().EtLog("thumbUpRecord: " + thumbUpNum);
        if (thumbUpNum < 0) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (thumbUpNum == 0) {
                    for (int i = 0; i < 5; i++) {
                        imageViewList.get(i).setImageResource(R.drawable.et_star_empty);
                    }
                } else {
                    mThumbUpNum = thumbUpNum;
                    thumbUpCount = thumbUpNum - 1;
                    for (int i = 0; i <= thumbUpCount; i++) {
//                 防止数组越界
                        if (i >= 5) {
                            continue;
                        }
                        imageViewList.get(i).setImageResource(R.drawable.et_star_full);
                    }
                }
            }
        });
    }

    /**
     * The part of the path after the last slash selects the effect: exact names choose codes 6 to
     * 9 and 11, and any other name containing "lo" chooses 10, so "a/lol" gives 10 while "a/hello"
     * matched 9 earlier. An unknown name leaves code 0, which plays nothing, though the overlay is
     * still shown.
     */
    private void ET_PlayMagic(String path) {
        int soundType = 0;
        String name = path.substring(path.lastIndexOf("/") + 1);
        if ("bingo".equals(name)) {
            soundType = 6;
        } else if ("verygood".equals(name)) {
            soundType = 7;
        } else if ("goodbye".equals(name)) {
            soundType = 8;
        } else if ("hello".equals(name)) {
            soundType = 9;
        } else if (name.contains("lo")) {
            soundType = 10;
        } else if ("no".equals(name)) {
            soundType = 11;
        }
        int type = 0;
        playMagicExpression(soundType, type);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutMagicExpression.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The sound starts on the calling thread while the gif is changed on the main thread.
     */
    private void playMagic(final int gif, int sound) {
        stopMagicExpressionVoice();
        playMagicExpressionVoice(sound);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                magicExpression.setMovieResource(gif);
            }
        });
    }

    /**
     * Codes 1 to 4 set their gif on the calling thread with the first star sound, and only 4 also
     * shows the overlay; 6 to 11 go through playMagic; 5, 0 and anything above 11 do nothing.
     */
    private void playMagicExpression(int soundType, int type) {
        switch (soundType) {
            case 1:
                stopMagicExpressionVoice();
                playMagicExpressionVoice(R.raw.et_stars_1);
                magicExpression.setMovieResource(R.drawable.et_face);
                break;
            case 2:
                stopMagicExpressionVoice();
                playMagicExpressionVoice(R.raw.et_stars_1);
                magicExpression.setMovieResource(R.drawable.et_star);
                break;
            case 3:
                stopMagicExpressionVoice();
                playMagicExpressionVoice(R.raw.et_stars_1);
                magicExpression.setMovieResource(R.drawable.et_praise);
                break;
            case 4:
                stopMagicExpressionVoice();
                playMagicExpressionVoice(R.raw.et_stars_1);
                magicExpression.setMovieResource(R.drawable.et_flower);
                layoutMagicExpression.setVisibility(View.VISIBLE);
                break;
            case 6://bingo
                playMagic(R.drawable.et_binggo, R.raw.et_bingo);
                break;
            case 7://verygood
                playMagic(R.drawable.et_good, R.raw.et_verygood);
                break;
            case 8://goodbye
                playMagic(R.drawable.et_goodbey, R.raw.et_goodbye);
                break;
            case 9://hello
                playMagic(R.drawable.et_hello_2, R.raw.et_hello);
                break;
            case 10://lol
                playMagic(R.drawable.et_lol, R.raw.et_lol);
                break;
            case 11://no
                playMagic(R.drawable.et_no, R.raw.et_no);
                break;
            default:
                break;
        }
    }
    private void stopMagicExpressionVoice() {
    }

    private void playMagicExpressionVoice(int res) {
        // Does nothing until the loader thread has published the pool; once the pool is set, the
        // map is also set. Plays once at full volume on both channels, priority 1, no loop, normal
        // rate; play returns 0 when no stream could start.
        if (soundPool != null) {
            int type = soundPool.play(soundPoolMap.get(res), 1.0f, 1.0f, 1, 0, 1.0f);
            Log.i("audio_test", "type=====" + type);
        }
    }

    private void setMediaStreamType(MediaPlayer player) {
    }

    /**
     * Creates the material fragment lazily, marked as recorded when the room is not normal, then
     * the tab fragment that holds it; later calls return the cached tab fragment.
     */
    private EtTabFragment createEtTabFragment() {
        if (etMaterialFragment == null) {
            etMaterialFragment = new EtMaterialFragment();
            etMaterialFragment.setRecord(mRoomType != ROOM_TYPE_NORMAL);
        }
        if (etTabFragment == null) {
            etTabFragment = EtTabFragment.newInstance();
            etTabFragment.setmEtMaterialFragment(etMaterialFragment);

        }
        return etTabFragment;
    }

    /**
     * Expects createEtTabFragment to have set etTabFragment; commitNow makes the fragment attached
     * when the method returns.
     */
    private void showEtTabFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_et_media_room, etTabFragment);
        transaction.show(etTabFragment);
        transaction.commitNow();
    }

    private void removeEtTabFragment() {

    }

    /**
     * Returns the same cached material fragment the tab fragment uses, creating it only if neither
     * method has yet.
     */
    private EtMaterialFragment createMaterialFragment() {
        if (etMaterialFragment == null) {
            etMaterialFragment = new EtMaterialFragment();
            etMaterialFragment.setRecord(mRoomType != ROOM_TYPE_NORMAL);
        }
        return etMaterialFragment;
    }

    private void showMaterialFragment() {

    }


    private EtChatFragment createMsgFragment() {
        // Unlike the material fragment, a new chat fragment is created on every call and replaces
        // the stored reference.
        etChatFragment = new EtChatFragment();
        etChatFragment.setRecord(mRoomType != ROOM_TYPE_NORMAL);
        return etChatFragment;
    }

    /**
     * The chat fragment is attached hidden and synchronously; the chat button later shows it in
     * place of the tab fragment.
     */
    private void showMsgFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_et_media_room, etChatFragment);
        transaction.hide(etChatFragment);
        transaction.commitNow();
    }

    private void getUUIDFromEtCore(final int uuid) {
        // Posted to the main thread because the label may only be changed there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EtMediajni.getInstance().EtLog("getUUIDFromEtCore uuid=" + uuid);
                mUUIDTv.setText(String.valueOf(uuid));
            }
        });
    }

    private void ET_Restart() {
        // Reports RESULT_OK to the launching activity before closing.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Status 0 is returned as is. Status 2 on API 23 and above is checked against the granted
     * camera permission and becomes 1 if it was revoked. Status 1 and any other value pass through
     * unchanged.
     */
    private int ET_CameraStatus() {
        int status = 0;
        Integer cType = etViewModle.getCameraPermissionData().getValue();
        if (cType != null) {
            status = cType;
        }
        // 0: 未开启, 1: 没有权限, 2: 正常工作
        if (status == 0) {
            return 0;
        } else if (status == 2 && Build.VERSION.SDK_INT >= 23) {
            if (this.getApplication().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                status = 1;
            } else {
                status = 2;
            }
        }
        return status;
    }

    private String getCameraString(int value) {
        // Values other than 0, 1 and 2 map to an empty label.
        String string = "";
        switch (value) {
            case 0:
                string = "未开启";
                break;
            case 1:
                string = "没有权限";
                break;
            case 2:
                string = "正常工作";
                break;
        }
        return string;
    }

    /**
     * Facing 0 is reported as back and 1 as front, any other number is printed as it is, and a
     * missing value prints -1.
     */
    private String ET_GetVideoDeviceInfo() {
        StringBuilder info = new StringBuilder();
        info.append("[CameraStatus:");
        info.append(getCameraString(ET_CameraStatus()) + ",");
        info.append("CameraFacing:");

        Integer cameraFacing = etViewModle.getCurrentCameraFacing().getValue();
        if (cameraFacing != null) {
            switch (cameraFacing) {
                case 0:
                    info.append("后置]\n");
                    break;
                case 1:
                    info.append("前置]\n");
                    break;
                default:
                    info.append(cameraFacing + "]\n");
                    break;
            }
        } else {
            info.append("-1]\n");
        }

        return info.toString();
    }

    /**
     * The text is ignored; each call increments the counter and shows it, so a third message shows
     * 3.
     */
    public void materialChatText(String text) {
        count++;
        mNumMsg.setVisibility(View.VISIBLE);
        mNumMsg.setText(String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.et_back_layout) {
            showQuitDialog();
        } else if (id == R.id.toService) {
            // The first tap creates and shows the web panel; later taps toggle between shown and
            // hidden.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (etWebFragment == null) {
                etWebFragment = EtWebFragment.newInstance("https://service.example/customService/hybridApp.html");
                transaction.add(R.id.fragment_et_media_room, etWebFragment);
                transaction.show(etWebFragment);
                transaction.commit();
            } else if (etWebFragment.isHidden()) {
                transaction.show(etWebFragment);
                transaction.commit();
            } else {
                transaction.hide(etWebFragment);
                transaction.commit();
            }
        } else if (id == R.id.toChat) {
            // Both fragments must exist before the chat and material panels can be swapped.
            if (etTabFragment == null || etChatFragment == null) {
                return;
            }
            setCurrentCheck(CHECK_CHAT);
            // Opening chat hides the badge and resets the unread count.
            mNumMsg.setVisibility(View.GONE);
            mToChat.setVisibility(View.GONE);
            mToMaterial.setVisibility(View.VISIBLE);
            removeNumMsg();
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.hide(etTabFragment).show(etChatFragment);
            beginTransaction.commit();
        } else if (id == R.id.toMaterial) {
            if (etTabFragment == null || etChatFragment == null) {
                return;
            }
            // Set before calling setCurrentCheck so its chat guard does not reject the switch back
            // to material.
            mCurrentCheck = CHECK_MATERIAL;
            setCurrentCheck(mCurrentCheck);
            mToChat.setVisibility(View.VISIBLE);
            mToMaterial.setVisibility(View.GONE);
            FragmentTransaction beginTransaction2 = getSupportFragmentManager().beginTransaction();
            beginTransaction2.hide(etChatFragment).show(etTabFragment);
            beginTransaction2.commit();
        } else if (id == R.id.error_cancel) {
            endDialog(0);
        } else if (id == R.id.error_confirm) {
            endDialog(1);
        } else if (id == R.id.setting) {
            // Builds a permission key from the live recorder state, so the key's audio permission
            // is "-1" when no recorder exists yet.
            int record = getRecordState();
            mSettingKey = new PermissionKey();
            mSettingKey.setAudioCode("1");
            mSettingKey.setAudioPermission(String.valueOf(record));
            mSettingKey.setAudioContent(getResources().getString(R.string.device_audio_no_permission));
            mSettingKey.setCameraContent(getResources().getString(R.string.device_camera_no_permission));
            showSettingDialog(mSettingKey);
        } else if (id == R.id.ivPause) {
            // 回放事件: 0 播放, 1 暂停
            switch (playState) {
                case STATE_PLAYING:
                    EtMediajni.getInstance().recordEvent(1);
                    playState = STATE_PAUSE;
                    ivPause.setImageResource(R.drawable.et_icon_play);
                    break;
                case STATE_PAUSE:
                    EtMediajni.getInstance().recordEvent(0);
                    playState = STATE_PLAYING;
                    ivPause.setImageResource(R.drawable.et_icon_pause);
                    break;
            }
        } else if (id == R.id.ivStop) {
            // Stopping sends event 3 and shows the play icon; playState becomes PAUSE so the next
            // pause tap sends the resume event.
            EtMediajni.getInstance().recordEvent(3);
            playState = STATE_PAUSE;
            ivPause.setImageResource(R.drawable.et_icon_play);
        } else if (id == R.id.selfTestDone) {
            EtMediajni.getInstance().selfTestDone();
        }
    }

    /**
     * An instance still attached is shown again; a detached one is removed and replaced by a new
     * dialog.
     */
    private void showQuitDialog() {
        if (etQuitDialogFragment != null) {
            if (etQuitDialogFragment.isAdded()) {
                fragmentManager.beginTransaction().show(etQuitDialogFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().remove(etQuitDialogFragment).commitAllowingStateLoss();
                addETQuitDialog();
            }
        } else {
            addETQuitDialog();
        }
    }

    private void addETQuitDialog() {
        // The quit callback dismisses the dialog and then closes the activity.
        etQuitDialogFragment = EtQuitDialogFragment.newInstance();
        fragmentManager.beginTransaction().add(etQuitDialogFragment, "ETQDialog").commitAllowingStateLoss();
        etQuitDialogFragment.setEtQuitCallback(new EtQuitDialogFragment.EtQuitCallback() {
            @Override
            public void onCallback() {
                if (etQuitDialogFragment != null) {
                    etQuitDialogFragment.dismissAllowingStateLoss();
                }
                finish();
            }
        });
    }

    /**
     * Same reuse-or-replace pattern as showQuitDialog, for the begin-class dialog.
     */
    private void showOnClassDialog() {
        if (etOnDialogFragment != null) {
            if (etOnDialogFragment.isAdded()) {
                fragmentManager.beginTransaction().show(etOnDialogFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().remove(etOnDialogFragment).commitAllowingStateLoss();
                addEtOnDialog();
            }
        } else {
            addEtOnDialog();
        }
    }

    private void addEtOnDialog() {
        etOnDialogFragment = EtOnDialogFragment.newInstance(new EtOnDialogFragment.EtOnCallback() {
            @Override
            public void onClickCallback() {
                // The begin-class button confirms the start to the native core.
                EtMediajni.getInstance().confirmClassing();
            }
        });
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(etOnDialogFragment, "ETOnDialog");
        transaction.commitAllowingStateLoss();
    }

    private void dismissOnClassDialog() {
        if (etOnDialogFragment != null) {
            etOnDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    public void endDialog(int which) {
        // The result is stored before notifyAll, so the thread waiting in showDialog reads this
        // choice when it wakes.
        mEtdiaEtDialogFragment.dismiss();
        mEtdiaEtDialogFragment.setDialogResult(which);
        synchronized (this) {
            dialogAnswered = true;
            this.notifyAll();
        }
    }

    public void removeNumMsg() {
        // Clears the count and the badge text but leaves the badge's visibility as it is.
        count = 0;
        mNumMsg.setText("");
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
        // isShow is reported by ET_IsShowWindow, and clearing isFinish lets permission checks and
        // the setting dialog run again.
        super.onResume();
        isShow = true;
        isFinish = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
        Log.i("ETRoom", "room life onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("ETRoom", "room life onStop");
        isFinish = true;
        mHttpdownJni.realese();
        finish();
        EtMediajni.getInstance().etcore_release();
    }

    @Override
    protected void onDestroy() {
        // Receivers are unregistered and the pool is released and set to null, so
        // playMagicExpressionVoice skips any later sound requests.
        super.onDestroy();
        Log.i("ETRoom", "room life onDestroy");
        unregisterReceiver(mHeadSetReceiver);
        unregisterReceiver(mVolumeReceiver);
        isHeartBeat = false;
        stopMagicExpressionVoice();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // A dialog still open when the room closes is never answered, so the thread waiting in
        // showDialog is released here and reads the result the dialog holds.
        synchronized (this) {
            dialogAnswered = true;
            this.notifyAll();
        }
        EtMediajni.getInstance().etcore_release();

    }

    @Override
    public void onFinish() {
        if (layoutMagicExpression == null) {
            Log.e(TAG, "layout magic expression is null");
            return;
        }
        layoutMagicExpression.setVisibility(View.GONE);
        if (isThumbUp) {

            if (thumbUpCount < 0 || thumbUpCount > 4) {
                return;
            }
            isThumbUp = false;
            layoutMagicExpression.setVisibility(View.GONE);
        }

    }

    //显示错误的dialog
    public int showDialog(final String error) {
        synchronized (this) {
            dialogAnswered = false;
        }
        runOnUiThread(new Runnable() {
            public void run() {
                mEtdiaEtDialogFragment = EtDialogFragment.newInstance(error);
                mEtdiaEtDialogFragment.setListener(EtMediaRoom.this);
                if (mEtdiaEtDialogFragment.isAdded()) {
                    return;
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(mEtdiaEtDialogFragment, "ETDialog");
                transaction.commitAllowingStateLoss();
            }
        });

        // Wait for the dialog to answer
        synchronized (this) {
            try {
                // The loop covers spurious wakeups; an interrupt ends the wait early, and whatever
                // result the dialog holds is returned.
                while (!dialogAnswered) {
                    this.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return this.mEtdiaEtDialogFragment.getDialogResult();
    }


    /**
     * 1 between onResume and onPause, 0 otherwise.
     */
    public int ET_IsShowWindow() {
        return isShow ? 1 : 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Immersive flags are reapplied each time the window regains focus, for example after a
        // dialog closes.
        if (hasFocus) {
            setHintBar();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setHintBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lays content out behind the bars and hides both status and navigation bars; sticky
            // immersive mode lets a swipe show them briefly without clearing the flags.
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //这里用于OPENGL SURFACEVIEW 响应滑动事件
        if (mDispatchTouchEventListener != null) {
            // Touches to the right of the tab panel's left edge and below a 50 dp top strip also
            // go to the listener: at density 2 the strip is 100 px, so a touch at y 80 is not
            // forwarded. Every touch still goes through normal dispatch.
            float x = ev.getX();
            float y = ev.getY();
            int tabH = ScreenUtil.dip2px(this, 50);
            int left = mTabFrameRl.getLeft();
            if (x < left || y < tabH) {
                return super.dispatchTouchEvent(ev);
            }

            mDispatchTouchEventListener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Receives raw touch events for the area beside the tab panel.
     */
    public interface DispatchTouchEventListener {
        void dispatchTouchEvent(MotionEvent ev);
    }

    /**
     * Passing null stops the forwarding in dispatchTouchEvent.
     */
    public void setmDispatchTouchEventListener(DispatchTouchEventListener listener) {
        mDispatchTouchEventListener = listener;
    }
}
