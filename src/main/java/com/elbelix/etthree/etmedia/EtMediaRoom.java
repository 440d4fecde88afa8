/*
 * Runs the classroom screen for live, recorded and self-test courses and links the Android UI,
 * audio and video to the EtMediajni singleton. onCreate reads the echo-cancelling preference,
 * which fixes the static AUDIO_MODE stream and the useAEC branches. It then registers this
 * activity, three view models and HTTP helpers with EtMediajni and observes EtViewModle LiveData
 * to drive overlays, dialogs, timers and record playback controls. Helpers such as
 * createRenderWindow, showDialog, Java_CreateSamplerObject and thumbUp build audio objects, render
 * views or animations for their caller, and some block that thread until the UI thread finishes.
 * Record rooms add sliding top and bottom bars whose pause, stop and seek actions are sent back to
 * EtMediajni.
 */
package com.elbelix.etthree.etmedia;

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
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elbelix.etthree.R;
import com.elbelix.etthree.audio.AudioInputInterface;
import com.elbelix.etthree.audio.AudioInterfaceParameter;
import com.elbelix.etthree.audio.AudioOutputInterface;
import com.elbelix.etthree.audio.AudioOutputProxy;
import com.elbelix.etthree.audio.WebRtcAudioEffects;
import com.elbelix.etthree.bean.ClassInfo;
import com.elbelix.etthree.bean.PermissionKey;
import com.elbelix.etthree.bean.Person;
import com.elbelix.etthree.bean.vm.AVDelay;
import com.elbelix.etthree.bean.vm.CourseTimeBean;
import com.elbelix.etthree.bean.vm.RecordProgressBean;
import com.elbelix.etthree.etmedia.fragment.ETVideoRendererUIView;
import com.elbelix.etthree.etmedia.fragment.EtChatFragment;
import com.elbelix.etthree.etmedia.fragment.EtMaterialFragment;
import com.elbelix.etthree.etmedia.fragment.EtMediajni;
import com.elbelix.etthree.etmedia.fragment.EtTabFragment;
import com.elbelix.etthree.etmedia.fragment.EtVideoCaptureFragment;
import com.elbelix.etthree.etmedia.fragment.EtWebFragment;
import com.elbelix.etthree.etmedia.fragment.FtpForJni;
import com.elbelix.etthree.etmedia.fragment.HttpDownloadForJni;
import com.elbelix.etthree.etmedia.fragment.VideoConstraintLayout;
import com.elbelix.etthree.fragments.EtDialogFragment;
import com.elbelix.etthree.fragments.EtLoadingFragment;
import com.elbelix.etthree.fragments.EtOnDialogFragment;
import com.elbelix.etthree.fragments.EtQuitDialogFragment;
import com.elbelix.etthree.fragments.SettingDialogFragment;
import com.elbelix.etthree.utils.Rom;
import com.galdetec.welvitra.utils.DeviceUtil;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.utils.PackageUtil;
import com.elbelix.etthree.utils.PermissionUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.elbelix.etthree.utils.StorageUtil;
import com.galdetec.welvitra.utils.WebViewCookieManager;
import com.elbelix.etthree.views.GifView;
import com.elbelix.etthree.views.InterceptViewGroup;

