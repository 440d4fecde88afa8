/*
 * Drives the home screen. It builds a scrolling course tree from paged server data, with booked
 * lessons on top, finished lessons below, and placeholder cards as padding. Bus events, push
 * events and activity results reload that list. The screen also hosts a promotional WebView whose
 * size, position and visibility the page sets over a JS bridge, and a growth badge that shakes
 * when the server reports something unread or a high week-star count. Click handling covers the
 * dialogs this fragment opens: cancelling a booking, confirming or cancelling a teacher change,
 * and contacting the service. onCreate wires view models and subscriptions, onCreateView builds
 * the views, onStart loads page 1 once, onResume refreshes the badge, avatar and queued teacher
 * messages, and onDestroy releases every subscription.
 */
package com.galdetec.welvitra.main;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.elbelix.etthree.base.EtFactory;
import com.elbelix.etthree.bean.ClassInfo;
import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.utils.MediaUtil;
import com.elbelix.etthree.utils.NetworkUtil;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.guide.TeacherInfoActivity;
import com.galdetec.welvitra.aliyun.push.AliyunPushReceiver;
import com.galdetec.welvitra.aliyun.push.GlobalActivity;
import com.galdetec.welvitra.baseadapter.MultiItemTypeSupport;
import com.galdetec.welvitra.bases.BaseApplication;
import com.galdetec.welvitra.bases.fragmentation.BaseMainFragment;
import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.ClassSimpleInfo;
import com.galdetec.welvitra.bean.EvaluateBean;
import com.galdetec.welvitra.bean.GMessageBean;
import com.galdetec.welvitra.bean.HomeMapClass;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.contant.Constants;
import com.galdetec.welvitra.data.bean.ChangeTeacherInfo;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.source.local.TeacherChangeMessageLocalDataSource;
import com.galdetec.welvitra.data.viewmodle.OrderViewModle;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.databinding.FragmentFirstBinding;
import com.galdetec.welvitra.fragments.Cancel30BookFragment;
import com.galdetec.welvitra.fragments.CancelBookFragment;
import com.galdetec.welvitra.fragments.ChangeTeacherFragment;
import com.galdetec.welvitra.fragments.ClassInfoFragment;
import com.galdetec.welvitra.fragments.ClassVoidrFragment;
import com.galdetec.welvitra.fragments.ContactCCFragment;
import com.galdetec.welvitra.fragments.LoadDialog;
import com.galdetec.welvitra.fragments.QQOnClassFragment;
import com.galdetec.welvitra.home.course.adpter.CourseTreeAdapter;
import com.galdetec.welvitra.home.message.ClassMessageActivity;
import com.galdetec.welvitra.home.webactivity.WebGuideActivity;
import com.galdetec.welvitra.home.webactivity.bean.EInfo;
import com.galdetec.welvitra.home.webactivity.bean.Show;
import com.galdetec.welvitra.home.webactivity.bean.WebViewPos;
import com.galdetec.welvitra.home.webactivity.bean.WebViewSize;
import com.galdetec.welvitra.home.webserviceclient.WebServiceActivity;
import com.galdetec.welvitra.interfaces.BridgeUtil;
import com.galdetec.welvitra.my.feedback.FeedbackActivity;
import com.galdetec.welvitra.my.personal.PersonalInfoActivity;
import com.galdetec.welvitra.my.reservation.ReservationActivity;
import com.galdetec.welvitra.my.reservation.ReservationListFragment;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxHightLightBean;
import com.galdetec.welvitra.rx.event.RxNetworkStatus;
import com.galdetec.welvitra.rx.event.RxPush;
import com.galdetec.welvitra.rx.event.RxRefresh;
import com.galdetec.welvitra.rx.event.RxWish;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PackageUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.galdetec.welvitra.utils.imageloader.ImageLoaderProxy;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.views.HighLightView;
import com.galdetec.welvitra.views.MultipleStatusView;
import com.galdetec.welvitra.views.MyLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import zhy.com.highlight.interfaces.HighLightInterface;