import java.lang.ref.WeakReference;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EtMediaRoom extends FragmentActivity implements GifView.onPlayFinishedListener, View.OnClickListener{

    private LinearLayout mBackLayout;
    private TextView mVersionTv;
    private TextView mLoginIdTv;
    private TextView mUUIDTv;
    private TextView mCourseIdTv;

    private FragmentManager fragmentManager;
    private EtTabFragment etTabFragment;
    private EtChatFragment etChatFragment;
    private LinearLayout layoutMagicExpression;
    private GifView magicExpression;

    /**
     * Written once by the thread in initSound and read by playMagicExpressionVoice and onDestroy;
     * volatile makes the published pool visible across threads, and it stays null until all sounds
     * have been requested.
     */
    private volatile SoundPool soundPool;
    /**
     * Maps a raw resource id to the sound id that SoundPool.load returned for it, which is the key
     * SoundPool.play needs.
     */
    private volatile HashMap<Integer, Integer> soundPoolMap;
    /**
     * Star count minus one, set by thumbUp and thumbUpRecord; -1 means no stars yet, and onFinish
     * only acts on values 0 to 4.
     */
    private int thumbUpCount = -1;
    public static final String TAG = "EtMediaRoom";
    private boolean isThumbUp = false;
    private Animation animation;

    /**
     * Tab selection codes read by setCurrentCheck: CHECK_MISTAKE and CHECK_MORE_INFO are treated
     * like CHECK_MATERIAL, and CHECK_SERVICE like CHECK_CHAT.
     */
    public final static int CHECK_MATERIAL = 0;
    public final static int CHECK_MISTAKE = 1;
    public final static int CHECK_MORE_INFO = 3;
    public final static int CHECK_CHAT = 4;
    public final static int CHECK_SERVICE = 5;

    private EtMaterialFragment etMaterialFragment;
    private EtWebFragment etWebFragment;
    private EtViewModle etViewModle;

    private int mCurrentCheck = CHECK_MATERIAL;
    /**
     * Static, so every instance shares it; onCreate overwrites it from useAEC, and setVolume,
     * getCurrentVolume, onKeyDown and the volume receiver all act on this stream.
     */
    public static int AUDIO_MODE = AudioManager.STREAM_MUSIC;

    /**
     * Read once in onCreate from the "audio_switch" preference (default true) and then chooses
     * record source, track type, sound pool stream and receiver behaviour.
     */
    private boolean useAEC;

    private PermissionUtil permissionUtil;
    private AudioManager mAudioManager;

    public AudioRecord mAudioRecord;
    private WebRtcAudioEffects mAudioEffects;

    private EtDialogFragment mEtdiaEtDialogFragment;
    private SettingDialogFragment mSettingDialog;
    private PermissionKey mSettingKey;
    private EtOnDialogFragment etOnDialogFragment;
    private EtQuitDialogFragment etQuitDialogFragment;
    private int mCameraPermission;
    private HttpProxy mHttpForJni;
    private PermissionKey pk;
    private boolean noMoreShow;
    private boolean isHeartBeat;
    private List<AudioOutputProxy> audioOutputProxyList;

    /**
     * True between onResume and onPause; ET_IsShowWindow reports it as 1 or 0.
     */
    private boolean isShow;
    /**
     * Guarded by this activity's monitor: showDialog clears it and waits until endDialog or
     * onDestroy sets it and calls notifyAll.
     */
    private boolean dialogAnswered;
    private TextView mTime;

    /**
     * Set in onStop and cleared in onResume; while set, checkPermission reports 1 and
     * showSettingDialogFromJni shows nothing.
     */
    private boolean isFinish;

    private List<ImageView> imageViewList = new ArrayList<>();

    /**
     * Last nonzero star count passed to thumbUpRecord, returned unchanged by
     * ET_GetStarsEvaluation.
     */
    private int mThumbUpNum;

    /**
     * Latest playback position from the record progress LiveData; the seek bar snaps back whenever
     * the user drags below it.
     */
    private int mCurrentProgress = 0;
    /**
     * True while the user holds the seek bar thumb, so incoming progress updates do not move it
     * under their finger.
     */
    private boolean userChangeProgress = false;
    private SeekBar seekBarRecorder;

    private ImageView ivPause;
    private ImageView mSetting;
    private EtLoadingFragment etLoadingFragment;
    private EtLoadingFragment etErrorLoadingFragment;

    private View layout_self_test;
    private TextView mAvDelayTv;
    private TextView tvLogName;

    /**
     * Counts calls to showSettingDialogFromJni that pass its code filters; the first two are
     * ignored.
     */
    private int scount;

    private ImageView mToMaterial;
    /**
     * Starts from the room_type extra; hideRecordView and recoveryRecordView switch it between
     * normal and record at run time.
     */
    private int mRoomType = ROOM_TYPE_NORMAL;
    private String recordPath = null;
    private final static int MSG_RECOVERY_RECORD_UI = 2;

    /**
     * Only STATE_PLAYING and STATE_PAUSE are ever assigned; the ivPause click toggles between
     * them.
     */
    private int playState = STATE_PLAYING;
    private final static int STATE_PLAYING = 0;
    private final static int STATE_PAUSE = 1;
    private final static int STATE_STOP = 2;
    private ConstraintLayout root;
    public static final String RECORD_PATH = "record_path";
    public static final String ROOM_TYPE = "room_type";
    public static final int ROOM_TYPE_NORMAL = 0;
    public static final int ROOM_TYPE_RECORD = 1;
    public static final int ROOM_TYPE_SELF_TEST = 2;
    public static final String P_CLASS_INFO = "classInfo";
    public static final String P_LOG_PATH = "logPath";
    private TextView mNumMsg;
    private ImageView mToChat;
    private ImageView mToService;
    private ImageView mAudioSync;
    /**
     * Handed to EtMediajni and HttpDownloadForJni in initETWindow as this activity through
     * wr.get().
     */
    private WeakReference<EtMediaRoom> wr;
    /**
     * Unread chat messages shown in mNumMsg; materialChatText adds one and removeNumMsg resets it
     * to zero.
     */
    private int count;
    private VideoConstraintLayout frameLayout0;
    private VideoConstraintLayout frameLayout1;

    private InterceptViewGroup ll_content;
    private LinearLayout et_back_recorder_layout;
    private View view_top;
    private View view_bottom;
    private View view_click;
    private ConstraintLayout mTabFrameRl;
    public static final String COURSE_ID = "course_id";
    private long mCourseId;
    private DispatchTouchEventListener mDispatchTouchEventListener;

    private MediaPlayer mediaPlayer;
    /**
     * Adds FLAG_FULLSCREEN only on API 19 and above; below that the window keeps its status bar
     * until setHintBar runs.
     */
    public void fullScreen() {
        // The flag is added before setContentView in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cookies are cleared first, before any web fragment of this room can load a page.
        WebViewCookieManager.removeAllCookies(this);
        useAEC = PreferenceHelper.getBooleanValue(this,"audio_switch",true);
        EtLog.d("audio_test","two audio_switch  room get = "+useAEC);
        mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // With echo cancelling the room uses the voice-call stream and communication mode; without
        // it, the music stream and normal mode.
        AUDIO_MODE = useAEC ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
        // Audio starts on the loudspeaker; the headset receiver switches it off when a wired
        // headset is present.
        mAudioManager.setSpeakerphoneOn(true);
        if(useAEC) {
            this.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }else{
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
        permissionUtil = new PermissionUtil(this);
        audioOutputProxyList = new ArrayList<>();
        registerHeadsetReceiver();
        registerVolumReceiver();

        etViewModle = obtainViewModle(this);
        // Camera permission 0 makes ET_CameraStatus report "not opened" and facing 1 makes
        // ET_GetVideoDeviceInfo report the front camera until other code updates these values.
        etViewModle.getCameraPermissionData().setValue(0);
        etViewModle.getCurrentCameraFacing().setValue(1);
        // EtMediajni receives the three view models here, so the core can post data before any
        // observer below is attached.
        EtMediajni.getInstance().createEtTab(etViewModle);
        MaterialViewModle materialViewModle = obtainMaterialViewModle(this);
        EtMediajni.getInstance().createMaterialViewModle(materialViewModle);
        WordViewModle wordViewModle = obtainWordViewModle(this);
        EtMediajni.getInstance().createWordViewModle(wordViewModle);

        //全屏显示
        fullScreen();
        setContentView(R.layout.etthree_activity_et_media_room);
        root = findViewById(R.id.root);
        ll_content = findViewById(R.id.ll_content);
        mAvDelayTv = findViewById(R.id.avDelayTv);
        tvLogName = findViewById(R.id.tvLogName);

        layout_self_test = findViewById(R.id.layout_self_test);
        View selfTestDone = findViewById(R.id.selfTestDone);
        selfTestDone.setOnClickListener(this);

        mTabFrameRl = findViewById(R.id.tabConstraintLayout);
        mVersionTv = findViewById(R.id.appVersion);
        mLoginIdTv = findViewById(R.id.loginId);
        mUUIDTv = findViewById(R.id.uuid);
        mCourseIdTv = findViewById(R.id.courseId);
        mBackLayout = findViewById(R.id.et_back_layout);
        mBackLayout.setOnClickListener(this);
        mAudioSync = findViewById(R.id.audioSync);
        mAudioSync.setOnClickListener(this);
        mToService = findViewById(R.id.toService);
        mToService.setOnClickListener(this);
        mToChat = findViewById(R.id.toChat);
        mToChat.setOnClickListener(this);
        mSetting = findViewById(R.id.setting);
        mSetting.setOnClickListener(this);

        mToMaterial = findViewById(R.id.toMaterial);
        mToMaterial.setOnClickListener(this);
        mNumMsg = findViewById(R.id.num_msg);
        // Must exist before initETWindow, which passes wr.get() to EtMediajni and the download
        // helper.
        wr = new WeakReference<>(EtMediaRoom.this);
        mTime = findViewById(R.id.class_time);
        layoutMagicExpression = findViewById(R.id.layout_magic_expression);
        magicExpression = findViewById(R.id.gifView_magic_expression);
        magicExpression.setOnPlayFinishedCallback(this);
        frameLayout0 = findViewById(R.id.frameLayout0);
        frameLayout1 = findViewById(R.id.frameLayout1);

        fragmentManager = getSupportFragmentManager();
        // The capture fragment is committed asynchronously, so it attaches after onCreate returns.
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        etVideoCaptureFragment = EtVideoCaptureFragment.newInstance();
        beginTransaction.add(R.id.fragment_et_video_capture, etVideoCaptureFragment);
        beginTransaction.commit();
        // Runs after setContentView because it looks up the five star views in the inflated
        // layout.
        setThumbUp();

        Intent intent = getIntent();
        if (intent != null) {
            try {
                // Missing extras give room type 0 (normal) and course id 0, which makes initETCore
                // skip creating the core.
                mRoomType = intent.getIntExtra(ROOM_TYPE,0);
                mCourseId = intent.getLongExtra(COURSE_ID,0);
                // EtFactory.go (a push "class starts") sends only the classInfo extra.
                ClassInfo classInfo = intent.getParcelableExtra(P_CLASS_INFO);
                // A nonzero course_id extra wins; the ClassInfo id is used only when that extra is
                // absent or 0.
                if (mCourseId == 0 && classInfo != null) mCourseId = classInfo.getCourseID();
                recordPath = intent.getStringExtra(RECORD_PATH);
                // Record rooms build their overlay bars at once; other rooms build them later in
                // recoveryRecordView if record progress arrives.
                if (mRoomType == ROOM_TYPE_RECORD){
                    addRecordView();
                }
                // Any exception while reading extras or setting up logs is printed and the
                // remaining steps in this block are skipped, so the defaults stay in force.
                EtLog.setDebugMode(EtMediaRoom.this,true);
                String logDirPath = EtLog.getLogFile(EtMediaRoom.this);
                EtLog.setLogFileName(PreferenceHelper.getLoginName(EtMediaRoom.this));
                EtLog.getLogFile(EtMediaRoom.this);
                EtMediajni.getInstance().initLog(logDirPath);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Every new message value, whatever its content, adds one to the unread badge through
        // materialChatText.
        etViewModle.getMessageData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                materialChatText("");
            }
        });

        permissionUtil = new PermissionUtil(this);
        audioOutputProxyList = new ArrayList<>();
        registerHeadsetReceiver();
        registerVolumReceiver();
        // initETWindow registers the window and HTTP helpers with EtMediajni before initETCore
        // creates the core; sound loading comes last and runs on its own thread.
        initETWindow();
        initETCore();
        initViewModle();
        initSound();
    }

    /**
     * Loads fourteen short sounds off the UI thread so onCreate does not wait for decoding; a
     * sound requested before loading ends is skipped without error.
     */
    private void initSound() {
        new Thread() {
            @Override
            public void run() {
                // The pool mixes up to four sounds at once on the same stream type as the rest of
                // the room's audio, so the volume keys control it too.
                SoundPool soundPool = new SoundPool(4, useAEC ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC, 0);
                HashMap<Integer, Integer> soundPoolMap = new HashMap<>();
                // Each entry keys the raw resource id to the id returned by load; loading priority
                // is 1 for all.
                soundPoolMap.put(R.raw.etthree_bingo, soundPool.load(EtMediaRoom.this, R.raw.etthree_bingo, 1));
                soundPoolMap.put(R.raw.etthree_attend_class, soundPool.load(EtMediaRoom.this, R.raw.etthree_attend_class, 1));
                soundPoolMap.put(R.raw.etthree_classbell, soundPool.load(EtMediaRoom.this, R.raw.etthree_classbell, 1));
                soundPoolMap.put(R.raw.etthree_goodbye, soundPool.load(EtMediaRoom.this, R.raw.etthree_goodbye, 1));
                soundPoolMap.put(R.raw.etthree_hello, soundPool.load(EtMediaRoom.this, R.raw.etthree_hello, 1));
                soundPoolMap.put(R.raw.etthree_lol, soundPool.load(EtMediaRoom.this, R.raw.etthree_lol, 1));
                soundPoolMap.put(R.raw.etthree_no, soundPool.load(EtMediaRoom.this, R.raw.etthree_no, 1));
                soundPoolMap.put(R.raw.etthree_notify_class_ring, soundPool.load(EtMediaRoom.this, R.raw.etthree_notify_class_ring, 1));
                soundPoolMap.put(R.raw.etthree_stars_1, soundPool.load(EtMediaRoom.this, R.raw.etthree_stars_1, 1));
                soundPoolMap.put(R.raw.etthree_stars_2, soundPool.load(EtMediaRoom.this, R.raw.etthree_stars_2, 1));
                soundPoolMap.put(R.raw.etthree_stars_3, soundPool.load(EtMediaRoom.this, R.raw.etthree_stars_3, 1));
                soundPoolMap.put(R.raw.etthree_stars_4, soundPool.load(EtMediaRoom.this, R.raw.etthree_stars_4, 1));
                soundPoolMap.put(R.raw.etthree_stars_5, soundPool.load(EtMediaRoom.this, R.raw.etthree_stars_5, 1));
                soundPoolMap.put(R.raw.etthree_verygood, soundPool.load(EtMediaRoom.this, R.raw.etthree_verygood, 1));
                // Published only when filled, so onDestroy never releases or clears a pool this
                // thread is still loading.
                EtMediaRoom.this.soundPoolMap = soundPoolMap;
                EtMediaRoom.this.soundPool = soundPool;
            }
        }.start();
    }
    private int second = 0;

    private final static int MSG_DISSMISS_RECORD_VIEW = 1;
    /**
     * Created on the UI thread, so messages run there: what 1 hides both overlay bars if both are
     * showing, what 2 restores the record UI.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISSMISS_RECORD_VIEW:
                    // Hides only when both bars are still up, so a manual dismiss before the
                    // timeout leaves nothing to do.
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
     * Builds the record-playback overlay: a top bar with a back button and a bottom bar with
     * pause, stop and a seek bar. Both start hidden and interception on ll_content turns taps on
     * the content into showDynamic calls.
     */
    private void addRecordView() {
        mBackLayout.setVisibility(View.INVISIBLE);
        // The back layout is hidden and the service button disabled while replaying, so the only
        // exit is the back button in the top bar.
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
            public void onClick(View view) {
                if (mRoomType == ROOM_TYPE_RECORD) {
                    showDynamic();
                }
            }
        });

        // Each bar gets half the display height, for example 540 pixels on a display 1080 pixels
        // tall.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int middleY = height/2;
        view_top = LayoutInflater.from(this).inflate(R.layout.etthree_recorder_layout_top,null);
        view_bottom = LayoutInflater.from(this).inflate(R.layout.etthree_recorder_layout_bottom,null);
        view_top.setVisibility(View.GONE);
        view_bottom.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams lpTop = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        ConstraintLayout.LayoutParams lpDown = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Constraint value 0 is ConstraintLayout's parent id, so the top bar pins to the parent's
        // top, left and right edges.
        lpTop.topToTop = 0;
        lpTop.leftToLeft = 0;
        lpTop.rightToRight = 0;
        // This fixed height replaces the WRAP_CONTENT given when the params were built.
        lpTop.height = middleY;
        root.addView(view_top,lpTop);
        lpDown.bottomToBottom = 0;
        lpDown.leftToLeft = 0;
        lpDown.rightToRight = 0;
        lpDown.height = middleY;
        root.addView(view_bottom,lpDown);

        et_back_recorder_layout = view_top.findViewById(R.id.et_back_recorder_layout);
        et_back_recorder_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the room directly, without the quit confirmation used by the normal back
                // button.
                finish();
            }
        });
        ivPause = view_bottom.findViewById(R.id.ivPause);
        View ivStop = view_bottom.findViewById(R.id.ivStop);
        ivStop.setOnClickListener(this);
        seekBarRecorder = view_bottom.findViewById(R.id.seekBarRecorder);
        ivPause.setOnClickListener(this);
        // Tapping either bar slides both away at once.
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDynamic();
            }
        });
        view_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDynamic();
            }
        });
        // Seeking is forward-only: backward drags snap back and a release sends a new position
        // only when it lies ahead of the current one.
        seekBarRecorder.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar arg0, int value, boolean fromUser) {
                if (fromUser) {
                    // For example, with the current position at 40 a drag to 30 is reset to 40 at
                    // once.
                    if (value < mCurrentProgress) {
                        seekBarRecorder.setProgress(mCurrentProgress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
                // While this flag is true, the progress observer still records mCurrentProgress
                // but leaves the thumb where the user holds it.
                userChangeProgress = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userChangeProgress = false;
                int value = seekBar.getProgress();
                // A release at or below the current position sends nothing, so the playback stays
                // where it was.
                if (value > mCurrentProgress) {
                    EtMediajni.getInstance().sendRecordProgress(value);//列表内录播同向左拖动无效
                }
            }
        });
    }

    /**
     * Returns to a normal room when a new course arrives: interception stops, the hidden controls
     * come back and the bars are hidden without animation. The bars must already exist, which
     * holds because the room type is record only after addRecordView has run.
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
     * The overlay bars stay as they are, and are built first if the room has none yet. This then
     * locks the controls again and turns interception back on.
     */
    private void recoveryRecordView(){
        if (view_top == null) {
            addRecordView();
        }
        // Switching the type back makes the root click listener and setCurrentCheck act again.
        mRoomType = ROOM_TYPE_RECORD;
        ll_content.setIntercept(true);
        mToService.setClickable(false);
        // The settings button is locked here as well, which addRecordView alone leaves enabled.
        mSetting.setClickable(false);
        mBackLayout.setVisibility(View.INVISIBLE);
        if (etChatFragment != null) {
            etChatFragment.setRecord(true);
        }
    }

    /**
     * 显示顶部和底部view
     */
    public void showDynamic() {
        if (view_bottom.getVisibility() == View.VISIBLE && view_top.getVisibility() == View.VISIBLE) {
            return;//防止点击过快，引发的一系列问题
        }
        // The bars are made visible first so they are laid out; the animation is built in a post
        // so getMeasuredHeight reads the bottom bar's size after that layout.
        final AnimatorSet animatorSet = new AnimatorSet();
        view_top.setVisibility(View.VISIBLE);
        view_bottom.setVisibility(View.VISIBLE);
        view_bottom.post(new Runnable() {
            @Override
            public void run() {
                int height = view_bottom.getMeasuredHeight();
                ObjectAnimator mDynamicBottomShow = ObjectAnimator.ofFloat(view_bottom, "translationY", height, 0);
                // Both bars use the bottom bar's height: with 540 the bottom slides from 540 to 0
                // and the top from -540 to 0, over 100 ms.
                ObjectAnimator mDynamicTopShow = ObjectAnimator.ofFloat(view_top, "translationY", -height, 0);
                animatorSet.play(mDynamicTopShow).with(mDynamicBottomShow);
                animatorSet.setDuration(100);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    //5秒后组件消失
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Dropping a pending hide first restarts the timer, so repeated taps leave
                        // one hide scheduled 5000 ms after the last show.
                        mHandler.removeMessages(1);
                        mHandler.sendEmptyMessageDelayed(1, 5000);
                    }
                });
                animatorSet.start();
            }
        });

    }

    /**
     * Slides both bars out over 100 ms; they stay VISIBLE until the animation ends, so a tap
     * during that time is ignored by the guard in showDynamic.
     */
    protected void dismissDynamic() {
        final AnimatorSet animatorSet = new AnimatorSet();
        final int height = view_bottom.getMeasuredHeight();
        ObjectAnimator mDynamicBottomHide = ObjectAnimator.ofFloat(view_bottom, "translationY", 0, height);
        ObjectAnimator mDynamicTopHide = ObjectAnimator.ofFloat(view_top, "translationY", 0, -height);
        animatorSet.play(mDynamicTopHide).with(mDynamicBottomHide);
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            //隐藏组件
            @Override
            public void onAnimationEnd(Animator animation) {
                view_bottom.setVisibility(View.GONE);
                view_top.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    /**
     * Creates a render view on the UI thread for the calling thread and returns the frame that
     * holds it: seq 1 gives frameLayout0, seq 2 frameLayout1, anything else null. The caller must
     * not be the UI thread, since runOnUiThread would then run the task before wait and nothing
     * would wake it.
     */
    private VideoConstraintLayout createRenderWindow(final int window_width, final int window_height, final int seq, final int videoRender) {
        synchronized (this) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    Log.w("video_interface", "runOnUiThread");
                    ETVideoRendererUIView videoRendererUIView = new ETVideoRendererUIView(EtMediaRoom.this);
                    // The int handle is passed to the view both as its native object and with the
                    // view itself, so the view can be matched to its renderer.
                    videoRendererUIView.setNativeObject(videoRender);
                    videoRendererUIView.setRenderViewObject(videoRender, videoRendererUIView);
                    if (seq == 1) {
                        Log.w("video_interface", "createRenderWindow seq == 1");
                        videoRendererUIView.setBackgroundResource(R.color.colorBackground_white);
                        frameLayout0.addUIView0(videoRendererUIView);
                    } else if (seq == 2) {
                        Log.w("video_interface", "createRenderWindow seq == 2");
                        videoRendererUIView.setBackgroundResource(R.drawable.etthree_course_idle2);
                        frameLayout1.addUIView1(videoRendererUIView);
                    }
                    // This block cannot enter until the caller's wait releases the outer lock, so
                    // the notifyAll is not lost even if the task runs quickly.
                    synchronized (EtMediaRoom.this) {
                        EtMediaRoom.this.notifyAll();
                    }
                }
            });
            synchronized (this) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (seq == 1) {
                Log.w("video_interface", "createRenderWindow return seq == 1");
                return frameLayout0;
            } else if (seq == 2) {
                Log.w("video_interface", "createRenderWindow return seq == 2");
                return frameLayout1;
            }
            return null;
        }
    }

    /**
     * Clears the frame asynchronously on the UI thread: seq 1 empties frameLayout0 and every other
     * value empties frameLayout1.
     */
    public void deleteRender(final int seq){
        Log.i("video_interface", "EtRoom deleteRender");
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (seq == 1) {
                    frameLayout0.removeAllViews();
                } else {
                    frameLayout1.removeAllViews();
                }
            }
        });
    }

    /**
     * Attaches the LiveData observers that turn core state into UI changes; each runs on the UI
     * thread only while the activity is started.
     */
    private void initViewModle() {
        etViewModle.getShowSelfTestWindow().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                if (b != null) {
                    if (b) {
                        layout_self_test.setVisibility(View.VISIBLE);
                    } else {
                        layout_self_test.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The first progress update in a normal room switches to record mode, building the bars if
        // none exist.
        etViewModle.getRecordProgressData().observe(this, new Observer<RecordProgressBean>() {
            @Override
            public void onChanged(@Nullable RecordProgressBean recordProgressBean) {
                if (recordProgressBean != null) {
                    Log.i("TESTLOG", "etViewModle getRecordProgressData ");
                    if (mRoomType == ROOM_TYPE_NORMAL) {
                        recoveryRecordView();
                    }
                    if (!userChangeProgress) {//用户未拖动进度条
                        // Max is set before progress so a new position is not clamped by the old
                        // max; with old max 100, total 300 and current 250, the reverse order
                        // would show 100.
                        seekBarRecorder.setMax(recordProgressBean.getTotal());
                        seekBarRecorder.setProgress(recordProgressBean.getCurrent());
                    }
                    mCurrentProgress = recordProgressBean.getCurrent();//记录当前进度
                    // At the end of playback the button shows play and the state becomes paused,
                    // so the next tap sends recordEvent(0).
                    if (recordProgressBean.getCurrent() == recordProgressBean.getTotal()) {//播放结束
                        ivPause.setImageResource(R.drawable.etthree_icon_play);
                        playState = STATE_PAUSE;
                    }
                }
            }
        });
        // Any change, even null, switches a normal room to record mode; values 0 and 1 set the
        // playing or paused look, and 2 restores the record UI after one second.
        etViewModle.getOptPictureData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (mRoomType == ROOM_TYPE_NORMAL) {
                    recoveryRecordView();
                }
                if (integer != null) {
                    switch (integer) {
                        case 0:
                            ivPause.setImageResource(R.drawable.etthree_icon_pause);
                            playState = STATE_PLAYING;
                            break;
                        case 1:
                            ivPause.setImageResource(R.drawable.etthree_icon_play);
                            playState = STATE_PAUSE;
                            break;
                        case 2:
                            mHandler.sendEmptyMessageDelayed(MSG_RECOVERY_RECORD_UI, 1000);
                            break;
                    }
                }
            }
        });
        // A null value or one with enable false closes the begin-class dialog; otherwise it opens
        // for that class id.
        etViewModle.getShowBeginClassingData().observe(this, new Observer<EtViewModle.ClassButton>() {
            @Override
            public void onChanged(@Nullable EtViewModle.ClassButton classButton) {
                if (classButton != null && classButton.enable) {
                    showOnClassDialog(classButton.classId);
                } else {
                    dismissOnClassDialog();
                }
            }
        });
        // Acts only while the begin-class dialog exists and its button view has been created; the
        // background and enabled state follow the value.
        etViewModle.getEnableBeginClassingButtonData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (etOnDialogFragment == null) return;
                ImageView iv = etOnDialogFragment.getOnClassView();
                if (iv == null) return;
                if (aBoolean) {
                    iv.setBackgroundResource(R.drawable.etthree_selector_onclass);
                } else {
                    iv.setBackgroundResource(R.drawable.etthree_icon_startclass_disable);
                }
                iv.setEnabled(aBoolean);
            }
        });
        // A new course ends record mode, empties the five stars, clears the chat list and unread
        // badge, and hides the self-test panel; mThumbUpNum keeps its last value.
        etViewModle.getCourseBeanData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long integer) {
                Log.i("TESTLOG", "etViewModle getCourseBeanData ");
                if(mRoomType == ROOM_TYPE_RECORD){
                    hideRecordView();//切换了课程
                }
                mCourseIdTv.setText(String.valueOf(integer));
                thumbUpRecord(0);
                if (etChatFragment != null) {
                    etChatFragment.clearChatList();
                    removeNumMsg();

                    mNumMsg.setVisibility(View.GONE);
                }
                layout_self_test.setVisibility(View.GONE);
            }
        });

        etViewModle.getCourseIdData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer num) {
                if(num != null) {
                    mCourseIdTv.setText(String.valueOf(num));
                }
            }
        });
        // The timer shows while time is positive and turns red once it passes a positive normal
        // duration, for example time 2701 against 2700.
        etViewModle.getClassTimeData().observe(this, new Observer<CourseTimeBean>() {
            @Override
            public void onChanged(@Nullable CourseTimeBean bean) {
                String timeStr = bean.getTimeStr();
                int realTime = bean.getNormalDuration();
                int time = bean.getTime();
                mTime.setText(timeStr);
                if(time >0){
                    mTime.setVisibility(View.VISIBLE);
                }else{
                    mTime.setVisibility(View.GONE);
                }
                if(realTime>0 && time > realTime){
                    mTime.setTextColor(ContextCompat.getColor(EtMediaRoom.this, R.color.colorText_red));
                }else{
                    mTime.setTextColor(ContextCompat.getColor(EtMediaRoom.this, R.color.colorText_white));
                }
            }
        });

        // Shows the audio and video delay; with delay 320 and color RED the text reads "AV:320ms
        // 网络较差" in red, and any other color shows only "AV:320ms" in that color.
        etViewModle.getAvDelayData().observe(this, new Observer<AVDelay>() {
            @Override
            public void onChanged(@Nullable AVDelay avDelay) {
                mAvDelayTv.setVisibility(View.VISIBLE);
                int delay = avDelay.getDelay();
                int delayColor = avDelay.getColor();
                String content = "AV:"+ delay +"ms";
                if(delayColor == Color.RED){
                    content = content + " 网络较差";
                }
                mAvDelayTv.setText(content);
                mAvDelayTv.setTextColor(delayColor);
            }
        });
        // An empty or null name leaves the previous text in place.
        etViewModle.getLogNameData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if(!TextUtils.isEmpty(s)){
                    tvLogName.setText(s);
                }
            }
        });
        etViewModle.getShowCountDownTextData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                mTime.setVisibility(b ? View.VISIBLE:View.GONE);
            }
        });
        // Status 1 shows the entering-class overlay, 0 and 2 dismiss it, and other values change
        // nothing.
        etViewModle.getLoginStatusData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer i) {
                Log.i("LoginStatus","getLoginStatusData="+i);
                switch (i){
                    case 0:
                    case 2:
                        dismissLoading();
                        break;
                    case 1:
                        showLoadingFragment("正在进入课堂,请稍后...");
                        break;
                }
            }
        });

        // An empty value or the literal text "null" dismisses the connection overlay; any other
        // text is shown in it.
        etViewModle.getConnectStatusData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                EtLog.d("ET_ViewConnectStatus","ET_ViewConnectStatus onChanged ="+s);
                if(TextUtils.isEmpty(s) || s.equals("null")){
                    dismissErrorLoading();
                }else{
                    showErrorLoadingFragment(s);
                }
            }
        });
    }

    /**
     * Creates the overlay once with the first message and reuses it, so later calls keep that
     * original text; the isAdded check stops a second add.
     */
    private void showLoadingFragment(String s){
        if(etLoadingFragment == null){
            etLoadingFragment = EtLoadingFragment.newInstance(s);
        }

        if (etLoadingFragment.isAdded()){
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(etLoadingFragment,"etlogin");
        // Allowing state loss lets the overlay be added even after the activity has saved its
        // state, where a plain commit would throw.
        beginTransaction.commitAllowingStateLoss();
    }

    private void dismissLoading(){
        if(etLoadingFragment!= null){
            etLoadingFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Same reuse rule as showLoadingFragment under the tag "etConnect": a later call with
     * different text leaves the first text on screen.
     */
    private void showErrorLoadingFragment(String s){
        if(etErrorLoadingFragment == null){
            etErrorLoadingFragment = EtLoadingFragment.newInstance(s);
        }

        if (etErrorLoadingFragment.isAdded()){
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(etErrorLoadingFragment,"etConnect");
        beginTransaction.commitAllowingStateLoss();
    }

    private void dismissErrorLoading(){
        if(etErrorLoadingFragment != null){
            etErrorLoadingFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Builds and starts the microphone recorder and returns it, or returns null after releasing it
     * when initialisation fails, which leaves mAudioRecord null and getRecordState at -1. With
     * echo cancelling it uses the communication source and attaches fresh WebRtc echo and noise
     * suppression, releasing any earlier effects first.
     */
    private AudioRecord Java_CreateSamplerObject(int sampleRateInHz, int audioFormat, int channelConfig, int bufferSize) {
        // 开启声学回音消除
        if (useAEC) {
            EtMediajni.getInstance().EtLog("===开启回音消除===");
            if (mAudioEffects != null) {
                mAudioEffects.release();
            }
            mAudioEffects = WebRtcAudioEffects.create();
            mAudioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.VOICE_COMMUNICATION, // 获取系统声学回音消除源
                    sampleRateInHz, // 采样频率
                    channelConfig,  //录制通道
                    audioFormat,    //录制编码格式
                    bufferSize);    //录制缓冲区大小
            if (mAudioEffects != null) {
                // 设置AEC,NS
                mAudioEffects.setAEC(true);
                mAudioEffects.setNS(true);
                // The effects attach to this recorder's session id, so they act only on this
                // recorder's input.
                mAudioEffects.enable(mAudioRecord.getAudioSessionId());
            }
        } else {
            EtMediajni.getInstance().EtLog("===未开启回音消除===");
            mAudioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC, // 获取系统录音源
                    sampleRateInHz, // 采样频率
                    channelConfig,  //录制通道
                    audioFormat,    //录制编码格式
                    bufferSize);    //录制缓冲区大小
        }
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.i("AudioSampler", "初始化失败");
            mAudioRecord.release();
            mAudioRecord = null;
            return null;
        }
        // Recording starts before return, so the caller receives a recorder that is already
        // capturing.
        mAudioRecord.startRecording();
        Log.i("AudioSampler", "初始化成功");
        return mAudioRecord;
    }

    /**
     * Builds and starts a streaming playback track and returns it, or null after releasing a track
     * that failed to initialise. With echo cancelling the track is created for voice communication
     * and the given audioFormat is not used, as 16-bit PCM is fixed; otherwise it plays on the
     * music stream with the given format.
     */
    private AudioTrack Java_CreateRenderObject(int sampleRateInHz, int audioFormat, int channelConfig, int bufferSize) {
        AudioTrack audioTrack;
        if (useAEC) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                audioTrack = createAudioTrackOnLollipopOrHigher(
                        sampleRateInHz,
                        channelConfig,
                        bufferSize);
            } else {
                audioTrack = createAudioTrackOnLowerThanLollipop(
                        sampleRateInHz,
                        channelConfig,
                        bufferSize);
            }
        } else {
            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    sampleRateInHz,
                    channelConfig,
                    audioFormat,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
        }
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            audioTrack.release();
            return null;
        }
        audioTrack.play();
        return audioTrack;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static AudioTrack createAudioTrackOnLollipopOrHigher(
            int sampleRateInHz, int channelConfig, int bufferSize) {
        return new AudioTrack(
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build(),
                new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(sampleRateInHz).setChannelMask(channelConfig).build(), bufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
    }

    /**
     * Pre-Lollipop form of the same track: the voice-call stream with 16-bit PCM.
     */
    private static AudioTrack createAudioTrackOnLowerThanLollipop(
            int sampleRateInHz, int channelConfig, int bufferSizeInBytes) {
        return new AudioTrack(
                AudioManager.STREAM_VOICE_CALL,
                sampleRateInHz,
                channelConfig,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSizeInBytes,
                AudioTrack.MODE_STREAM);
    }

    /*
    * 打开音频录制
    * @return StartRecording 的结果，初始化失败时返回 -1
    * */
    private int creatAudioRecord(int numChannels,int samplesPerSec) {
        int result  = 0;
        AudioInterfaceParameter mAudioParamter = new AudioInterfaceParameter();

        mAudioParamter.setiSamplesPerSec(samplesPerSec);
        mAudioParamter.setiChannelDescribe(1);
        mAudioParamter.setiBitsPerSampleDescribe(16); // 位深一般是8bit和16bit，这里对应的是16bit
        mAudioParamter.setiSampleCount(numChannels);
        audioInputInterface = new AudioInputInterface();
        audioInputInterface.setAEC(useAEC);
        if (audioInputInterface.InitRecording(mAudioParamter) >= 0) {
            return  audioInputInterface.StartRecording();
        } else {
            result = -1;
        }

        return  result;
    }
    private AudioInputInterface audioInputInterface;


    /**
     * Returns -1 when no recorder exists, the recorder's recording state when it is recording or
     * stopped, and 0 for any other value; ET_GetSamplerInfo and the settings click read 0 as
     * missing permission.
     */
    private int getRecordState(){
        if(mAudioRecord == null)
            return -1;
        if(mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING || mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED)
            return mAudioRecord.getRecordingState();
        else
            return 0;
    }

    /*
    * 录制音频
    * @param numChannels: 一通道采集的数据个数
    * */
    private short[] readBuffer(int numChannels){
        if(audioInputInterface == null){
            return null;
        }
        audioInputInterface.RecordAudioData(numChannels);

        ShortBuffer audioRecordBuffer = audioInputInterface.getAudioRecordBuffer();

        return audioRecordBuffer != null ? audioRecordBuffer.array():null;
    }

    /**
     * 停止录制
     */
    private void stopAudioRecord() {
        if(audioInputInterface == null){
            return;
        }
        audioInputInterface.StopRecording();
    }

    private AudioOutputInterface audioOutputInterface;
     /**
      * Each proxy is kept in audioOutputProxyList, which this class only adds to, so the volume
      * receiver can mute or unmute every track made so far.
      */
     private AudioOutputProxy instanceAudioOutputProxy(){
        AudioOutputProxy proxy = new AudioOutputProxy(useAEC);
         audioOutputProxyList.add(proxy);
         return proxy;
    }

    /**
     * Reports the microphone as one bracketed line; Mute comes from isMicrophoneMute as 1 or 0 and
     * the permission text depends only on whether getRecordState returns 0.
     */
    private String ET_GetSamplerInfo() {

        StringBuffer builder = new StringBuffer();
        builder.append("[Name:系统默认,MaxVolume:系统默认,MinVolume:系统默认,CurVolume:系统默认,Mute:"+isMicrophoneMute()+",Boost:-1,DeviceIndex:0,IsCurrentUse:1,AuthorizationStatus:");
        if(getRecordState() == 0) {
            builder.append("权限不足]\n");
        }else{
            builder.append("有权限]\n");
        }
        return builder.toString();
    }

    /**
     * Reports the speaker as one bracketed line using a 0 to 100 volume scale from
     * getCurrentVolume.
     */
    private String ET_GetRenderInfo() {
        StringBuffer builder = new StringBuffer();
        builder.append("[Name:系统默认,MaxVolume:100,MinVolume:0,CurVolume:"+getCurrentVolume()+",Mute:0,DeviceIndex:0,IsCurrentUse:1]\n");
        return builder.toString();
    }

    /**
     * Converts a 0 to 100 level to the stream's own scale with integer division, for example 50
     * with a maximum of 15 gives 7.
     */
    private void setVolume(int volumeLevel) {
        int maxLevel = mAudioManager.getStreamMaxVolume(AUDIO_MODE);
        int level = volumeLevel * maxLevel / 100;
        mAudioManager.setStreamVolume(AUDIO_MODE, level, 0);
    }

    /**
     * Gives -1 while the displayed course id reads "-1"; otherwise the stream volume as a
     * percentage, for example 7 of 15 gives 46.
     */
    private int getCurrentVolume() {
        String courseIdStr = mCourseIdTv.getText().toString();
        if (courseIdStr != null && courseIdStr.equals("-1")) {
            return -1;
        }
        int currVolume = mAudioManager.getStreamVolume(AUDIO_MODE);
        int maxVolume = mAudioManager.getStreamMaxVolume(AUDIO_MODE);
        return 100*currVolume/maxVolume;
    }

    private boolean isWiredHeadsetOn() {
        return mAudioManager.isWiredHeadsetOn();
    }

    private int isMicrophoneMute() {
        if (mAudioManager.isMicrophoneMute()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Reports 1 once the room is finishing; before Android M and on the two listed ROM families it
     * probes recording through PermissionUtil.record, elsewhere it asks for the RECORD_AUDIO
     * runtime permission.
     */
    private int checkPermission() {
        if (isFinish) {
            return 1;
        }
        int audioState = 1;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            audioState = permissionUtil.record();
        } else if (Rom.isMeizu() || Rom.isVivo()) {
            audioState = permissionUtil.record();
        } else {
            audioState = permissionUtil.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        }
        return audioState;
    }

    /**
     * Probes the camera through PermissionUtil.openCamera before Android M and checks the CAMERA
     * runtime permission from M on.
     */
    private int checkCameraPermission() {
        int mCameraState = 1;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mCameraState = permissionUtil.openCamera();
        } else {
            mCameraState = permissionUtil.checkSelfPermission(Manifest.permission.CAMERA);
        }
        return mCameraState;
    }

    /**
     * Setting设置框是否已经显示
     *
     * @return
     */
    private boolean isSettingDialogShow() {
        if (mSettingDialog == null) {
            return false;
        }
        int count = mSettingDialog.getShowCount();
        if (count <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Setting设置框显示
     *
     * @param code 错误码
     */
    private void showSettingDialogFromJni(int code) {
        if (mRoomType == ROOM_TYPE_RECORD && !String.valueOf(code).equals("9") && !String.valueOf(code).equals("-1")) {
            return;
        }
        if(String.valueOf(code).equals("-2")){
            return;
        }
        Log.i("==audio_interface", "==audio_interface showSettingDialogFromJni code=="+ code);
        // Counted before the noMoreShow, finishing and already-showing checks, so calls blocked by
        // those still use up the two ignored calls.
        scount++;
        //前两次直接返回
        if (scount <= 2) {
            return;
        }
        if (noMoreShow) {
            return;
        }
        if (isFinish) {
            return;
        }
        if (isSettingDialogShow()) {//判断是否已经显示
            return;
        }
        pk = new PermissionKey();
        if (String.valueOf(code).equals("-1") || String.valueOf(code).equals("9")) {//麦克风无输入
            pk.setAudioMuteContent(getResources().getString(R.string.device_audio_0));
        }
        if (String.valueOf(code).equals("1")) {//无权限
            pk.setAudioContent(getResources().getString(R.string.device_audio_no_permission));
        }
        if (String.valueOf(code).equals("1")) {
            pk.setAudioPermission("0");
        } else {
            pk.setAudioPermission("1");
        }
        pk.setNoAttention("1");
        pk.setAudioCode(String.valueOf(code));
        showSettingDialog(pk);
    }

    /**
     *显示SettingDialog
     *
     * @param key
     */
    private void showSettingDialog(PermissionKey key) {
        if (isSettingDialogShow()) {
            return;
        }
        // A new dialog is built on each call, carrying the course id exactly as displayed in
        // mCourseIdTv.
        // Audio permission "0" is no permission, codes -1 and 9 a silent microphone. The camera
        // status (0 not opened, 1 no permission) gives the video code.
        int audioCode = "0".equals(key.getAudioPermission()) ? SettingDialogFragment.CODE_AUDIO_NO_PERMISSION
                : ("-1".equals(key.getAudioCode()) || "9".equals(key.getAudioCode())) ? SettingDialogFragment.CODE_AUDIO_SPEAK_MUTE : 0;
        // For example, permission "1", audio code "9" and camera status 2 give
        // CODE_AUDIO_SPEAK_MUTE and a video code of 0.
        int cameraStatus = ET_CameraStatus();
        int videoCode = cameraStatus == 1 ? SettingDialogFragment.CODE_VIDEO_NO_PERMISSION : cameraStatus == 0 ? SettingDialogFragment.CODE_VIDEO_NOT_START : 0;
        mSettingDialog = SettingDialogFragment.newInstance(audioCode, videoCode, mCourseIdTv.getText().toString());
        if(mSettingDialog.isAdded()){
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(mSettingDialog, "");
        // Added without a container and with an empty tag, as a dialog fragment over the room.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Registers for the audio-becoming-noisy broadcast, sent when audio output is about to move
     * back to the loudspeaker.
     */
    private void registerHeadsetPlugReceiver() {
        //针对 注册了该receiver的context来说，只会监听该context所在的进程发出的event。
        IntentFilter filter= new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(headsetPlugReceiver, filter);
    }

    /**
     *音量变化广播
     */
    private void registerVolumReceiver() {
        IntentFilter filter = new IntentFilter();
        // Registered in onCreate and unregistered in onDestroy together with the headset receiver.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(mVolumeReceiver, filter);
    }


    private BroadcastReceiver headsetPlugReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())){
            }
        }
    };

    /**
     * Only with echo cancelling and at least one output proxy: a stream volume of 0 mutes every
     * proxy, and any other volume unmutes them all.
     */
    private BroadcastReceiver mVolumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                if(null == mAudioManager || audioOutputProxyList == null || audioOutputProxyList.size() <= 0)
                    return;

                if(!useAEC)//无回音消除，不做处理
                    return;

                int currVolume = mAudioManager.getStreamVolume(AUDIO_MODE);
                Log.i("audio_test", "VOLUME_CHANGED_ACTION" + "  currVolume=" + currVolume +"AUDIO_MODE="+AUDIO_MODE);
                boolean isSpeakerMute = false;
                if (currVolume == 0) {
                    isSpeakerMute = true;
                }
                for (int index = 0; index < audioOutputProxyList.size(); index++) {
                    audioOutputProxyList.get(index).setSpeakerMute(isSpeakerMute);
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            mAudioManager.adjustStreamVolume(AUDIO_MODE,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
        }
        else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            mAudioManager.adjustStreamVolume(AUDIO_MODE,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
        }
       return super.onKeyDown(keyCode, event);
    }

    /**
     * Headset-plug broadcasts are sticky, so the receiver also runs right after registration with
     * the current state, and a headset already connected turns the speaker off at start.
     */
    private void registerHeadsetReceiver() {
        //有线耳机插拔广播
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        registerReceiver(mHeadSetReceiver, filter);
    }

    /**
     * Unplugging (state 0) turns the speaker on and plugging in (state 1) turns it off; without
     * echo cancelling the mode also switches to normal or in-communication, while with it the mode
     * set in onCreate stays.
     */
    private BroadcastReceiver mHeadSetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("audio_test", "AudioManager.ACTION_HEADSET_PLUG ");
            if (intent.hasExtra("state")) {
                int state = intent.getIntExtra("state", 0);
                if (state == 0) {//有线耳机断开事件
                    mAudioManager.setSpeakerphoneOn(true);
                    if(!useAEC){//回音消除模式下不用设置
                        mAudioManager.setMode(AudioManager.MODE_NORMAL);//设置成普通模式，自动调节音量为音乐播放模式
                    }
                } else if (state == 1) {
                    //有线耳机接入
                    mAudioManager.setSpeakerphoneOn(false);
                    if(!useAEC){//回音消除模式下不用设置
                        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);//设置成通话模式
                    }
                }
            }
        }
    };

    /**
     * The state is used both as the speaker choice and as the AudioManager mode: 0 is MODE_NORMAL
     * with the speaker on, and 3 is MODE_IN_COMMUNICATION with it off.
     */
    private void changeOutputMode(Context context, int state) {
        if (state == 0) {
            // 切换到外放
            mAudioManager.setSpeakerphoneOn(true);
        } else if (state == 3) {
            mAudioManager.setSpeakerphoneOn(false);
        }
        mAudioManager.setMode(state);
    }

    /**
     * The star views are kept in display order, since thumbUpRecord fills them by index 0 to 4.
     */
    private void setThumbUp() {
        animation = AnimationUtils.loadAnimation(this, R.anim.etthree_text_thumb_up);
        ImageView mIvstar1 = findViewById(R.id.iv_thumb_up_star1);
        ImageView mIvStar2 = findViewById(R.id.iv_thumb_up_star2);
        ImageView mIvStar3 = findViewById(R.id.iv_thumb_up_star3);
        ImageView mIvStar4 = findViewById(R.id.iv_thumb_up_star4);
        ImageView mIvStar5 = findViewById(R.id.iv_thumb_up_star5);
        imageViewList.add(mIvstar1);
        imageViewList.add(mIvStar2);
        imageViewList.add(mIvStar3);
        imageViewList.add(mIvStar4);
        imageViewList.add(mIvStar5);
    }

    private int ET_GetStarsEvaluation() {
        return mThumbUpNum;
    }

    /**
     * Shows the star animation and, for counts 1 to 5, the matching star sound on the UI thread;
     * negative counts are ignored, and other counts show the animation without sound. onFinish
     * hides the layout when the gif ends.
     */
    private void thumbUp(final int thumbUpNum, boolean autoClose) {
        EtMediajni.getInstance().EtLog("thumbUpNum: " + thumbUpNum);
        if (thumbUpNum < 0) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                thumbUpCount = thumbUpNum - 1;
                magicExpression.setMovieResource(R.drawable.etthree_star_thumb_up);
                layoutMagicExpression.setVisibility(View.VISIBLE);
                stopMagicExpressionVoice();
                switch (thumbUpNum) {
                    case 1:
                        playMagicExpressionVoice(R.raw.etthree_stars_1);
                        break;
                    case 2:
                        playMagicExpressionVoice(R.raw.etthree_stars_2);
                        break;
                    case 3:
                        playMagicExpressionVoice(R.raw.etthree_stars_3);
                        break;
                    case 4:
                        playMagicExpressionVoice(R.raw.etthree_stars_4);
                        break;
                    case 5:
                        playMagicExpressionVoice(R.raw.etthree_stars_5);
                        break;
                }
                isThumbUp = true;
            }

        });
    }

    /**
     * On the UI thread, 0 empties all five stars and returns without touching mThumbUpNum, while a
     * positive count fills the first stars, for example 3 fills indices 0 to 2 and 7 fills all
     * five.
     */
    private void thumbUpRecord(final int thumbUpNum) {
        EtMediajni.getInstance().EtLog("thumbUpRecord: " + thumbUpNum);
        if (thumbUpNum < 0) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (thumbUpNum == 0) {
                    for (int i = 0; i < 5; i++) {
                        imageViewList.get(i).setImageResource(R.drawable.etthree_star_empty);
                    }
                    return;
                } else {
                    mThumbUpNum = thumbUpNum;
                }
                thumbUpCount = thumbUpNum - 1;
                for (int i = 0; i <= thumbUpCount && i < 5; i++) {
                    imageViewList.get(i).setImageResource(R.drawable.etthree_star_full);
                }
            }
        });
    }

    /**
     * Picks an effect from the last path segment, which is the whole string when there is no
     * slash: exact names map to types 6 to 11 except that any other name containing "lo", such as
     * "/x/lol", gives 10. An unknown name gives type 0, which plays nothing but still shows the
     * layout.
     */
    private void ET_PlayMagic(String path) {
        int type = 0;
        String magicText = path.substring(path.lastIndexOf("/") + 1);
        if ("bingo".equals(magicText)) {
            type = 6;
        } else if ("verygood".equals(magicText)) {
            type = 7;
        } else if ("goodbye".equals(magicText)) {
            type = 8;
        } else if ("hello".equals(magicText)) {
            type = 9;
        } else if (magicText.contains("lo")) {
            type = 10;
        } else if ("no".equals(magicText)) {
            type = 11;
        }
        playMagicExpression(type, 0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutMagicExpression.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The sound starts on the calling thread and the gif is changed on the UI thread.
     */
    private void playMagic(final int resource, int voice) {
        stopMagicExpressionVoice();
        playMagicExpressionVoice(voice);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                magicExpression.setMovieResource(resource);
            }
        });
    }

    /**
     * Types 1 to 4 play the first star sound with a gif set on the calling thread and only type 4
     * also shows the layout; types 6 to 11 go through playMagic, and any other type does nothing.
     */
    private void playMagicExpression(int type, int position) {
        switch (type) {
            case 1:
                stopMagicExpressionVoice();
                playMagicExpressionVoice(R.raw.etthree_stars_1);
                magicExpression.setMovieResource(R.drawable.etthree_face);
                break;
            case 2:
                stopMagicExpressionVoice();
                playMagicExpressionVoice(R.raw.etthree_stars_1);
                magicExpression.setMovieResource(R.drawable.etthree_star);
                break;
            case 3:
                stopMagicExpressionVoice();
                playMagicExpressionVoice(R.raw.etthree_stars_1);
                magicExpression.setMovieResource(R.drawable.etthree_praise);
                break;
            case 4:
                stopMagicExpressionVoice();
                playMagicExpressionVoice(R.raw.etthree_stars_1);
                magicExpression.setMovieResource(R.drawable.etthree_flower);
                layoutMagicExpression.setVisibility(View.VISIBLE);
                break;
            case 6:
                playMagic(R.drawable.etthree_binggo, R.raw.etthree_bingo);
                break;
            case 7:
                playMagic(R.drawable.etthree_good, R.raw.etthree_verygood);
                break;
            case 8:
                playMagic(R.drawable.etthree_goodbey, R.raw.etthree_goodbye);
                break;
            case 9:
                playMagic(R.drawable.etthree_hello_2, R.raw.etthree_hello);
                break;
            case 10:
                playMagic(R.drawable.etthree_lol, R.raw.etthree_lol);
                break;
            case 11:
                playMagic(R.drawable.etthree_no, R.raw.etthree_no);
                break;
            default:
                break;
        }
    }

    /**
     * Plays at full volume on both channels with priority 1, no loop and normal rate; it is silent
     * until initSound has published the pool and map, and SoundPool returns 0 when play fails.
     */
    private void playMagicExpressionVoice(int id) {
        Integer soundId = soundPoolMap != null ? soundPoolMap.get(id) : null;
        if (soundPool != null && soundId != null){
            int type = soundPool.play(soundId, 1, 1, 1, 0, 1);
            Log.i("audio_test", "type=====" + type);
        }
    }

    private void setMediaStreamType(MediaPlayer mediaPlayer) {
    }

    private void stopMagicExpressionVoice() {
    }

    /**
     * Creates the material fragment and the tab fragment that holds it only once and then reuses
     * them; the material fragment is in record mode for both record and self-test rooms.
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
    private EtVideoCaptureFragment etVideoCaptureFragment;
    private void removeEtTabFragment(){
    }
    /**
     * Needs createEtTabFragment to have run first; commitNow adds and shows it before this method
     * returns.
     */
    private void showEtTabFragment() {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(R.id.fragment_et_media_room, etTabFragment);
        beginTransaction.show(etTabFragment);
        beginTransaction.commitNow();
    }

    private EtMaterialFragment createMaterialFragment() {
        if (etMaterialFragment == null) {
            etMaterialFragment = new EtMaterialFragment();
            etMaterialFragment.setRecord(mRoomType != ROOM_TYPE_NORMAL);
        }
        return etMaterialFragment;
    }

    private void showMaterialFragment() {
    }

    /**
     * Builds a new chat fragment on every call and replaces the field, flagged as record for any
     * room type other than normal.
     */
    private EtChatFragment createMsgFragment() {
        etChatFragment = new EtChatFragment();
        etChatFragment.setRecord(mRoomType != ROOM_TYPE_NORMAL);
        return etChatFragment;
    }

    /**
     * The chat fragment is added hidden and stays so until the chat button swaps it with the tab
     * fragment.
     */
    private void showMsgFragment() {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(R.id.fragment_et_media_room, etChatFragment);
        beginTransaction.hide(etChatFragment);
        beginTransaction.commitNow();
    }

    /**
     * The text view is updated on the UI thread, so any thread may pass in the id.
     */
    private void getUUIDFromEtCore(final int uuid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EtMediajni.getInstance().EtLog("getUUIDFromEtCore uuid=" + uuid);
                mUUIDTv.setText(String.valueOf(uuid));
            }
        });
    }

    /**
     * Hands RESULT_OK back to the caller that started this room, then closes it.
     */
    private void ET_Restart() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void ET_QuitApp() {
    }

    /**
     * 摄像头状态
     *
     * @return 0:未开启（不开启摄像头）
     * 1.:没有权限（提示开启权限）
     * 2.:正常工作（在摄像头窗口里显示正常功能）
     */
    private int ET_CameraStatus() {
        Integer cameraPermission = etViewModle.getCameraPermissionData().getValue();
        int permission = 0;
        if (cameraPermission != null) {
            permission = cameraPermission;
        }

        if (permission == 0) {
            return 0;
        } else if (permission == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (this.getApplication().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限
                    return 1;
                } else {
                    // 拥有权限
                    return 2;
                }
            } else {
                return permission;
            }
        } else {
            return permission;
        }
    }

    /**
     * Builds one bracketed line; status 2 with facing 1 gives
     * "[CameraStatus:正常工作,CameraFacing:前置]\n", an unknown facing number is written as is, and a
     * missing one as -1.
     */
    private String ET_GetVideoDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("[CameraStatus:");
        int cameraStatus = ET_CameraStatus();
        builder.append(getCameraString(cameraStatus) + ",");
        builder.append("CameraFacing:");

        Integer cameraFacing = etViewModle.getCurrentCameraFacing().getValue();

        if(null != cameraFacing) {
            switch (cameraFacing) {
                case 0:
                    builder.append("后置]\n");
                    break;
                case 1:
                    builder.append("前置]\n");
                    break;
                default:
                    builder.append(cameraFacing + "]\n");
                    break;
            }
        }else{
            builder.append("-1]\n");
        }
        return builder.toString();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.et_back_layout) {
            showQuitDialog();
        } else if (i == R.id.toService) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The service page is created and shown on the first tap; later taps toggle it between
            // hidden and shown.
            if (null == etWebFragment) {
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
        } else if (i == R.id.toChat) {
            // Does nothing until both the chat and tab fragments have been added. Then this swaps
            // which one is visible and which toggle button is shown.
            if (etTabFragment == null || etChatFragment == null) {
                return;
            }
            setCurrentCheck(CHECK_CHAT);
            mNumMsg.setVisibility(View.GONE);
            mToChat.setVisibility(View.GONE);
            mToMaterial.setVisibility(View.VISIBLE);
            removeNumMsg();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(etTabFragment).show(etChatFragment);
            transaction.commit();

        } else if (i == R.id.toMaterial) {
            if (etTabFragment == null || etChatFragment == null) {
                return;
            }
            // Setting the field first lets setCurrentCheck pass its not-on-chat test, which turns
            // interception back on in record rooms after the chat tab was open.
            mCurrentCheck = CHECK_MATERIAL;
            setCurrentCheck(CHECK_MATERIAL);
            mToChat.setVisibility(View.VISIBLE);
            mToMaterial.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(etChatFragment).show(etTabFragment);
            transaction.commit();

        } else if (i == R.id.error_cancel) {
            // The two error buttons answer the blocking dialog with 0 or 1 and wake the thread
            // waiting in showDialog.
            endDialog(0);

        } else if (i == R.id.error_confirm) {
            endDialog(1);

        } else if (i == R.id.setting) {
            int state = getRecordState();
            mSettingKey = new PermissionKey();
            mSettingKey.setAudioCode("1");
            // The permission is the record state as text, so a state of 0 gives "0" and
            // CODE_AUDIO_NO_PERMISSION, while -1, 1 or 3 give an audio code of 0.
            mSettingKey.setAudioPermission(String.valueOf(state));
            mSettingKey.setAudioContent(getResources().getString(R.string.device_audio_no_permission));
            mSettingKey.setCameraContent(getResources().getString(R.string.device_camera_no_permission));
            showSettingDialog(mSettingKey);

        } else if (i == R.id.ivPause) {
            //通知底层
            switch (playState) {
                case STATE_PLAYING:
                    EtMediajni.getInstance().recordEvent(1);
                    playState = STATE_PAUSE;
                    ivPause.setImageResource(R.drawable.etthree_icon_play);
                    break;
                case STATE_PAUSE:
                    EtMediajni.getInstance().recordEvent(0);
                    playState = STATE_PLAYING;
                    ivPause.setImageResource(R.drawable.etthree_icon_pause);
                    break;
            }

        } else if (i == R.id.ivStop) {
            // Stop sends 3 and leaves the UI in the paused state, so the next tap on pause sends
            // 0.
            EtMediajni.getInstance().recordEvent(3);//通知底层
            playState = STATE_PAUSE;
            ivPause.setImageResource(R.drawable.etthree_icon_play);

        } else if (i == R.id.selfTestDone) {
            EtMediajni.getInstance().selfTestDone();
        } else if (i == R.id.audioSync) {
            EtMediajni.getInstance().audioClear();
        }
    }

    /**
     * Shows the existing quit dialog if it is still added; an instance that is no longer added is
     * removed and a new one is built.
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

    /**
     * Confirming in the quit dialog dismisses it and then finishes the activity.
     */
    private void addETQuitDialog() {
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
     * A dialog that is still added is only shown again, so its button keeps the class id it was
     * built with; otherwise a new dialog is built for this id.
     */
    private void showOnClassDialog(final int classId) {
        if (etOnDialogFragment != null) {
            if (etOnDialogFragment.isAdded()) {
                fragmentManager.beginTransaction().show(etOnDialogFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().remove(etOnDialogFragment).commitAllowingStateLoss();
                addEtOnDialog(classId);
            }
        } else {
            addEtOnDialog(classId);
        }
    }

    private void addEtOnDialog(final int classId) {
        etOnDialogFragment = EtOnDialogFragment.newInstance(new EtOnDialogFragment.EtOnCallback() {
            @Override
            public void onClickCallback() {
                EtMediajni.getInstance().EtLog("ET_ShowBeginClassing confirmClassing classId= " + classId + ",etOnDialogFragment = " + String.valueOf(etOnDialogFragment));
                // Confirming passes the class id captured when this dialog was created.
                EtMediajni.getInstance().confirmClassing(classId);
            }
        });
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(etOnDialogFragment, "ETOnDialog");
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Clearing the field makes the next show build a new dialog and makes the enable observer do
     * nothing until then.
     */
    private void dismissOnClassDialog() {
        if (etOnDialogFragment != null) {
            etOnDialogFragment.dismissAllowingStateLoss();
            etOnDialogFragment = null;
        }
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    /**
     * Adds one to the unread count and shows the badge; the text argument is not read.
     */
    public void materialChatText(String text) {
        count++;
        mNumMsg.setVisibility(View.VISIBLE);
        mNumMsg.setText(String.valueOf(count));
    }

    /**
     * Resets the count and text but leaves the badge visibility to the caller.
     */
    public void removeNumMsg() {
        count = 0;
        mNumMsg.setText("");
    }

    /**
     * Does nothing in normal rooms; elsewhere, chat and service turn interception off so the chat
     * can be touched, while material, mistake and more-info turn it back on only when the chat tab
     * is not current.
     */
    public void setCurrentCheck(int check) {
        if (mRoomType == ROOM_TYPE_NORMAL) {
            return;
        }
        switch (check) {
            case CHECK_MATERIAL:
            case CHECK_MISTAKE:
            case CHECK_MORE_INFO:
                if (mCurrentCheck != CHECK_CHAT) {
                    mCurrentCheck = CHECK_MATERIAL;
                    ll_content.setIntercept(true);
                }
                break;
            case CHECK_CHAT:
            case CHECK_SERVICE:
                mCurrentCheck = CHECK_CHAT;
                ll_content.setIntercept(false);
                break;
        }
    }

    /**
     * Shows a modal dialog on the UI thread and blocks the caller until endDialog or onDestroy
     * sets dialogAnswered, then returns the result stored in the dialog. The caller must not be
     * the UI thread, since the task that shows the dialog would then never run.
     */
    public int showDialog(final String msg) {
        synchronized (this) {
            dialogAnswered = false;
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEtdiaEtDialogFragment = EtDialogFragment.newInstance(msg);
                mEtdiaEtDialogFragment.setListener(EtMediaRoom.this);
                if(mEtdiaEtDialogFragment.isAdded()){
                    return;
                }
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                beginTransaction.add(mEtdiaEtDialogFragment, "ETDialog");
                beginTransaction.commitAllowingStateLoss();
            }
        });

        synchronized (this) {
            try {
                // The loop re-checks the flag after each wake, so a notifyAll from
                // createRenderWindow or a spurious wakeup does not end the wait early.
                while (!dialogAnswered) {
                    this.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return mEtdiaEtDialogFragment.getDialogResult();
    }

    /**
     * The result is stored before the waiting thread is woken, so showDialog reads it once it
     * resumes.
     */
    public void endDialog(int result) {
        mEtdiaEtDialogFragment.dismiss();
        mEtdiaEtDialogFragment.setDialogResult(result);
        synchronized (EtMediaRoom.this) {
            dialogAnswered = true;
            this.notifyAll();
        }
    }

    public int ET_IsShowWindow() {
        return isShow ? 1 : 0;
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
        // Returning to the foreground clears isFinish, so permission checks and the settings
        // dialog work again.
        super.onResume();
        isShow = true;
        isFinish = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are applied again each time the window regains focus, for example
        // after a dialog closes.
        if (hasFocus) {
            setHintBar();
        }
    }

    @TargetApi(19)
    public void setHintBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            // Hide navigation bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
            // Hide status bar
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mDispatchTouchEventListener != null) {
            float x = event.getX();
            float y = event.getY();
            int topHeight = ScreenUtil.dip2px(this, 50);
            //只把右侧区域且顶部栏以下的触摸事件分发给监听者
            if (x < mTabFrameRl.getLeft() || y < topHeight) {
                return super.dispatchTouchEvent(event);
            }
            mDispatchTouchEventListener.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void setmDispatchTouchEventListener(DispatchTouchEventListener mDispatchTouchEventListener) {
        this.mDispatchTouchEventListener = mDispatchTouchEventListener;
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            String deviceInfo = DeviceUtil.getDeviceInfo(this);
            if (!TextUtils.isEmpty(deviceInfo)) {
                EtMediajni.getInstance().EtLog(deviceInfo);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        isFinish = true;

        mHttpdownJni.realese();
        finish();
        EtMediajni.getInstance().etcore_release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mHeadSetReceiver);
        unregisterReceiver(mVolumeReceiver);
        isHeartBeat = false;
        stopMagicExpressionVoice();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (mAudioEffects != null) {
            mAudioEffects.release();
            mAudioEffects = null;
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
        if (isThumbUp && thumbUpCount >= 0 && thumbUpCount <= 4) {
            isThumbUp = false;

            layoutMagicExpression.setVisibility(View.GONE);
        }
    }

    private void ET_ViewClassTime(int time) {
    }

    /**
     * Maps the camera status codes 0, 1 and 2 to display text; any other code gives an empty
     * string.
     */
    private String getCameraString(int cameraStatus) {
        String cameraString = "";
        switch (cameraStatus) {
            case 0:
                cameraString = "未开启";
                break;
            case 1:
                cameraString = "没有权限";
                break;
            case 2:
                cameraString = "正常工作";
                break;
        }
        return cameraString;
    }

    /**
     * ViewModelProviders scopes the model to the activity, so fragments that call this with the
     * same activity get the same instance, and it survives configuration changes.
     */
    public static EtViewModle obtainViewModle(FragmentActivity fragmentActivity) {
        EtViewModle viewModle = ViewModelProviders.of(fragmentActivity, EtViewModelFactory
                .getInstance(fragmentActivity.getApplication())).get(EtViewModle.class);
        return viewModle;
    }

    public static MaterialViewModle obtainMaterialViewModle(FragmentActivity fragmentActivity) {
        MaterialViewModle viewModle = ViewModelProviders.of(fragmentActivity, EtViewModelFactory
                .getInstance(fragmentActivity.getApplication())).get(MaterialViewModle.class);
        return viewModle;
    }

    public static WordViewModle obtainWordViewModle(FragmentActivity fragmentActivity){
        WordViewModle viewModle = ViewModelProviders.of(fragmentActivity, EtViewModelFactory
                .getInstance(fragmentActivity.getApplication())).get(WordViewModle.class);
        return viewModle;
    }

    private HttpDownloadForJni mHttpdownJni;
    /**
     *初始化房间
     */
    private void initETWindow(){
        EtMediajni.getInstance().etcore_interface_et_CreateWindow(wr.get());
        new FtpForJni();
        mHttpForJni = new HttpProxy();
        EtMediajni.getInstance().http_interface(mHttpForJni);
        mHttpdownJni =  new HttpDownloadForJni(wr.get(),new Handler());
        EtMediajni.getInstance().http_interface_download(mHttpdownJni);
    }

    /**
     * 创建核心
     */
    private void initETCore(){
        String savePath = StorageUtil.getEtOneResourcePath(this, "etone");
        Person person = new Person();
        person.setPersonid(PreferenceHelper.getPersonId(this));
        person.setLoginName(PreferenceHelper.getLoginName(this));
        person.setTokenString(PreferenceHelper.getPersonToken(this));
        if(0 != mCourseId){
            mVersionTv.setText(PackageUtil.getVersionName(this));
            mLoginIdTv.setText(PreferenceHelper.getLoginName(this));
            int deviceId = 0;
            boolean devIdEnable = PreferenceHelper.getBooleanValue(this,"abroad_switch",false);
            if(devIdEnable){
                deviceId = 1;
            }
            EtMediajni.getInstance().createETCore( savePath, 0,person,mCourseId,mRoomType,recordPath,deviceId);
        }
    }

    /**
     * Receives the touch events that dispatchTouchEvent passes on from the area right of the tab
     * panel and below the top bar.
     */
    public interface DispatchTouchEventListener {
        void dispatchTouchEvent(MotionEvent event);
    }

}