// MessageInterface 接收消息到达接口
public class FirstFragment extends BaseMainFragment implements View.OnClickListener, PersonContract.ViewPersonFirstFragment, PersonContract.MessageInterface {
    private static final String DIALOG_COURSE_DETAIL = "DialogCourse";
    private static final String TAG = "FirstFragment";
    public static final String receiver_action = "receiver_action";
    /**
     * Request code for the classroom activity started in enterClassRoom; onActivityResult
     * re-enters the room on RESULT_OK and reloads the list otherwise.
     */
    public static final int START_ET_REQUEST_CODE = 2;
    /**
     * Request code for the web page opened from a course card; onActivityResult reloads the list
     * for any result code.
     */
    public static final int START_TEST_REQUEST_CODE = 3;
    private RecyclerView courseTreeRecyclerView;
    /**
     * Backing list shared with courseTreeAdapter. showHomeMapClass and showMessage rewrite it in
     * place, so the adapter and the scroll helpers always read the same instance.
     */
    private ArrayList<ClassSimpleInfo> courseInfoArrayList;
    private CircleImageView headImageView;
    private ContactCCFragment mContactCCFragment;
    /**
     * Created together with the adapter on the first showHomeMapClass and handed to every adapter
     * built later, including the one rebuilt in showMessage.
     */
    private CourseCountDown courseCountDown;
    private ChangeTeacherFragment changeTeacherFragment;
    private PersonContract.Presenter personPresenter;
    private CancelBookFragment mCanceltFragment;
    private TwinklingRefreshLayout mListLayout;
    private TextView nickName;
    private TextView bookCourseTextView;
    private Context context;
    private int duration;
    private FragmentFirstBinding mDataBinding;
    private ClassInfoFragment mClassInfoFragment;
    /**
     * Page of finished classes last requested by pull-up loading. A refresh resets it to 1, and a
     * failed load steps it back by one.
     */
    private int mCurrentPage = 1;
    private ClassCourse mClassInfo;
    private LinearLayout mGuideVideo;
    private MultipleStatusView mStatusView;
    private CourseTreeAdapter courseTreeAdapter;
    private ImageView toLatestClass;
    /**
     * Highest page of finished classes the server reports; onLoadMore stops requesting once
     * mCurrentPage passes it.
     */
    private int finishClassMaxPage;
    /**
     * Position in courseInfoArrayList of the first booked lesson in server order, or 0 when
     * nothing is booked. It drives the auto-scroll, the back button and the tip placement.
     */
    private int mCurrentClassIndex;
    /**
     * Scroll target for the back-to-latest button, kept one step past mCurrentClassIndex in the
     * direction it lies off screen by the scroll listener.
     */
    private int mIndex;
    private int showIndexSize;
    private OrderViewModle orderViewModle;
    private PersonalViewModle personalViewModle;
    private int finishClassSize;
    private int mToatalSize;
    /**
     * True only between onResume and onPause/onStop; CourseCountDown ignores ticks while it is
     * false.
     */
    private boolean isResume;
    private Person mPerson;
    private CompositeSubscription mCompositeSubscription;
    private CompositeDisposable mCompositeDisposable;
    private RelativeLayout mActivityLayout;
    private FrameLayout localPageLayout;
    private String weburl;
    private String teaPictures;
    /**
     * Booked lessons from the latest page-1 response, each flagged booked and inserted at the head
     * of the course list.
     */
    private List<ClassSimpleInfo> mClassBookedList;
    private String mSummary;
    private String mTitle;
    private int mTypeFlag;
    private ChangeTeacherInfo mChangeTeacherInfo;
    private ClassInfo mEtClassInfo;
    /**
     * Placeholder card inserted at index 0 by addEmptyItem; its state is -1.
     */
    private ClassSimpleInfo mEmptyClassInfo;
    private GMessageBean mGmessage;
    /**
     * Set when the fragment was launched for an emergent push, which opens GlobalActivity at once
     * and skips the regular message fetch in onCreate.
     */
    private boolean hasGmessage;
    private BridgeWebView activityWebView;
    private String mLoginName;
    private String mCancelLessonId;
    private LoadDialog eDialog;
    private MediaUtil mediaUtil;
    private LinearLayoutManager layoutManager;
    /**
     * Becomes true on the first idle scroll state, after which the delayed tip check in
     * showHomeMapClass no longer triggers showLight.
     */
    private boolean isFirstIdle;
    /**
     * Raised by an RxHightLightBean event and cleared as soon as the tip is shown, so each event
     * shows the highlight tip at most once.
     */
    private boolean isShowLight;
    /**
     * Which side the highlight tip points to, derived from the parity of mCurrentClassIndex in
     * showHomeMapClass.
     */
    private boolean isleft;
    private Cancel30BookFragment cancel30BookFragment;
    private String mLogFile;
    private RelativeLayout growLayout;
    private ImageView grow;
    private TextView growPoint;
    private EViewModle eViewModle;
    private TextView levelTextView;
    private HighLightView mHighLightView;
    private boolean isHidden;
    private TextView loadingTxt;
    /**
     * Status of the growth feature from the server; 0 means open, and the badge click picks its
     * target page from this value.
     */
    private int mEStatus = 1;
    private boolean isUnread;
    private int mUnReadCount;
    /**
     * Shake animator for the growth badge. It is created lazily by startEAnimate and dropped by
     * stopAnimate.
     */
    private ObjectAnimator tada;
    /**
     * Whether the badge should keep shaking. eRunnable checks it before each restart, so clearing
     * it ends the loop after the current cycle.
     */
    private boolean isShake;
    /**
     * Main-thread handler used to schedule the pause between two shake cycles.
     */
    private Handler handler = new Handler();
    /**
     * Restarts the shake after the 800 ms pause posted in onAnimationEnd, only while isShake is
     * still true.
     */
    Runnable eRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShake) {
                tada.start();
            }
        }
    };
    /**
     * Week-star count from the last growth info response; 20 or more starts the shake.
     */
    private int mWeekStart;
    /**
     * Marks that the shake was started by the week-star rule, so a later lower count stops only a
     * shake that rule began.
     */
    private boolean isWeekStart;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The flag also reaches the adapter on the next showHomeMapClass and blocks showLight
        // while the fragment is hidden.
        isHidden = hidden;
        if (!hidden) {
            // An empty "first_know" preference means the highlight tip has not been acknowledged
            // yet; this path repeats showLight but skips its isHidden check, since the fragment
            // has just become visible.
            String firstKnow = PreferenceHelper.getValue(getActivity(), "first_know");
            if ("".equals(firstKnow)) {
                if (isShowLight) {
                    isShowLight = false;
                    if (courseTreeAdapter != null) {
                        if (courseTreeAdapter.getHolder() != null) {
                            if (mHighLightView == null) {
                                mHighLightView = new HighLightView(getActivity());
                            }
                            mHighLightView.showNextKnownTipView(courseTreeAdapter.getHolder(), isleft);
                        }
                    }
                }

            }

        }

    }

    /**
     * Factory that attaches the caller's bundle; onCreate looks in it for a launching Intent under
     * "arg_intent".
     */
    public static FirstFragment newInstance(Bundle bundle) {
        FirstFragment fragment = new FirstFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs mDataBinding, which exists only after onCreateView; the LiveData observer that calls
     * it delivers only once the fragment is started.
     */
    public void setPerson(Person person) {
        this.mPerson = person;
        mDataBinding.setPerson(person);
        setName(person, nickName);
    }


    /**
     * Shows the Chinese name first, then the English name, then the stored login name. For cnName
     * "" and enName "Tom" the view shows "Tom"; with both empty it shows the saved
     * "person.loginName".
     */
    private void setName(Person person, TextView textView) {
        if (person == null || textView == null) {
            return;
        }
        String cnName = person.getCnName();
        String enName = person.getEnName();
        String s = PreferenceHelper.readPerson(getActivity(), "person.loginName");
        String name = (cnName == null || "".equals(cnName)) ? enName : cnName;
        name = (name == null || "".equals(name)) ? s : name;
        textView.setText(name);
    }

    /**
     * Presenter callback; null results are ignored so the current header stays as it is.
     */
    @Override
    public void showPerson(Person person) {
        if (person == null) {
            return;
        }
        this.mPerson = person;
        setPerson(person);

    }


    /**
     * Obtains the view models and registers observers before any view exists. LiveData delivers to
     * them only once the fragment is started, by which time onCreateView has bound the views they
     * touch.
     */
    @Override
    public void onCreate(Bundle avedInstance) {
        super.onCreate(avedInstance);
        orderViewModle = Injection.obtainOrderViewModle(getActivity());
        personalViewModle = Injection.obtainPersonViewModle(getActivity());
        eViewModle = MainActivity.obtainViewModle(getActivity());
        mCompositeSubscription = new CompositeSubscription();
        // Every person update from the view model refreshes the binding and the nickname.
        personalViewModle.getPersonData().observe(this, new Observer<Person>() {
            @Override
            public void onChanged(@Nullable Person person) {
                setPerson(person);
            }
        });

        // Success opens TeacherInfoActivity through showTeacherInfo; errors go through the shared
        // error path in showMessage.
        personalViewModle.getTeacherInfoData().observe(this, new Observer<Resource<TeacherInfo>>() {
            @Override
            public void onChanged(@Nullable Resource<TeacherInfo> resource) {
                Status status = resource.status;
                if (status == Status.SUCCESS) {
                    FirstFragment.this.showTeacherInfo(resource.data);
                } else if (status == Status.ERROR) {
                    FirstFragment.this.showMessage(resource.message);
                }
            }
        });

        // Growth info results and failures feed the level text and the badge image, and may start
        // or stop the shake.
        eViewModle.geteInfoData().observe(this, new Observer<EInfo>() {
            @Override
            public void onChanged(@Nullable EInfo eInfo) {
                eInfoResult(eInfo);
            }
        });
        eViewModle.geteInfoDataError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                eInfoErrorResult();
            }
        });
        eViewModle.geteStartError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                eStartErrorResult();
            }
        });
        eViewModle.geteStart().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                eStartResult(s);
            }
        });
        // Subscribes to the wish, highlight, network, refresh and evaluation events; all Rx
        // subscriptions land in mCompositeSubscription and end in onDestroy.
        onBus();
        mLoginName = PreferenceHelper.getLoginName(getActivity());
        // Log output from EtLog is written to a file named after the current login name.
        EtLog.setLogFileName(PreferenceHelper.getLoginName(getActivity()));
        context = getActivity();
        try {
            Bundle bundle = getArguments();//从Activity传过来的Bundle
            if (bundle != null && bundle.getParcelable("arg_intent") != null) {

                // The class loader is set so the Parcelable extras inside the stored Intent can be
                // unmarshalled with this app's classes.
                bundle.setClassLoader(getClass().getClassLoader());
                Intent intent = (Intent) bundle.getParcelable("arg_intent");
                // type_flag selects which extras are read. Change-teacher info is only stored
                // here, the on-class and video cases are acted on later in onResume, and the
                // emergent cases open GlobalActivity at once.
                mTypeFlag = intent.getIntExtra("type_flag", 0);
                if (mTypeFlag == AliyunPushReceiver.TYPE_CHANGE_TEACHER) {
                    mChangeTeacherInfo = intent.getParcelableExtra("arg_change_teacher");
                }
                if (mTypeFlag == AliyunPushReceiver.TYPE_ON_CLASS) {
                    mEtClassInfo = intent.getParcelableExtra("classInfo");
                    mLogFile = intent.getStringExtra("logPath");
                }
                if (mTypeFlag == AliyunPushReceiver.TYPE_VOID) {
                    mTitle = intent.getStringExtra("args_title");
                    mSummary = intent.getStringExtra("args_summary");
                }
                // Both emergent types take this branch; it starts GlobalActivity with the push's
                // type and message, and hasGmessage then suppresses the normal message fetch
                // below.
                if (mTypeFlag == AliyunPushReceiver.TYPE_EMERGENT_MSG || mTypeFlag == AliyunPushReceiver.TYPE_EMERGENT_NORMAL_MSG) {
                    hasGmessage = true;
                    mGmessage = intent.getParcelableExtra("g_message");
                    Intent i = new Intent(getActivity(), GlobalActivity.class);
                    i.putExtra("extra_type", mTypeFlag);
                    i.putExtra("extra_emergercy", mGmessage);
                    getActivity().startActivity(i);
                }
            }
        } catch (Exception e) {
            System.out.println("firstfragment bundle e:" + e.getMessage());
        }
        // The presenter must be a PersonPresenter; the casts below throw ClassCastException for
        // any other implementation.
        personPresenter = getPersonPresenter();

        ((PersonPresenter) (personPresenter)).setmViewFirstFragment(this);
        ((PersonPresenter) (personPresenter)).setmMessageInterface(this);
        // onCreate has already created this container, so this check only matters if that
        // assignment is ever removed.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeDisposable = new CompositeDisposable();
        // Local store of teacher-change messages; onResume and the change-teacher push reload
        // mListMessage from it.
        instance = TeacherChangeMessageLocalDataSource.getInstance(getActivity().getApplicationContext());


        // Person id and token come from preferences; the returned subscription is kept so
        // onDestroy can end it.
        if (!hasGmessage) {
            Long personId = PreferenceHelper.getPersonId(getActivity());
            String personToken = PreferenceHelper.getPersonToken(getActivity());
            Subscription subscription = personPresenter.getMessages(personToken, personId);
            mCompositeSubscription.add(subscription);

        }

    }

    /**
     * Status 1 hides the offline banner; any other value shows it.
     */
    private void showNetworkNote(int isConnected) {
        if (isConnected == 1) {
            mDataBinding.networkNote.setVisibility(View.GONE);
        } else {
            mDataBinding.networkNote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles push events relayed over RxBus. A teacher change refreshes the message badge,
     * reloads the queue and shows its head. An emergent message resets paging and reloads the
     * course list. Other push types are ignored here.
     */
    private void onAliyunPush() {
        Subscription pushSubscription = RxBus.getInstance().tObservable(RxPush.class).subscribe(new Action1<RxPush>() {
            @Override
            public void call(RxPush rxPush) {
                int type = rxPush.getType();
                if (type == AliyunPushReceiver.TYPE_CHANGE_TEACHER) {
                    setMessageArrived();
                    mListMessage = instance.getListMessage();
                    handleNextTeacherMsg();
                } else if (type == AliyunPushReceiver.TYPE_EMERGENT_MSG) {
                    mCurrentPage = 1;
                    if (courseTreeAdapter != null) {
                        courseTreeAdapter.quitLoop();
                    }
                    getHomeMapClass(PreferenceHelper.getPersonToken(getActivity()), mPage);
                }

            }
        });
        mCompositeSubscription.add(pushSubscription);
    }

    /**
     * LiveData observers here follow the fragment lifecycle, while the RxBus subscriptions stay
     * active until onDestroy unsubscribes mCompositeSubscription.
     */
    private void onBus() {
        // A wish is applied only once the adapter exists; before that the person remark is not
        // updated either, and showHomeMapClass later pushes the remark to the adapter.
        personalViewModle.getRxWishData().observe(this, new Observer<RxWish>() {
            @Override
            public void onChanged(@Nullable RxWish rxWish) {
                if (courseTreeAdapter != null) {
                    courseTreeAdapter.setWish(rxWish.getWish());
                    if (mPerson != null) {
                        mPerson.setPersonRemark(rxWish.getWish());
                    }
                }
            }
        });

        // Only raises the flag; the tip itself appears on the next showLight or onHiddenChanged
        // that finds an adapter holder.
        Subscription hightLightSubscription = RxBus.getInstance().tObservable(RxHightLightBean.class).subscribe(new Action1<RxHightLightBean>() {
            @Override
            public void call(RxHightLightBean rxNetworkStatus) {
                isShowLight = true;
            }
        });
        mCompositeSubscription.add(hightLightSubscription);

        // The isAdded check stops network events from touching views or preferences after the
        // fragment is detached.
        Subscription netSubscription = RxBus.getInstance().tObservable(RxNetworkStatus.class).subscribe(new Action1<RxNetworkStatus>() {
            @Override
            public void call(RxNetworkStatus rxNetworkStatus) {
                if (!isAdded()) {
                    return;
                }
                int status = rxNetworkStatus.getStatus();
                showNetworkNote(status);
                // On reconnect both the course list and the person info are fetched again; a
                // missing presenter skips both.
                if (status == 1) {
                    if (personPresenter == null) {
                        return;
                    }
                    getHomeMapClass(PreferenceHelper.getPersonToken(getActivity()), mPage);

                    // A new LiveData and observer are registered on every reconnect; success
                    // updates the header and errors go through showMessage.
                    personalViewModle.getPersonInfo(PreferenceHelper.getPersonId(getActivity()), PreferenceHelper.getPersonToken(getActivity())).observe(FirstFragment.this, new Observer<Resource<Person>>() {
                        @Override
                        public void onChanged(@Nullable Resource<Person> personResource) {
                            Status st = personResource.status;
                            if (st == Status.SUCCESS) {
                                setPerson(personResource.data);
                            } else if (st == Status.ERROR) {
                                showMessage(personResource.message);
                            }
                        }
                    });
                }
            }
        });
        mCompositeSubscription.add(netSubscription);

        // Any RxRefresh, including those this fragment posts after cancelling, reloads the list
        // from page 1, because mPage is never changed.
        Subscription refreshSubscription = RxBus.getInstance().tObservable(RxRefresh.class).subscribe(new Subscriber<RxRefresh>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(RxRefresh rxRefresh) {
                if (courseTreeAdapter != null) {
                    courseTreeAdapter.quitLoop();
                }
                getHomeMapClass(PreferenceHelper.getPersonToken(getActivity()), mPage);
            }
        });
        mCompositeSubscription.add(refreshSubscription);

        // An evaluation result updates only the card whose lesson id matches, as a partial change
        // carrying the bean as payload.
        Subscription messageSubscription = RxBus.getInstance().tObservable(EvaluateBean.class).subscribe(new Subscriber<EvaluateBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(EvaluateBean mEvaluateBean) {
                if (courseTreeAdapter == null) {
                    return;
                }
                long cLessonId = mEvaluateBean.getLessonId();
                EtLog.d("EvaluateBean", "cLessonId : " + cLessonId);
                // Stays -1 when no card matches. In that case the adapter loop is still quit, but
                // no item is notified.
                int position = -1;
                for (int i = 0; i < courseInfoArrayList.size(); i++) {
                    ClassSimpleInfo classSimpleInfo = courseInfoArrayList.get(i);
                    long lId = classSimpleInfo.getLessonId();
                    if (lId == cLessonId) {
                        position = i;
                        break;
                    }
                }
                EtLog.d("evalaute position", "position : " + position);
                // quitLoop runs before the partial update, the same order used before every full
                // reload.
                courseTreeAdapter.quitLoop();
                if (position != -1) {
                    courseTreeAdapter.notifyItemChanged(position, mEvaluateBean);
                }
            }
        });
        mCompositeSubscription.add(messageSubscription);

    }

    /**
     * Builds the views, configures pull-to-refresh and pull-up loading, and registers the push
     * subscription and the class-detail observer.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_first, container, false);
        View view = mDataBinding.getRoot();
        nickName = mDataBinding.nickname;
        mListLayout = mDataBinding.refreshLayout;
        mActivityLayout = mDataBinding.listLayout;
        // Must run after mDataBinding is inflated, because it reads the WebView and growth views
        // from the binding.
        setupActivityWeb();

        courseTreeRecyclerView = mDataBinding.rvListCourseTree;

        // The same layout manager is queried by the scroll listener and the delayed tip check for
        // visible positions.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        courseTreeRecyclerView.setLayoutManager(layoutManager);
        courseTreeRecyclerView.setHasFixedSize(true);

        toLatestClass = mDataBinding.ivBackToBottom;
        toLatestClass.setOnClickListener(this);
        courseInfoArrayList = new ArrayList<>();
        mDataBinding.message.setOnClickListener(this);
        mDataBinding.feedback.setOnClickListener(this);
        mDataBinding.service.setOnClickListener(this);
        headImageView = mDataBinding.civHeadPortrait;
        headImageView.setOnClickListener(this);
        mStatusView = mDataBinding.multipleStatusView;
        mStatusView.showLoading();
        ProgressLayout headerView = new ProgressLayout(getActivity());
        mListLayout.setHeaderView(headerView);
        MyLoadingView loadingView = new MyLoadingView(getActivity());
        // Assumes the loading view's second child is a TextView; the cast throws otherwise. Its
        // text toggles between loading and idle captions.
        loadingTxt = (TextView) loadingView.getChildAt(1);
        mListLayout.setBottomView(loadingView);
        mListLayout.setWaveHeight(80);
        mListLayout.setOverScrollHeight(80);
        // Pull-down resets paging and reloads page 1; pull-up requests the next finished-class
        // page.
        mListLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                mCurrentPage = 1;
                if (courseTreeAdapter != null) {
                    courseTreeAdapter.quitLoop();
                }
                getHomeMapClass(PreferenceHelper.getPersonToken(getActivity()), mPage);

            }

            // For example, with finishClassMaxPage 3, pulls request pages 2 and 3 and the next
            // pull only shows the all-loaded toast. In that case mCurrentPage stays above the
            // maximum until the next refresh resets it.
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                mCurrentPage++;
                if (mCurrentPage > finishClassMaxPage) {
                    Toast.makeText(getActivity(), R.string.loadAllData, Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore();
                } else {
                    loadingTxt.setText("正在加载数据");
                    // Success appends through loadMoreHomeMapClass. Errors show the message and
                    // undo the increment so the same page is requested again.
                    orderViewModle.getHomeMapClass(PreferenceHelper.getPersonToken(getActivity()), mCurrentPage).observe(FirstFragment.this, new Observer<Resource<HomeMapClass>>() {
                        @Override
                        public void onChanged(@Nullable Resource<HomeMapClass> resource) {
                            Status status = resource.status;
                            if (status == Status.SUCCESS) {
                                loadMoreHomeMapClass(resource.data);
                            } else if (status == Status.ERROR) {
                                showMessage(resource.message);
                                mCurrentPage--;
                            }
                        }
                    });
                }
            }
        });

        // The push subscription is registered here rather than in onCreate, so a push is handled
        // only once the views it may touch exist.
        onAliyunPush();

        // Sets the banner from the current connection state; later changes arrive through
        // RxNetworkStatus.
        showNetworkNote(NetworkUtil.isNetworkConnected(context) ? 1 : 0);
        // Class detail results open ClassInfoFragment, errors go to showMessage, and loading shows
        // the progress dialog.
        orderViewModle.getClassInfoData().observe(this, new Observer<Resource<ClassCourse>>() {
            @Override
            public void onChanged(@Nullable Resource<ClassCourse> resource) {
                Status status = resource.status;
                if (status == Status.SUCCESS) {
                    FirstFragment.this.showClassInfo(resource.data);
                } else if (status == Status.ERROR) {
                    FirstFragment.this.showMessage(resource.message);
                } else if (status == Status.LOADING) {
                    showLoadingIndicator(true);
                }
            }
        });

        return view;
    }

    /**
     * The unread count arrives as text; Float.valueOf throws for null or non-numeric values.
     */
    private void eStartResult(String value) {
        final float start = Float.valueOf(value);
        // Zero stops the shake only if an earlier unread result started it. Any non-zero value
        // marks unread and starts the shake, which startEAnimate ignores when it is already
        // running.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (start == 0) {
                    if (isUnread) {
                        isUnread = false;
                        stopAnimate();
                    }
                } else {
                    isUnread = true;
                    startEAnimate();
                }
            }
        });
    }

    /**
     * Clearing the flag lets the current cycle finish but stops eRunnable from restarting it.
     */
    private void eStartErrorResult() {
        setShake(false);
    }

    /**
     * The request URL carries the person token as a query parameter; the result arrives through
     * the geteStart observers registered in onCreate.
     */
    private void checkEStart() {
        String url = "https://e.service.example:882/a/u/record/unreadable?tokenString=" + PreferenceHelper.getPersonToken(getActivity());
        eViewModle.checkEStart(url);
    }

    /**
     * Fallback badge: level 0 and the bundled grow drawable.
     */
    private void eInfoErrorResult() {
        levelTextView.setText("Lv.0");
        grow.setVisibility(View.VISIBLE);
        grow.setImageResource(R.drawable.grow);
    }

    /**
     * A null result falls back to level 0. A result without a level object changes nothing.
     * Otherwise status 0 shows the real level and thumbnail, and any other status falls back.
     */
    private void eInfoResult(EInfo eInfo) {
        if (eInfo == null) {
            levelTextView.setText("Lv.0");
            grow.setVisibility(View.VISIBLE);
            grow.setImageResource(R.drawable.grow);

        } else if (eInfo.getLevel() != null) {
            // Stored for the badge click, which opens a different page when the status is not 0.
            mEStatus = eInfo.getStatus();
            mWeekStart = eInfo.getWeekStar();
            int level = eInfo.getLevel().getLevel();
            String thumbnailImage = eInfo.getThumbnailImage();
            // Status 0: shows the server's level and loads its thumbnail through the image loader,
            // skipped when the fragment is detached.
            if (mEStatus == 0) {
                levelTextView.setText("Lv." + level);
                if (getActivity() != null) {
                    ImageLoaderProxy.getInstance().loadWithsignatureImage(getActivity(), grow, thumbnailImage);
                }
                grow.setVisibility(View.VISIBLE);
                // Example: a week-star count of 25 starts the shake. If the count later drops to
                // 10, the shake stops, but only when this rule started it. stopAnimate is shared,
                // so it also ends a shake started by the unread flag.
                if (mWeekStart >= 20) {
                    isWeekStart = true;
                    startEAnimate();
                } else {
                    if (isWeekStart) {
                        isWeekStart = false;
                        stopAnimate();
                    }
                }
            } else {
                // Any non-zero status shows the same fallback as a failed request.
                levelTextView.setText("Lv.0");
                grow.setVisibility(View.VISIBLE);
                grow.setImageResource(R.drawable.grow);
            }
        }
    }

    /**
     * Stops the shake loop completely and discards the animator, so the next start builds a fresh
     * one.
     */
    private void stopAnimate() {
        setShake(false);
        if (tada != null) {
            // cancel fires onAnimationEnd, which posts eRunnable again. That is why
            // removeCallbacks comes after this call.
            tada.cancel();
            tada = null;
        }
        // Removes any pending restart, including one posted during the cancel above.
        handler.removeCallbacks(eRunnable);
    }

    /**
     * Runs one 1000 ms shake, then waits 800 ms and repeats through eRunnable for as long as
     * isShake stays true.
     */
    private void startEAnimate() {
        if (isShake) {
            return;
        }
        setShake(true);
        // A reused animator first loses its old listeners, so its old end callback cannot post a
        // second restart loop.
        if (tada == null) {
            tada = tada(grow);
        } else {
            tada.removeAllListeners();
            tada.cancel();
        }
        // The listener is attached after start, but onAnimationEnd fires only when the run
        // finishes, so the first end is still seen.
        tada.start();
        tada.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Each finished run schedules the next one 800 ms later, giving a cycle of 1000 ms
                // shaking plus 800 ms rest.
                tada.cancel();
                handler.postDelayed(eRunnable, 800);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Fetches level, status, week-star count and thumbnail; the URL carries the person token as a
     * query parameter, and the result reaches eInfoResult or eInfoErrorResult.
     */
    private void getEInfo() {
        String url = "https://e.service.example:882/a/u/master?tokenString=" + PreferenceHelper.getPersonToken(getActivity());
        eViewModle.getEInfo(url);
    }


    /**
     * Applies the default size in dp, 300 by 55, converted to pixels, before the page reports its
     * own size.
     */
    private void initWebviewSize(RelativeLayout.LayoutParams relativeParams) {
        int viewHeight = ScreenUtil.dip2px(getActivity(), mWebViewHeight);
        int viewWidth = ScreenUtil.dip2px(getActivity(), mWebViewWidth);

        relativeParams.height = viewHeight;
        relativeParams.width = viewWidth;
        activityWebView.setLayoutParams(relativeParams);
        activityWebView.invalidate();
    }

    /**
     * 初始化本地 首页活动 WebView
     */
    private void setupActivityWeb() {

        // Sets up the promotional WebView and its JS bridge, then loads the page and binds the
        // growth badge views.
        activityWebView = mDataBinding.activityWebView;

        // Colour 0 is fully transparent, so only the page content draws over the list layout.
        activityWebView.setBackgroundColor(0);
        final RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) activityWebView.getLayoutParams();


        // The same LayoutParams object is mutated by the bridge handlers below, so the size and
        // margins they set accumulate on it.
        initWebviewSize(relativeParams);
        bridgeUtil = new BridgeUtil(getActivity(), this);
        bridgeUtil.registerHander(activityWebView);

        /*获取 webview 默认大小*/
        activityWebView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs once after the first layout and then removes itself, so the bridge reads the
            // WebView's laid-out parameters only once.
            @Override
            public void onGlobalLayout() {
                activityWebView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bridgeUtil.getWebViewParams(activityWebView);
            }
        });


        // The page drives the WebView through these callbacks; each callback that changes layout
        // first checks isAdded so a detached fragment ignores late bridge calls.
        bridgeUtil.setBridgeHandlerCallback(new BridgeUtil.BridgeHandlerCallback() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!isAdded()) {
                    return;
                }
                // The page sends sizes in dp as JSON; for example a height of 100 dp becomes 300
                // px on a screen with density 3.
                WebViewSize webViewSize = new Gson().fromJson(data, WebViewSize.class);
                EtLog.d("activityWebView webViewSize:===", webViewSize.toString());
                int height = webViewSize.getWebViewHeight();
                int width = webViewSize.getWebViewWidth();

                int jsHeight = ScreenUtil.dip2px(getActivity(), height);
                int jsWidth = ScreenUtil.dip2px(getActivity(), width);

                relativeParams.height = jsHeight;
                relativeParams.width = jsWidth;

                activityWebView.setLayoutParams(relativeParams);
                activityWebView.invalidate();

            }

            @Override
            public void handlerPosition(String data, CallBackFunction function) {
                if (!isAdded()) {
                    return;
                }
                // Margins arrive in dp and are converted to px; only left and top change, and the
                // current right and bottom margins are kept.
                WebViewPos webViewPos = new Gson().fromJson(data, WebViewPos.class);
                EtLog.d("activityWebView webViewPos:===", webViewPos.toString());
                final int marginLeft = ScreenUtil.dip2px(getActivity(), webViewPos.getLeft());
                final int marginTop = ScreenUtil.dip2px(getActivity(), webViewPos.getTop());


                // Margins are applied on the next layout pass through a one-shot listener rather
                // than right away.
                activityWebView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        activityWebView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        relativeParams.setMargins(marginLeft, marginTop,
                                relativeParams.rightMargin, relativeParams.bottomMargin);
                        activityWebView.setLayoutParams(relativeParams);
                        activityWebView.invalidate();

                    }
                });
            }

            @Override
            public void handleActivityRange(String data, final CallBackFunction function) {
                if (!isAdded()) {
                    return;
                }
                // Forces a layout pass so the one-shot listener below reports the container's
                // bounds after layout.
                mActivityLayout.requestLayout();
                mActivityLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        mActivityLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // Bounds are in pixels relative to the parent and are sent back to the
                        // page as JSON through the bridge callback.
                        int left = mActivityLayout.getLeft();
                        int top = mActivityLayout.getTop();
                        int right = mActivityLayout.getRight();
                        int bottom = mActivityLayout.getBottom();
                        WebViewPos webViewPos = new WebViewPos(left, top, right, bottom);
                        String json = new Gson().toJson(webViewPos);
                        function.onCallBack(json);
                    }
                });
            }

            @Override
            public void showAndHideActivityWebView(String data, CallBackFunction function) {
                EtLog.d("activityWebView show:==data=", data);
                // Gson returns null for an empty payload, in which case nothing changes.
                Show show = new Gson().fromJson(data, Show.class);
                if (show == null) {
                    return;
                }

                activityWebView.clearAnimation();

                // Only the string "1" makes the WebView visible; any other value hides it.
                if ("1".equals(show.getIsShow())) {
                    activityWebView.setVisibility(View.GONE);
                    activityWebView.setVisibility(View.VISIBLE);
                    EtLog.d("activityWebView show in:==data=", data);
                } else {
                    activityWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public void showAndHideActivityWebViewCallback(String data, CallBackFunction function) {
                // Replies with the raw visibility constant as text, for example "0" for VISIBLE
                // and "8" for GONE.
                function.onCallBack(activityWebView.getVisibility() + "");
            }
        });

        activityWebView.loadUrl("https://m.service.example/e/#/actionad?typeId=1");

        // The growth badge views are bound here because the growth info observers write to them.
        growLayout = mDataBinding.growLayout;
        grow = mDataBinding.grow;
        growPoint = mDataBinding.growPoint;
        levelTextView = mDataBinding.levelTv;

        grow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Growth status 0 opens the growth page; any other status opens the waiting page.
                String url = mEStatus == 0 ? "https://m.service.example/e/#/growup" : "https://m.service.example/e/#/waitopen";
                Intent intent = new Intent(getActivity(), WebGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("jump_url_f", url);
                startActivity(intent);
            }
        });
    }

    /**
     * Default WebView size in dp, used until the page reports its own size through the bridge.
     */
    private int mWebViewHeight = 55;
    private int mWebViewWidth = 300;
    private BridgeUtil bridgeUtil;


    /**
     * Queue of pending teacher-change messages loaded from the local store; index 0 is the message
     * currently shown, and it leaves the queue only when the user answers.
     */
    private List<ChangeTeacherInfo> mListMessage = new ArrayList<>();
    /**
     * Singleton local store; removeCurrentTeacherInfo deletes from it in step with mListMessage.
     */
    private TeacherChangeMessageLocalDataSource instance;

    /**
     * Only sets the flag; the animator itself is started and stopped by startEAnimate and
     * stopAnimate.
     */
    public void setShake(boolean shake) {
        isShake = shake;
    }

    /**
     * Shake with the default rotation of plus or minus 3 degrees.
     */
    public static ObjectAnimator tada(View view) {
        return tada(view, 1f);
    }

    /**
     * Builds a 1000 ms animator that scales the view to 0.9 for the first 20 percent, to 1.1 until
     * 90 percent, and back to 1. Rotation swings by 3 degrees times shakeFactor in alternating
     * directions; a factor of 2 swings 6 degrees.
     */
    public static ObjectAnimator tada(View view, float shakeFactor) {

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * shakeFactor),
                Keyframe.ofFloat(.2f, -3f * shakeFactor),
                Keyframe.ofFloat(.3f, 3f * shakeFactor),
                Keyframe.ofFloat(.4f, -3f * shakeFactor),
                Keyframe.ofFloat(.5f, 3f * shakeFactor),
                Keyframe.ofFloat(.6f, -3f * shakeFactor),
                Keyframe.ofFloat(.7f, 3f * shakeFactor),
                Keyframe.ofFloat(.8f, -3f * shakeFactor),
                Keyframe.ofFloat(.9f, 3f * shakeFactor),
                Keyframe.ofFloat(1f, 0f)
        );

        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate).setDuration(1000);
    }

    /**
     * Handles this fragment's own buttons and the buttons of the dialogs it opens with itself as
     * click listener, keyed by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_to_bottom:
                if (courseTreeRecyclerView == null)
                    return;

                // mIndex is maintained by the scroll listener; it stays 0 until the list has been
                // scrolled.
                courseTreeRecyclerView.smoothScrollToPosition(mIndex);
                break;

            case R.id.feedback:
                ActivityUtil.goActivity(getActivity(), FeedbackActivity.class);
                break;


            // Opens the customer service page and passes both names when the person has been
            // loaded.
            case R.id.service:
                Intent intent = new Intent(getActivity(), WebServiceActivity.class);

                final String finalUrl = "https://m.service.example/customService/hybridApp.html";
                intent.putExtra("jump_url_f", finalUrl);
                if (mPerson != null) {
                    intent.putExtra("cn_name", mPerson.getCnName());
                    intent.putExtra("en_name", mPerson.getEnName());
                }
                startActivity(intent);
                break;
            // Needs context to be an Activity for the slide-in transition.
            case R.id.civ_head_portrait:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;

            // Records the user's intention through the presenter: 2 for need here and 1 for don't
            // need below, then closes the contact dialog.
            case R.id.need:
                personPresenter.updateUserIntention(PreferenceHelper.getPersonToken(getActivity()), PreferenceHelper.getPersonId(getActivity()), 2);
                mContactCCFragment.dismiss();
                break;

            case R.id.dont_need:
                personPresenter.updateUserIntention(PreferenceHelper.getPersonToken(getActivity()), PreferenceHelper.getPersonId(getActivity()), 1);
                mContactCCFragment.dismiss();
                break;

            case R.id.iv_reservation_details_close:
                mClassInfoFragment.dismiss();
                break;

            // Opens the cancel confirmation with this fragment as listener; its two buttons come
            // back here as tv_i_will_think_about and tv_i_want_to_cancel.
            case R.id.tv_cancel_reservation:
                mCanceltFragment = CancelBookFragment.newInstance(this);
                mCanceltFragment.show(getActivity().getSupportFragmentManager(), "");
                break;

            case R.id.message:
                ActivityUtil.goActivity(getActivity(), ClassMessageActivity.class);
                break;
            // Cancels the lesson named in the current teacher-change message. The message is
            // removed from the queue and the store first, and the next queued message is shown
            // right away.
            case R.id.course_cancel:

                // The field is cleared so showChangeTeacherDiaolog can open the next dialog.
                if (changeTeacherFragment != null) {
                    changeTeacherFragment.dismiss();
                    changeTeacherFragment = null;
                }
                String personToken = PreferenceHelper.getPersonToken(getActivity());
                String loginName = PreferenceHelper.getLoginName(getActivity());


                // Returns null on an empty queue, in which case no cancel request is sent but the
                // next message and the refresh still follow.
                ChangeTeacherInfo info = removeCurrentTeacherInfo();
                if (info != null) {
                    mCancelLessonId = info.getLessonId();
                    // The final argument is 1 on this path and 0 on the two other cancel paths.
                    // mCancelLessonId is kept so cancelBook can also mark the stored message as
                    // cancelled.
                    orderViewModle.cancelBookedCourse(personToken, String.valueOf(PreferenceHelper.getPersonId(getActivity())), PackageUtil.getDeviceBrand() + "_" + PackageUtil.getSystemModel(), info.getLessonId(), loginName, 1)
                            .observe(this, new Observer<Resource<CancleBook>>() {
                                @Override
                                public void onChanged(@Nullable Resource<CancleBook> resource) {
                                    Status status = resource.status;
                                    if (status == Status.SUCCESS) {
                                        FirstFragment.this.cancelBook(resource.data);
                                    } else if (status == Status.ERROR) {
                                        FirstFragment.this.showMessage(resource.message);
                                    } else if (status == Status.LOADING) {
                                        FirstFragment.this.showLoadingIndicator(true);
                                    }
                                }
                            });

                }

                // The refresh is posted right away, so the list reloads before the cancel result
                // arrives; cancelBook posts another refresh on success.
                handleNextTeacherMsg();
                RxBus.getInstance().post(new RxRefresh());


                break;
            // Accepts the teacher change: drops the current message and shows the next one.
            case R.id.tea_confirm:

                if (changeTeacherFragment != null) {
                    changeTeacherFragment.dismiss();
                    changeTeacherFragment = null;
                }

                removeCurrentTeacherInfo();
                handleNextTeacherMsg();

                // The list is refreshed only once every queued change has been answered.
                if (mListMessage.size() == 0) {
                    RxBus.getInstance().post(new RxRefresh());
                }

                break;
            // Stores tab_key 0 in the default preferences before opening the reservation screen
            // with type 1.
            case R.id.tv_check_reservation:
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("tab_key", 0);
                edit.apply();

                Intent intent1 = new Intent(getActivity(),ReservationActivity.class);
                intent1.putExtra("type", 1);
                getActivity().startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);

                mClassInfoFragment.dismiss();
                break;

            case R.id.tv_i_will_think_about:
                mCanceltFragment.dismiss();
                break;

            // Cancels the lesson from the open class detail dialog; mCancelLessonId is cleared so
            // cancelBook skips the teacher-change record update.
            case R.id.tv_i_want_to_cancel:
                // mClassInfo comes from showClassInfo, so this button is only meaningful after a
                // class detail was shown.
                mCancelLessonId = null;
                orderViewModle.cancelBookedCourse(PreferenceHelper.getPersonToken(getActivity()), String.valueOf(PreferenceHelper.getPersonId(getActivity())), PackageUtil.getDeviceBrand() + "_" + PackageUtil.getSystemModel(), String.valueOf(mClassInfo.getLessonId()), PreferenceHelper.getLoginName(getActivity()), 0).observe(FirstFragment.this, new Observer<Resource<CancleBook>>() {
                    @Override
                    public void onChanged(@Nullable Resource<CancleBook> resource) {
                        Status status = resource.status;
                        if (status == Status.SUCCESS) {
                            cancelBook(resource.data);
                        } else if (status == Status.ERROR) {
                            showMessage(resource.message);
                        } else if (status == Status.LOADING) {
                            showLoadingIndicator(true);
                        }
                    }
                });
                break;

            // Confirm button of the dialog opened for error "1057"; it retries the cancel with
            // final argument 0.
            case R.id.confirm30:
                showLoadingIndicator(true);
                // Uses the teacher-change lesson id when that path led here, otherwise the lesson
                // of the open class detail.
                orderViewModle.cancelBookedCourse(PreferenceHelper.getPersonToken(getActivity()), String.valueOf(PreferenceHelper.getPersonId(getActivity())), PackageUtil.getDeviceBrand() + "_" + PackageUtil.getSystemModel(), mCancelLessonId != null ? mCancelLessonId : String.valueOf(mClassInfo.getLessonId()), PreferenceHelper.getLoginName(getActivity()), 0).observe(this, new Observer<Resource<CancleBook>>() {
                    @Override
                    public void onChanged(@Nullable Resource<CancleBook> resource) {
                        Status status = resource.status;
                        if (status == Status.SUCCESS) {
                            FirstFragment.this.cancelBook(resource.data);
                        } else if (status == Status.ERROR) {
                            FirstFragment.this.showMessage(resource.message);
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * The avatar URL comes from ImageLoaderProxy, and failures show default_head.
     */
    private void loadImage() {
        String personPictureUrl = ImageLoaderProxy.getPersonPictureUrl(getActivity());
        // Glide caches by URL plus signature, so a new uuid from ImageLoaderProxy forces a fresh
        // download even when the URL stays the same.
        Glide.with(getActivity()).load(personPictureUrl).signature(new StringSignature(ImageLoaderProxy.getInstance().getUuid())).error(R.drawable.default_head).into(headImageView);
    }

    /**
     * Shows a single change-teacher dialog at a time; while the field is set, later calls are
     * ignored.
     */
    private void showChangeTeacherDiaolog(ChangeTeacherInfo info) {

        if (changeTeacherFragment != null) {
            return;
        }
        changeTeacherFragment = ChangeTeacherFragment.newInstance(info, PreferenceHelper.getPersonToken(getActivity()));
        changeTeacherFragment.setListener(this);
        changeTeacherFragment.show(getFragmentManager(), "");
    }

    /**
     * Peeks at the queue head without removing it, so the same message is offered again on each
     * resume until it is confirmed or cancelled.
     */
    private void handleNextTeacherMsg() {
        if (mListMessage.size() > 0) {

            ChangeTeacherInfo info = mListMessage.get(0);
            showChangeTeacherDiaolog(info);
            // Clears all shown push notifications once the message is on screen.
            PushServiceFactory.getCloudPushService().clearNotifications();
        }
    }

    /**
     * Removes the queue head from both memory and the local store and returns it, or returns null
     * when the queue is empty.
     */
    private ChangeTeacherInfo removeCurrentTeacherInfo() {

        if (mListMessage.size() > 0) {

            ChangeTeacherInfo info = mListMessage.get(0);
            // remove(Object) drops the first element equal to info, which is the head just read.
            mListMessage.remove(info);
            instance.delete(info);
            return info;
        }

        return null;
    }

    /**
     * The "messageArrive" preference value "1" sets the badge number to 1; anything else sets it
     * to 0.
     */
    private void setMessageArrived(){
         String str = PreferenceHelper.getValue(getActivity(), "messageArrive");
        if ("1".equals(str)) {
            mDataBinding.setNum(1);
        } else {
            mDataBinding.setNum(0);
        }
    }


    /**
     * Each resume refreshes the message badge, the growth status and info, the avatar and the
     * teacher-change queue, then acts on a pending launch type.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Lets CourseCountDown process ticks again.
        isResume = true;
        setMessageArrived();
        checkEStart();
        getEInfo();
        loadImage();
        // Reloads the queue from the store, so messages saved by the push receiver while paused
        // are picked up.
        mListMessage = instance.getListMessage();
        handleNextTeacherMsg();

        // mTypeFlag is reset before acting, so the classroom launch requested by the push happens
        // on the first resume only.
        if (mTypeFlag == AliyunPushReceiver.TYPE_ON_CLASS) {

            mTypeFlag = 0;
            if (mEtClassInfo != null) {
                ((BaseApplication) (context.getApplicationContext())).setLessonId(mEtClassInfo.getCourseID());
            }
            // Called even when the push carried no class info; only the lesson id update depends
            // on it.
            EtFactory.go(getActivity(), mEtClassInfo);

        }
        // Shows the video dialog once, with the title and summary read from the launching Intent.
        if (mTypeFlag == AliyunPushReceiver.TYPE_VOID) {

            mTypeFlag = 0;
            ClassVoidrFragment.newInstance(mTitle, mSummary).show(getFragmentManager(), "");

        }
    }


    /**
     * Pauses countdown handling; onResume sets the flag again.
     */
    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    /**
     * Stopping the shake here also removes any pending restart, so no animation is scheduled while
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        stopAnimate();

    }

    /**
     * Stops the voice, quits the adapter loop and ends every Rx subscription and disposable held
     * by this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaUtil != null) {
            mediaUtil.stopMagicExpressionVoice();
        }
        if (courseTreeAdapter != null) {
            courseTreeAdapter.quitLoop();
        }

        // Ends every subscription registered in onCreate, onBus, onAliyunPush and cancelBook.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        headImageView = null;

    }

    /**
     * Triggers the first load of page 1; once an adapter exists, reloads come only from events,
     * refresh and activity results.
     */
    @Override
    public void onStart() {
        super.onStart();
        // An existing adapter means data is already on screen, so returning to the screen does not
        // refetch.
        if (courseTreeAdapter == null) {
            getHomeMapClass(PreferenceHelper.getPersonToken(getActivity()), mPage);
        }

    }

    /**
     * The parameter shadows the field mPage, and every caller passes that field, which stays 1.
     */
    private void getHomeMapClass(String token, int mPage) {
        // Each call observes a new LiveData; success rebuilds the list through showHomeMapClass
        // and errors go to showMessage.
        orderViewModle.getHomeMapClass(token, mPage).observe(this, new Observer<Resource<HomeMapClass>>() {
            @Override
            public void onChanged(@Nullable Resource<HomeMapClass> resource) {
                Status status = resource.status;
                if (status == Status.SUCCESS) {
                    FirstFragment.this.showHomeMapClass(resource.data);
                } else if (status == Status.ERROR) {
                    FirstFragment.this.showMessage(resource.message);
                }
            }
        });
    }


    /**
     * Target for the initial auto-scroll: one row past the current lesson. For example, index 2
     * gives 3; the index itself is used only when index plus 1 is larger than the list size.
     */
    private int getScrollIndex() {
        int index = mCurrentClassIndex + 1;
        return index > courseInfoArrayList.size() ? mCurrentClassIndex : index;
    }

    /**
     * 添加一个空布局的预约卡片
     */
    private void addEmptyItem(int state) {
        // State -1 is the same state used for padding rows.
        mEmptyClassInfo = new ClassSimpleInfo();
        mEmptyClassInfo.setState(state);
        // Index 0 puts this card above the booked lessons.
        courseInfoArrayList.add(0, mEmptyClassInfo);
    }

    /**
     * Page passed to every full reload; it is never changed, so reloads always request page 1.
     */
    private int mPage = 1;

    /**
     * Rebuilds the whole list from a page-1 response: booked lessons reversed at the top, an
     * optional empty card above them, then finished lessons, then padding to at least six rows,
     * and finally scrolls to the current lesson.
     */
    public void showHomeMapClass(HomeMapClass homeMapClass) {
        final String etVersion = homeMapClass.getEtVersion();
        // Saved for the classroom flow, which logs it in enterClassRoom.
        PreferenceHelper.saveValue(getActivity(), "et_version", etVersion);
        mDataBinding.setHomeMapClass(homeMapClass);
        mListLayout.finishRefreshing();
        mListLayout.setVisibility(View.VISIBLE);
        mStatusView.gone();
        // Paging limit and finished count come from the page-1 response and are reused by
        // load-more and setItemCount.
        finishClassMaxPage = homeMapClass.getFinishClassMaxPage();
        finishClassSize = homeMapClass.getFinishClassSize();
        List<ClassSimpleInfo> finishClass = homeMapClass.getFinishClass();
        if (mClassBookedList != null) {
            mClassBookedList.clear();
        }
        mClassBookedList = homeMapClass.getClassBooked();
        // Clearing in place keeps the adapter bound to the same list object.
        courseInfoArrayList.clear();

        if (finishClass != null) {
            courseInfoArrayList.addAll(finishClass);
        }


        // Booked lessons are inserted one by one at index 0, so the last booked lesson ends up
        // first. For booked [b0, b1, b2] followed by finished f, the list reads b2, b1, b0, f.
        int bookCount = 0;
        if (mClassBookedList != null) {
            for (int i = 0; i < mClassBookedList.size(); i++) {
                mClassBookedList.get(i).setBooked(true);
                courseInfoArrayList.add(0, mClassBookedList.get(i));
            }
            bookCount = mClassBookedList.size();
        }

        // Total rows counting finished and booked lessons, plus the placeholder cards added below.
        mToatalSize = finishClassSize + bookCount;
        // Passed to the adapter as its item count hint: the finished lessons plus one.
        showIndexSize = finishClassSize + 1;

        if (bookCount > 0) {

            // When the last booked lesson has status 0, an empty card goes on top and every booked
            // row shifts down by one. Example: 3 booked gives the list empty, b2, b1, b0 and
            // mCurrentClassIndex 3, which points at b0.
            if (mClassBookedList.get(mClassBookedList.size() - 1).getStatus() == 0) {//添加一个空item
                addEmptyItem(-1);
                ++mToatalSize;
                mCurrentClassIndex = bookCount;
            } else {
                // Without the extra card, b0 sits at bookCount minus 1; for 3 booked that is index
                // 2.
                mCurrentClassIndex = bookCount - 1;
            }
        }


        //没有已约课程时，补一个空的约课卡片
        if (bookCount == 0) {
            // With finished lessons but none booked, the first finished lesson's package flag
            // decides the layout. Flag 1 appends a state -2 card at the end; any other flag puts a
            // state -3 card at index 1 below the empty card.
            if (finishClass != null && finishClass.size() > 0) {
                if (finishClass.get(0).getPackageTypeFlag() == 1) {
                    addEmptyItem(-1);

                    ClassSimpleInfo classSimpleInfo = new ClassSimpleInfo();
                    classSimpleInfo.setState(-2);

                    // Appended at the end, after all finished lessons.
                    courseInfoArrayList.add(classSimpleInfo);

                } else {
                    addEmptyItem(-1);
                    ClassSimpleInfo classSimpleInfo = new ClassSimpleInfo();
                    classSimpleInfo.setState(-3);

                    // Lands directly below the empty card at index 0.
                    courseInfoArrayList.add(1, classSimpleInfo);
                    mToatalSize = mToatalSize + 2;
                }
            } else {
                // With no lessons at all, the state -3 card carries the person's remark as its
                // address.
                addEmptyItem(-1);
                ClassSimpleInfo classSimpleInfo = new ClassSimpleInfo();
                if (mPerson != null) {
                    classSimpleInfo.setAddress(mPerson.getPersonRemark());
                }
                classSimpleInfo.setState(-3);

                courseInfoArrayList.add(1, classSimpleInfo);
                mToatalSize = mToatalSize + 2;
            }
        }

        // Pads with state -1 rows until at least six exist. For example, an empty account has 2
        // cards after the step above, so four padding rows are added.
        while (courseInfoArrayList.size() >= 0 && courseInfoArrayList.size() < 6) {
            ClassSimpleInfo classSimpleInfo = new ClassSimpleInfo();
            classSimpleInfo.setState(-1);
            courseInfoArrayList.add(classSimpleInfo);
        }

        // The adapter is created only once; later loads reuse it with the rewritten list and
        // notify a full data change.
        if (courseTreeAdapter == null) {
            courseTreeAdapter = new CourseTreeAdapter(_mActivity, courseInfoArrayList, multiItemTypeSupport, new CourseTreeAdapter.CourseTreeAdapterCallback() {
                @Override
                public void onClick(ClassSimpleInfo classSimpleInfo) {
                    startClass(classSimpleInfo);
                }

                @Override
                public void gotoWebView(String url) {
                    startWebView(url);
                }
            });
            // Created only together with the first adapter and reused by every later one.
            courseCountDown = new CourseCountDown();
        }
        courseTreeAdapter.setCountDownCallback(courseCountDown);
        courseTreeAdapter.setHidden(isHidden);
        // The item count is set again on every load because finishClassSize can change between
        // responses.
        courseTreeAdapter.setItemCount(showIndexSize);
        courseTreeRecyclerView.setAdapter(courseTreeAdapter);
        courseTreeAdapter.notifyDataSetChanged();
        // Odd indexes point the tip left; even indexes point it right, except index 0, which is
        // forced left. Examples: 3 gives left, 2 gives right, 0 gives left.
        isleft = mCurrentClassIndex % 2 != 0;
        if (mCurrentClassIndex == 0) isleft = true;

        // A listener is added on every call, so each reload adds another one.
        courseTreeRecyclerView.addOnScrollListener(new courseTreeOnScrollListener());

        // Three delayed steps follow: scroll at 200 ms, set the remark at 500 ms and check for the
        // tip at 850 ms, which lets the adapter bind before each step reads it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Smooth-scrolls one row past the current lesson so it appears inside the
                // viewport.
                int scrollIndex = getScrollIndex();
                courseTreeRecyclerView.smoothScrollToPosition(scrollIndex);
            }
        }, 200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The tip is shown only when the current lesson lies before the last visible row
                // and no idle scroll has already shown it.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (mCurrentClassIndex < lastVisibleItem) {
                    if (!isFirstIdle) {
                        showLight();
                    }
                }

            }
        }, 850);


        // The remark is pushed to the adapter after binding, and only when the person is already
        // known.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPerson != null) {
                    courseTreeAdapter.setMark(mPerson.getPersonRemark());
                }
            }
        }, 500);

    }

    /**
     * Lesson id of the card last tapped, kept for showOnClassInfo, which stores it on the returned
     * ClassInfo.
     */
    private int classId;

    /**
     * Starts a class from a tapped card: it records the id and length, then either shows
     * QQOnClassFragment or fetches room info for the lesson.
     */
    private void startClass(final ClassSimpleInfo info) {
        // The long lesson id is narrowed to int; ids above Integer.MAX_VALUE would wrap.
        classId = (int) info.getLessonId();
        // Integer.valueOf throws NumberFormatException when the class length is not a plain
        // integer.
        duration = Integer.valueOf(info.getClassLong());
        final String token = PreferenceHelper.getPersonToken(getActivity());
        // Without a saved token nothing is requested.
        if ("".equals(token)) {
            return;
        }

        if (info.getClassWay() == 1) {//qq课程
            QQOnClassFragment.newInstance().show(getActivity().getSupportFragmentManager(), "");
            return;
        }
        // Success continues in showOnClassInfo with the tapped card; errors go to showMessage.
        orderViewModle.getOnClassInfo(token, String.valueOf(classId)).observe(this, new Observer<Resource<ClassInfo>>() {
            @Override
            public void onChanged(@Nullable Resource<ClassInfo> resource) {
                Status status = resource.status;
                if (status == Status.SUCCESS) {
                    FirstFragment.this.showOnClassInfo(resource.data, info);
                } else if (status == Status.ERROR) {
                    FirstFragment.this.showMessage(resource.message);
                } else if (status == Status.LOADING) {
                    showLoadingIndicator(true);
                }
            }
        });

    }

    /**
     * Started for a result so that returning from the page reloads the course list in
     * onActivityResult.
     */
    private void startWebView(String url) {
        Intent intent = new Intent(context, WebGuideActivity.class);
        intent.putExtra("jump_url_f", url);
        startActivityForResult(intent, START_TEST_REQUEST_CODE);
    }

    /**
     * Shows the highlight tip at most once per RxHightLightBean event. It needs the fragment
     * attached and visible, the "first_know" preference still empty, and an adapter holder to
     * anchor on.
     */
    private void showLight() {

        if (!isAdded()) {
            return;
        }
        // PreferenceHelper returns the stored value for the key; only an empty value lets the tip
        // appear.
        String firstKnow = PreferenceHelper.getValue(getActivity(), "first_know");
        if ("".equals(firstKnow)) {
            if (!isHidden) {
                // Clearing the flag first keeps a second scroll or delayed check from showing the
                // tip again.
                if (isShowLight) {
                    isShowLight = false;
                    if (courseTreeAdapter != null) {
                        if (courseTreeAdapter.getHolder() != null) {
                            if (mHighLightView == null) {
                                mHighLightView = new HighLightView(getActivity());
                            }
                            mHighLightView.showNextKnownTipView(courseTreeAdapter.getHolder(), isleft);
                            mHighLightView.getHightLight().setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                                @Override
                                public void onRemove() {

                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends one more page: booked lessons are flagged and placed before finished ones, then
     * passed to the adapter, which is expected to exist because load-more needs a list on screen.
     */
    public void loadMoreHomeMapClass(HomeMapClass homeMapClass) {
        loadingTxt.setText("上拉加载数据");
        mListLayout.finishLoadmore();
        List<ClassSimpleInfo> finishClass = homeMapClass.getFinishClass();
        List<ClassSimpleInfo> classBooked = homeMapClass.getClassBooked();
        ArrayList<ClassSimpleInfo> classSimpleInfos = new ArrayList<>();
        // Unlike the full load, this page's booked lessons keep their server order and are not
        // inserted at the top.
        if (classBooked != null) {
            for (int i = 0; i < classBooked.size(); i++) {
                classBooked.get(i).setBooked(true);
            }
            classSimpleInfos.addAll(classBooked);
        }
        if (finishClass != null) {
            classSimpleInfos.addAll(finishClass);
        }
        courseTreeAdapter.loadMoreDatas(classSimpleInfos);
        courseTreeAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the detail in mClassInfo, which the cancel buttons read, then opens the detail dialog
     * with this fragment as click listener.
     */
    public void showClassInfo(ClassCourse classCourseInfo) {
        showLoadingIndicator(false);
        mClassInfo = classCourseInfo;
        mClassInfoFragment = ClassInfoFragment.newInstance(classCourseInfo, this);
        mClassInfoFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * The last room info, kept so onActivityResult can reopen the room on RESULT_OK.
     */
    public ClassInfo mInfo;

    /**
     * The card that opened the last room, used together with mInfo to re-enter it.
     */
    public ClassSimpleInfo mClassSimpleInfo;

    /**
     * Stops the voice, stamps the stored id and length onto the room info, saves both objects for
     * re-entry, enters the room and stops the home ring.
     */
    public void showOnClassInfo(ClassInfo classInfo, ClassSimpleInfo info) {
        showLoadingIndicator(false);

        // Stopped before entering the room so no voice keeps playing during class.
        if (mediaUtil != null) {
            mediaUtil.stopMagicExpressionVoice();
        }
        if (classInfo != null) {
            // 设置课程号
            ((BaseApplication) (context.getApplicationContext())).setLessonId(classInfo.getCourseID());
            // classId and duration were stored by startClass before the request.
            classInfo.setClassId(classId);
            classInfo.setDuration(duration);
        }
        // Saved even when null, so a later re-entry passes the same values.
        this.mInfo = classInfo;
        this.mClassSimpleInfo = info;
        enterClassRoom(classInfo, info);

        if (courseTreeAdapter != null) {
            courseTreeAdapter.stopRingAtHome();
        }
    }

    /**
     * 进入课堂
     */
    private void enterClassRoom(ClassInfo classInfo, ClassSimpleInfo info) {

        // Logs the version saved by showHomeMapClass.
        EtLog.d("onclassInfo== etVersion: ", PreferenceHelper.getValue(getActivity(), "et_version"));

        // The room is opened with only the card's lesson id and ROOM_TYPE_NORMAL; the result comes
        // back under START_ET_REQUEST_CODE.
        Intent intent = new Intent(context, EtMediaRoom.class);
        long courseId = info.getLessonId();
        intent.putExtra("course_id", courseId);
        intent.putExtra("room_type", EtMediaRoom.ROOM_TYPE_NORMAL);
        startActivityForResult(intent, START_ET_REQUEST_CODE);
    }

    /**
     * Room results re-enter the room on RESULT_OK and reload the list otherwise; any result from
     * the web page reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_ET_REQUEST_CODE:
                // RESULT_OK from the room reopens it with the saved mInfo and mClassSimpleInfo.
                if (resultCode == Activity.RESULT_OK) {
                    enterClassRoom(mInfo, mClassSimpleInfo);
                } else {
                    // Any other room result quits the adapter loop and reloads page 1.
                    if (courseTreeAdapter != null) {
                        courseTreeAdapter.quitLoop();
                    }
                    getHomeMapClass(PreferenceHelper.getPersonToken(getActivity()), mPage);

                }
                break;

            // Returning from the web page always reloads, whatever the result code.
            case START_TEST_REQUEST_CODE:
                if (courseTreeAdapter != null) {
                    courseTreeAdapter.quitLoop();
                }
                getHomeMapClass(PreferenceHelper.getPersonToken(getActivity()), mPage);
                break;
            default:
                break;

        }
    }

    /**
     * Success handler shared by all three cancel paths. It updates the teacher-change record when
     * needed, closes every related dialog, refreshes the list and notifies the reservation list.
     */
    public void cancelBook(Object object) {
        showLoadingIndicator(false);
        // Set only by the change-teacher cancel or left from it for the confirm30 retry; it is
        // cleared after use so the next cancel does not repeat the update.
        if (mCancelLessonId != null) {
            String personToken = PreferenceHelper.getPersonToken(getActivity());
            Subscription cancleBook = personPresenter.updateIsCancelById(personToken, mCancelLessonId);
            mCompositeSubscription.add(cancleBook);
            mCancelLessonId = null;
        }
        // The confirmation toast is shown before the dialogs close.
        Toast.makeText(getActivity(), R.string.cancle_ok, Toast.LENGTH_SHORT).show();
        if (mCanceltFragment != null) {
            mCanceltFragment.dismiss();
        }
        if (mClassInfoFragment != null) {
            mClassInfoFragment.dismiss();
        }
        if (changeTeacherFragment != null) {
            changeTeacherFragment.dismiss();
        }

        if (cancel30BookFragment != null) {
            cancel30BookFragment.dismiss();
        }

        // Posts a refresh, which the subscription in onBus turns into a page-1 reload.
        RxBus.getInstance().post(new RxRefresh());

        // Broadcasts so the reservation list can update as well.
        ReservationListFragment.sendReservationBroadCast(getActivity());
    }

    /**
     * Shows the back-to-latest button while the current lesson is off screen and keeps mIndex
     * pointed one row past it, toward the visible area.
     */
    private class courseTreeOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            Log.i("TestLog=", "firstVisibleItemPosition:" + firstVisibleItemPosition + ",lastVisibleItemPosition:" + lastVisibleItemPosition + ",mCurrentClassIndex=" + mCurrentClassIndex);

            // The button hides only while mCurrentClassIndex is between the first and last visible
            // positions, inclusive.
            if (mCurrentClassIndex <= lastVisibleItemPosition && mCurrentClassIndex >= firstVisibleItemPosition) {
                if (toLatestClass.getVisibility() == View.VISIBLE) {
                    toLatestClass.setVisibility(View.GONE);
                }
            } else {
                if (toLatestClass.getVisibility() == View.GONE) {
                    toLatestClass.setVisibility(View.VISIBLE);
                }
            }

            // Current lesson above the viewport: the target is one row before it, clamped at 0.
            // For example, with index 3 and visible rows 5 to 9, mIndex becomes 2.
            if (mCurrentClassIndex < firstVisibleItemPosition) {
                int index = mCurrentClassIndex - 1;
                mIndex = index >= 0 ? mCurrentClassIndex - 1 : 0;
            } else if (mCurrentClassIndex > lastVisibleItemPosition) {
                // Current lesson below the viewport: the target is one row after it, unless index
                // plus 1 exceeds the list size.
                mIndex = mCurrentClassIndex + 1 > courseInfoArrayList.size() ? mCurrentClassIndex : mCurrentClassIndex + 1;
            }

        }

        /**
         * Handles the first idle state only; later idle states do not call showLight.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //首次进入空闲状态
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isFirstIdle) {
                isFirstIdle = true;
                showLight();
            }
        }
    }


    /**
     * Lets the presenter skip view callbacks once the fragment is detached.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Regular message lists need no handling on this screen.
     */
    @Override
    public void showMessages(List<MessageBean> messageBeen) {

    }

    /**
     * Shared error path: closes the progress dialog and the active refresh or load-more, shows the
     * list, pads it, may rebuild the adapter and then reports the message.
     */
    @Override
    public void showMessage(String message) {
        // Counts rows so the loop below can test the fourth one.
        int state = 0;
        showLoadingIndicator(false);
        // A failure while mCurrentPage > 1 finishes the load-more; a failed load-more steps the
        // page back itself. Page 1 is treated as a failed refresh.
        if (mCurrentPage > 1) {
            mListLayout.finishLoadmore();
        } else {
            mListLayout.finishRefreshing();
        }

        // Replaces the loading view with the list even on error, so the padding rows stay visible.
        mListLayout.setVisibility(View.VISIBLE);
        mStatusView.gone();


        // Pads to at least four state -1 rows; for example, a list with 2 rows gets 2 more.
        while (courseInfoArrayList.size() >= 0 && courseInfoArrayList.size() < 4) {
            ClassSimpleInfo classSimpleInfo = new ClassSimpleInfo();
            classSimpleInfo.setState(-1);
            courseInfoArrayList.add(classSimpleInfo);
        }
        // The adapter is rebuilt only when the fourth row has state -1, as after padding an empty
        // or short list. The new adapter gets the count-down callback and item count, but not the
        // hidden flag.
        for (ClassSimpleInfo info : courseInfoArrayList) {
            state++;
            if (info.getState() == -1 && state == 4) {
                if (courseTreeAdapter != null) {
                    courseTreeAdapter.quitLoop();
                }
                // Replaces the field, so later code such as quitLoop and setMark works on this new
                // adapter.
                courseTreeAdapter = new CourseTreeAdapter(_mActivity, courseInfoArrayList, multiItemTypeSupport, new CourseTreeAdapter.CourseTreeAdapterCallback() {
                    @Override
                    public void onClick(ClassSimpleInfo classSimpleInfo) {
                        startClass(classSimpleInfo);

                    }

                    @Override
                    public void gotoWebView(String url) {
                        startWebView(url);
                    }
                });
                courseTreeAdapter.setCountDownCallback(courseCountDown);
                courseTreeAdapter.setItemCount(showIndexSize);
                courseTreeRecyclerView.setAdapter(courseTreeAdapter);
                courseTreeAdapter.notifyDataSetChanged();
            }
        }

        // Any open cancel confirmation is closed regardless of the message.
        if (mCanceltFragment != null) {
            mCanceltFragment.dismiss();
        }

        // Message "1057" opens Cancel30BookFragment with the text mapped in Constants.codeMap
        // instead of a toast; its confirm button returns here as confirm30.
        if ("1057".equals(message)) {
            if (mCanceltFragment != null) {
                mCanceltFragment.dismiss();
            }
            cancel30BookFragment = Cancel30BookFragment.newInstance(this, Constants.codeMap.get(message));
            cancel30BookFragment.show(getFragmentManager(), "");
            return;
        }
        // Every other message is shown as a toast.
        MyToast.showMessage(getActivity(), message);
    }

    /**
     * Opens the teacher info screen with a slide-in transition.
     */
    @Override
    public void showTeacherInfo(TeacherInfo teacherInfo) {
        Intent intent = new Intent(getActivity(), TeacherInfoActivity.class);
        intent.putExtra("extra_teacher", teacherInfo);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * Each active call creates and shows a new dialog and keeps only the latest in eDialog. Hiding
     * does nothing when the fragment is detached or no dialog was made.
     */
    public void showLoadingIndicator(boolean active) {
        if (!isAdded()) {
            return;
        }
        if (active) {
            eDialog = LoadDialog.init();
            eDialog.show(getFragmentManager());
        } else {
            // dismissAllowingStateLoss also works after the activity has saved its state.
            if (eDialog != null) {
                eDialog.dismissAllowingStateLoss();
            }
        }

    }

    /**
     * The presenter's unread count goes straight into the binding's badge number.
     */
    @Override
    public void unReadCount(int size) {
        this.mUnReadCount = size;
        mDataBinding.setNum(size);
    }

    /**
     * Opens one GlobalActivity per message, passing each message's own type.
     */
    @Override
    public void showGMessages(List<GMessageBean> messageBeen) {
        // An empty list opens nothing.
        for (GMessageBean mGmessageBean : messageBeen) {
            Intent intent = new Intent(getActivity(), GlobalActivity.class);
            intent.putExtra("extra_type", mGmessageBean.getType());
            intent.putExtra("extra_emergercy", mGmessageBean);
            startActivity(intent);
        }
    }

    /**
     * No action is taken on this screen when a change succeeds.
     */
    @Override
    public void changeSuccess(Object object) {

    }

    /**
     * Count-down callback shared by every adapter this fragment builds; ticks arriving while the
     * fragment is not resumed return early.
     */
    public class CourseCountDown implements CourseTreeAdapter.CountDownCallback {
        @Override
        public void countDown(long millisUntilFinished) {
            // isResume is true only between onResume and onPause, so background ticks stop here.
            if (!isResume) {
                return;
            }


        }

        /**
         * Reaching zero needs no action here.
         */
        @Override
        public void finishCountDown() {
        }
    }


    /**
     * Picks one of four card layouts by row position, so the tree pattern repeats every four rows.
     */
    private static MultiItemTypeSupport<ClassSimpleInfo> multiItemTypeSupport = new MultiItemTypeSupport<ClassSimpleInfo>() {
        @Override
        public int getLayoutId(int itemType) {
            int layoutId;
            // Types 0 to 3 map to the third, second, first and fourth layouts.
            switch (itemType) {
                case 0:
                    layoutId = R.layout.item_course_tree_third2;
                    break;
                case 1:
                    layoutId = R.layout.item_course_tree_second2;
                    break;
                case 2:
                    layoutId = R.layout.item_course_tree_first2;
                    break;
                case 3:
                    layoutId = R.layout.item_course_tree_forth2;
                    break;
                // Unreachable through getItemType here, since position % 4 is always between 0 and
                // 3 for non-negative positions.
                default:
                    throw new RuntimeException("there is no type that matches the type " + itemType + ", make sure your using types correctly");
            }
            return layoutId;
        }

        @Override
        public int getItemType(int position, ClassSimpleInfo item) {
            // For example, position 5 gives type 1 and uses item_course_tree_second2.
            return position % 4;
        }
    };
}
