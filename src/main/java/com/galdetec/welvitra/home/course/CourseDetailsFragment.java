/*
 * Shows the details of one lesson in a three-page swipeable card pager: overall performance,
 * teacher comments or knowledge points, and the student's own evaluation. Its header offers going
 * back, sharing a screenshot and replaying a local class recording. The lesson id and options
 * arrive through newInstance's arguments and are read in onCreateView, which builds the pages
 * before onStart asks the view model for the class-rank data and the student's evaluation. The
 * class-rank result picks one of three rendering paths: native lists with a radar chart, native
 * comment lists, or two bridge web views loaded from remote pages. That result also sets the
 * teacher name, start time and directory used to find the recording file on a background thread,
 * which reports back to the main thread through mHandler.
 */
package com.galdetec.welvitra.home.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.Comment;
import com.galdetec.welvitra.bean.Mistake;
import com.galdetec.welvitra.bean.Performance;
import com.galdetec.welvitra.bean.PersonError;
import com.galdetec.welvitra.bean.StudentComment;
import com.galdetec.welvitra.bean.StudentCommentList;
import com.galdetec.welvitra.data.bean.ClassCourseRank;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.ClassRankViewModle;
import com.galdetec.welvitra.databinding.ActivityCourseDetailsBinding;
import com.galdetec.welvitra.databinding.CourseDetailMyEvaluateBinding;
import com.galdetec.welvitra.databinding.CourseDetailTeacherCommentBinding;
import com.galdetec.welvitra.databinding.CourseDetailTotalPerformanceBinding;
import com.galdetec.welvitra.home.course.adpter.CardPagerAdapter;
import com.galdetec.welvitra.home.course.adpter.TCommentAdapter;
import com.galdetec.welvitra.home.course.adpter.TeaCommentAdapter;
import com.galdetec.welvitra.home.course.adpter.TeaWordAdapter;
import com.galdetec.welvitra.home.webactivity.WebGuideActivity;
import com.galdetec.welvitra.home.webactivity.bean.WebUrl;
import com.galdetec.welvitra.home.webactivity.bean.WordState;
import com.galdetec.welvitra.my.reservation.EvaluateActivity;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.BitmapUtil;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.elbelix.etthree.utils.StorageUtil;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.views.HandleBridgeWebView;
import com.galdetec.welvitra.views.RadarView;
import com.galdetec.welvitra.views.ToastFragment;
import com.galdetec.welvitra.views.tagflow.FlowLayout;
import com.galdetec.welvitra.views.tagflow.TagAdapter;
import com.galdetec.welvitra.views.tagflow.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@SuppressLint("ValidFragment")
public class CourseDetailsFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    public static final String TAG = "CourseDetailsFragment";
    /**
     * Argument keys that newInstance writes and onCreateView reads back; the page item and
     * knowledge flag default to 0 when absent.
     */
    public static final String ARG_LESSONID = "arg_lessonId";
    public static final String ARG_LESSON_STATE = "arg_lesson_state";
    public static final String ARG_PARTICIPATION = "arg_participation";
    public static final String ARG_PAGE_ITEM = "arg_page_item";
    /**
     * 是否有知识点
     */
    public static final String ARG_IS_KNOWLEDGE = "is_knowledge";
    /**
     * Message codes for mHandler, sent from the recording search thread in onClick.
     */
    private static final int MSG_NO_RECORD_FILE = 1;
    private static final int MSG_SERACH_OVER = 2;
    private ActivityCourseDetailsBinding mBinding;
    private CourseDetailTotalPerformanceBinding performanceBinding;
    private CourseDetailTeacherCommentBinding teacherCommentBinding;
    private CourseDetailMyEvaluateBinding evaluateBinding;
    private ToastFragment toastFragment;
    private LinearLayout goEvaluate;
    private RecyclerView soundListView;
    private RecyclerView vocabularyListView;
    private RecyclerView syntaxListView;
    private RecyclerView performanceListView;
    private RecyclerView performanceWordListView;
    private TextView mNoErrorTv;
    private RadarView mRadarView;
    private LinearLayout mAdviceLayout;
    private ClassRankViewModle classRankViewModle;
    private ViewPager viewPager;
    private CardPagerAdapter cardPagerAdapter;
    private HandleBridgeWebView mTeaCommentWebView;
    private HandleBridgeWebView mErrorwordsWebView;
    private RelativeLayout nonetworkLayout;
    private RelativeLayout nonetworkLayout2;
    /**
     * mTeacherName and mCourseStartTime are filled from the class-rank result and joined with
     * mLessonId to build the recording file name that onClick searches for.
     */
    private String mLessonId;
    private String mTeacherName;
    private String mCourseStartTime;
    private TagFlowLayout mFlowLayout;
    private TagAdapter<String> mAdapter;
    private List<String> mListVals;
    /**
     * Positions in mListVals to show as selected in the tag flow layout; showStudentComment fills
     * it.
     */
    private HashSet<Integer> selectIndex;
    private int mCount;
    private int mLessonState;
    /**
     * Stays -1 only if the fragment has no arguments; otherwise onCreateView overwrites it.
     */
    private int mParticipation = -1;
    /**
     * Index of the pager page to show first; initViews applies it through setCurrentItem.
     */
    private int mPageItem = 0;
    /**
     * When 1, page 1 is titled as a knowledge-point page and handleDataVersion3 loads the
     * knowledge-point list into its web view.
     */
    private int mIsKnowLedge = 0;
    /**
     * Request codes that onActivityResult uses to tell the evaluation screen's result from the web
     * guide screen's result.
     */
    public static final int REQUEST_EVALUATE_CODE = 0;
    public static final int REQUEST_GO_NEW_WEB_CODE = 1;
    /**
     * Null until getRecordPath parses a release time. It then holds the recording directory
     * relative to the resource root, and the search thread replaces it with the full file path
     * once the file is found.
     */
    private String mRecordPath;
    /**
     * A no-argument Handler runs messages on the looper of the thread that builds the fragment, so
     * the background search thread can hide the loading dialog and show toasts through it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // This case has no break, so after the toast it falls into the next case and also
                // hides the loading indicator.
                case MSG_NO_RECORD_FILE:
                    Toast.makeText(getActivity(), "这节课没有录像哦~", Toast.LENGTH_SHORT).show();
                case MSG_SERACH_OVER:
                    showLoadingIndicator(false);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Packs all five options into the argument bundle so they survive fragment re-creation;
     * onCreateView unpacks them.
     */
    public static CourseDetailsFragment newInstance(String lessonId, int lessonState, int participation, int pageItem, int isKnowledge) {
        Bundle args = new Bundle();
        args.putString(ARG_LESSONID, lessonId);
        args.putInt(ARG_LESSON_STATE, lessonState);
        args.putInt(ARG_PARTICIPATION, participation);
        args.putInt(ARG_PAGE_ITEM, pageItem);
        args.putInt(ARG_IS_KNOWLEDGE, isKnowledge);
        final CourseDetailsFragment fragment = new CourseDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean refreshErrWebView = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained here so the view model already exists when onStart and onActivityResult request
        // data through getClassRankAndComment.
        classRankViewModle = Injection.obtainClassRankViewModle(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("TestLog", "onStart");
        // Runs on every start, so coming back to this screen fetches the rank and comment data
        // again; each call observes new LiveData tied to this fragment's lifecycle.
        getClassRankAndComment();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_course_details, container, false);
        // Binding the inflated root gives the header fields (class way, materials, package,
        // release time, teacher) that showClassRank sets.
        this.mBinding = DataBindingUtil.bind(root);
        Bundle arg = getArguments();
        if (arg != null) {
            mLessonId = arg.getString(ARG_LESSONID);
            mLessonState = arg.getInt(ARG_LESSON_STATE);
            mParticipation = arg.getInt(ARG_PARTICIPATION);
            mPageItem = arg.getInt(ARG_PAGE_ITEM, 0);
            mIsKnowLedge = arg.getInt(ARG_IS_KNOWLEDGE, 0);
            EtLog.d(TAG, "onCreateView: mParticipation: " + mParticipation);
        }

        // Both collections must exist before any data callback reaches showStudentComment, which
        // clears and refills them.
        mListVals = new ArrayList<>();
        selectIndex = new HashSet<>();

        initViews(root);

        return root;
    }

    /**
     * Styles the shared header and sends its back, share and recording taps to onClick, then
     * builds the three pager pages. Page 0 holds the radar chart, the performance list and
     * mTeaCommentWebView; page 1 holds the three error lists, the word list and
     * mErrorwordsWebView; page 2 holds the rating bar, the tag layout and the evaluate button.
     * Each web page has a no-network layout whose refresh button reloads its web view and shows it
     * again.
     */
    protected void initViews(View view) {
        view.findViewById(R.id.layout_header_public).setBackgroundResource(R.drawable.bg_round_corner_4dp_gradient2_l2r);
        view.findViewById(R.id.view_shadow).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_header_tab1)).setText(R.string.text_course_details);
        ((TextView) view.findViewById(R.id.tv_header_tab1)).setTextColor(getResources().getColor(R.color.colorText_white));
        view.findViewById(R.id.tv_header_tab2).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.iv_left)).setImageResource(R.drawable.header_public_back_white);
        ((ImageView) view.findViewById(R.id.iv_right)).setImageResource(R.drawable.header_public_share_white);
        view.findViewById(R.id.iv_right).setOnClickListener(this);
        view.findViewById(R.id.linearLayout_header_public_back).setOnClickListener(this);
        view.findViewById(R.id.rlRecoder).setOnClickListener(this);
        this.viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.course_detail_total_performance, viewPager, false);
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.course_detail_teacher_comment, viewPager, false);
        TextView textView2 = (TextView) view2.findViewById(R.id.textView2);
        // With the knowledge flag set, the title of page 1 changes to match the knowledge-point
        // page it will load.
        if (mIsKnowLedge == 1) {
            textView2.setText("知识点");
        }
        View view3 = LayoutInflater.from(getActivity()).inflate(R.layout.course_detail_my_evaluate, viewPager, false);

        // mTeaCommentWebView comes from the performance page and mErrorwordsWebView from the
        // teacher-comment page; handleDataVersion3 loads both, and their no-network layouts are
        // nonetworkLayout and nonetworkLayout2 in the same order.
        mTeaCommentWebView = (HandleBridgeWebView) view1.findViewById(R.id.webView);
        mErrorwordsWebView = (HandleBridgeWebView) view2.findViewById(R.id.webView);
        nonetworkLayout = (RelativeLayout) view1.findViewById(R.id.noNetworkViewLayout);
        nonetworkLayout2 = (RelativeLayout) view2.findViewById(R.id.noNetworkViewLayout);
        view1.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTeaCommentWebView.reload();
                nonetworkLayout.setVisibility(View.GONE);
                mTeaCommentWebView.setVisibility(View.VISIBLE);
            }
        });
        view2.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mErrorwordsWebView.reload();
                nonetworkLayout2.setVisibility(View.GONE);
                mErrorwordsWebView.setVisibility(View.VISIBLE);
            }
        });
        initListView(view2);
        mFlowLayout= (TagFlowLayout) view3.findViewById(R.id.tagLayout);

        // Binding the already inflated page views means the binding fields and the findViewById
        // references above point at the same view objects.
        performanceBinding = DataBindingUtil.bind(view1);
        teacherCommentBinding = DataBindingUtil.bind(view2);
        evaluateBinding=DataBindingUtil.bind(view3);
        // The rating starts at zero stars until showStudentComment sets the star count from a
        // ticked tag.
        evaluateBinding.ratingBar.setStar(0);
        goEvaluate=evaluateBinding.goEvaluate;
        goEvaluate.setOnClickListener(this);
        performanceListView = performanceBinding.performanceList;
        performanceListView.setHasFixedSize(true);
        performanceListView.setNestedScrollingEnabled(false);
        performanceWordListView = teacherCommentBinding.wordListView;
        performanceWordListView.setHasFixedSize(true);
        performanceWordListView.setNestedScrollingEnabled(false);
        mNoErrorTv = this.teacherCommentBinding.noErrorTv;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        performanceListView.setLayoutManager(layoutManager);
        performanceWordListView.setLayoutManager(layoutManager2);
        mRadarView = (RadarView) view1.findViewById(R.id.radarView);
        mAdviceLayout = performanceBinding.adviceLayout;
        // The adapter receives the three page roots cast to CardView, so each page layout's root
        // must be a CardView or these casts throw ClassCastException.
        List<CardView> cardViews = new ArrayList<>();
        cardViews.add((CardView)view1);
        cardViews.add((CardView)view2);
        cardViews.add((CardView)view3);
        cardPagerAdapter = new CardPagerAdapter(cardViews);
        this.viewPager.setAdapter(cardPagerAdapter);
        // The 18dp gap between pages is converted to pixels for the current screen; at a density
        // of 2.0 it becomes 36 px.
        int px = ScreenUtil.dip2px(getActivity(), 18);
        this.viewPager.setPageMargin(px);
        // With three pages, an offscreen limit of 2 keeps every page attached whichever one is
        // shown, so the web views keep their loaded content while the user swipes.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells the page in mErrorwordsWebView, through its "webviewLifecycle" bridge
                // handler, which page is now shown: state 3 when page 1 (its own page) is selected
                // and 4 for any other page. No reply callback is given.
                WordState webViewState = new WordState();
                if (position == 1) {
                    webViewState.setState(3);
                } else {
                    webViewState.setState(4);
                }
                String data = new Gson().toJson(webViewState);
                if (mErrorwordsWebView != null) {
                    mErrorwordsWebView.callHandler("webviewLifecycle", data, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the page passed as ARG_PAGE_ITEM, or page 0 by default.
        this.viewPager.setCurrentItem(mPageItem);
    }

    /**
     * Sets up the sound, vocabulary and syntax lists of page 1, which handleDataVersion1 fills.
     * Nested scrolling is turned off so the lists don't take part in nested scrolling with the
     * page's container. Only the vocabulary and syntax lists get divider lines.
     */
    private void initListView(View view) {
        soundListView = (RecyclerView) view.findViewById(R.id.soundListView);
        vocabularyListView = (RecyclerView) view.findViewById(R.id.vocabularyListView);
        syntaxListView = (RecyclerView) view.findViewById(R.id.syntaxListView);
        soundListView.setHasFixedSize(true);
        vocabularyListView.setHasFixedSize(true);
        syntaxListView.setHasFixedSize(true);
        soundListView.setNestedScrollingEnabled(false);
        vocabularyListView.setNestedScrollingEnabled(false);
        syntaxListView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        soundListView.setLayoutManager(layoutManager);
        vocabularyListView.setLayoutManager(layoutManager2);
        syntaxListView.setLayoutManager(layoutManager3);
        vocabularyListView.addItemDecoration(new SimpleDividerDecoration(getActivity()));
        syntaxListView.addItemDecoration(new SimpleDividerDecoration(getActivity()));
    }

    /**
     * Prepares the page 1 web view. The cache is turned off so every load fetches the page again.
     * When the handle client reports true, the web view is hidden behind nonetworkLayout2, and
     * false brings it back. The page can ask to open a link through the "createNewWebView" bridge
     * handler.
     */
    private void setupWebView2(final HandleBridgeWebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHandleClient(new HandleBridgeWebView.HandleClient() {
            @Override
            public void handle(boolean b) {
                EtLog.d(TAG, "url = setHandleClient b:" + b);
                if (b) {
                    nonetworkLayout2.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                } else {
                    nonetworkLayout2.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.registerHandler("createNewWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebUrl webUrl;
                try {
                    // A malformed or empty JSON payload ends the handler without opening anything;
                    // syntax errors are only printed.
                    webUrl = new Gson().fromJson(data, WebUrl.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                if (webUrl == null) {
                    return;
                }
                String url = webUrl.getLinkHref();
                Intent intent = new Intent(getActivity(), WebGuideActivity.class);
                intent.putExtra("jump_url_f", url);
                // Started for a result so that onActivityResult can reload this web view when the
                // guide screen returns RESULT_OK.
                startActivityForResult(intent, REQUEST_GO_NEW_WEB_CODE);
            }
        });
        EtLog.d(TAG, "url =" + url);
        webView.loadUrl(url);
    }

    /**
     * Page 0 counterpart of setupWebView2: the same visibility toggling with nonetworkLayout, but
     * it keeps the default cache mode and registers no bridge handler.
     */
    private void setupWebView(final HandleBridgeWebView webView, String url) {
        webView.setHandleClient(new HandleBridgeWebView.HandleClient() {
            @Override
            public void handle(boolean b) {
                EtLog.d(TAG, "url = setHandleClient b:" + b);
                if (b) {
                    webView.setVisibility(View.GONE);
                    nonetworkLayout.setVisibility(View.VISIBLE);
                } else {
                    nonetworkLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });
        EtLog.d(TAG, "url =" + url);
        webView.loadUrl(url);
    }


    /**
     * Shows only the ticked tags, all of them selected. For tags [A ticked, B not ticked, C
     * ticked], mListVals becomes [A, C] and selectIndex holds {0, 1}. The star count and rank text
     * come from the last ticked tag, here C. A null tag list leaves the page unchanged.
     */
    public void showStudentComment(StudentCommentList studentCommentList) {
        List<StudentComment> evaluationTagList=studentCommentList.getEvaluationTagList();
        if(evaluationTagList==null)return;
        mListVals.clear();
        mCount=0;
        int ranknum=0;
        for(int i=0;i<evaluationTagList.size();i++){
            StudentComment studentComment=evaluationTagList.get(i);
            if(studentComment.getIsTick()==1){
                // mCount is the position the ticked tag will take in mListVals, so each index
                // added here lines up with the label added two lines below.
                selectIndex.add(mCount);
                mCount++;
                mListVals.add(studentComment.getCnName());
                ranknum=studentComment.getStarNum();
                evaluateBinding.setStudentRank(studentComment.getEvaluation());
            }
        }
        // Zero stars remain when no tag is ticked.
        evaluateBinding.ratingBar.setStar(ranknum);
        // The evaluate button is shown only while the lesson has not been evaluated yet.
        if(studentCommentList.isEvaluate()){
            evaluateBinding.goEvaluate.setVisibility(View.GONE);
        }else {
            evaluateBinding.goEvaluate.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on each call, inflating layout tv2 for every label.
        mAdapter = new TagAdapter<String>(mListVals) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tv2, mFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        };
        mFlowLayout.setAdapter(mAdapter);
        // Marks every shown tag as selected, using the indexes collected in the loop.
        mAdapter.setSelectedList(selectIndex);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_header_public_back:
                ActivityUtil.finish(getActivity());
                break;
            case R.id.iv_right:
                // Takes a screenshot of the activity without the status bar, saves it as share.jpg
                // in the screenshot directory, and shares that file.
                Bitmap bitmap = ScreenUtil.snapShotWithoutStatusBar(getActivity());
                String path = StorageUtil.getExternalDirectoryScreenshot(getActivity());
                BitmapUtil.saveBitmap(bitmap, path + "/share.jpg");
                share("share", Uri.fromFile(new File(path + "/share.jpg")));
                break;
            case R.id.rlRecoder:
                // mRecordPath stays null until showClassRank has passed a well-formed release time
                // to getRecordPath, so a tap made before that only shows a toast.
                if (mRecordPath == null) {
                    Toast.makeText(getActivity(), "获取录像文件路径失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.showLoadingIndicator(true);
                // The directory scan runs off the main thread; every outcome reaches the UI
                // through mHandler, which hides the loading indicator that was shown just above.
                new Thread() {
                    public void run() {
                        // Resource root plus the relative directory from getRecordPath; if it
                        // doesn't exist, the toast message also hides the indicator.
                        File etOneResourcePath = new File(StorageUtil.getEtOneResourcePath(getActivity(), "etone") + mRecordPath);
                        if (!etOneResourcePath.exists()) {
                            mHandler.sendEmptyMessage(MSG_NO_RECORD_FILE);
                            return;
                        }
                        // For teacher T, start time hh.mm.ss and lesson L this is
                        // T_hh.mm.ss_L.rec, compared below without regard to case.
                        final String recordFileName = mTeacherName + "_" + mCourseStartTime + "_" + mLessonId + ".rec";
                        EtLog.d("getRecordPath", "getRecordPath mRecordPath = " + mRecordPath);
                        EtLog.d("getRecordPath", "getRecordPath recordFileName = " + recordFileName);
                        File[] listFiles = etOneResourcePath.listFiles();
                        // listFiles returns null when the path is not a directory or cannot be
                        // read, which is reported the same way as a missing directory.
                        if (listFiles == null) {
                            mHandler.sendEmptyMessage(MSG_NO_RECORD_FILE);
                            return;
                        }
                        boolean isFind = false;
                        for (File f : listFiles) {
                            if (f.getName().equalsIgnoreCase(recordFileName)) {
                                // mRecordPath now becomes the full file path, which is passed to
                                // the player below.
                                mRecordPath = StorageUtil.getEtOneResourcePath(getActivity(), "etone") + mRecordPath + "/" + recordFileName;
                                isFind = true;
                                break;
                            }
                        }
                        // Hides the indicator before either opening the player or reporting that
                        // no file was found.
                        mHandler.sendEmptyMessage(MSG_SERACH_OVER);
                        if (isFind) {
                            try {
                                Intent intent = new Intent(getActivity(), EtMediaRoom.class);
                                // A lesson id that isn't numeric makes parseLong throw; the catch
                                // block then ends the attempt without opening the player or
                                // showing a message.
                                intent.putExtra("course_id", Long.parseLong(mLessonId));
                                intent.putExtra("room_type", EtMediaRoom.ROOM_TYPE_RECORD);
                                intent.putExtra("record_path", mRecordPath);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                            // The toast message hides the indicator a second time, which has no
                            // further effect.
                            mHandler.sendEmptyMessage(MSG_NO_RECORD_FILE);
                        }
                    }
                }.start();
                break;
            case R.id.goEvaluate:
                startEvaluateActivity(mLessonId);
                      break;
        }
    }
    /**
     * Opens the evaluation screen for this lesson with a slide-in animation; the result comes back
     * to onActivityResult under REQUEST_EVALUATE_CODE.
     */
    public void startEvaluateActivity(String lessonId) {
        Intent intent = new Intent(getActivity(), EvaluateActivity.class);
        intent.putExtra(EvaluateActivity.EXTRA_LESSONID,lessonId);
        startActivityForResult(intent, REQUEST_EVALUATE_CODE);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TestLog", "onActivityResult requestCode : " + requestCode + ",resultCode : " + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EVALUATE_CODE:
                    goEvaluate.setVisibility(View.GONE);
                    getClassRankAndComment();
                    break;
                case REQUEST_GO_NEW_WEB_CODE:
                    mErrorwordsWebView.reload();
                    break;
            }
        }
    }

    /**
     * Sends two separate requests, both with the saved person token and the lesson id: one for the
     * class rank and one for the student's evaluation tags. SUCCESS hands the data to
     * showClassRank or showStudentComment, ERROR shows the resource message as a toast, and any
     * other status is ignored.
     */
    private void getClassRankAndComment(){
        classRankViewModle.getClassRank(PreferenceHelper.getPersonToken(getActivity()), mLessonId).observe(this, new Observer<Resource<Object>>() {
            @Override
            public void onChanged(@Nullable Resource<Object> resource) {
                Status status = resource.status;
                switch (status) {
                    case SUCCESS:
                        showClassRank(resource.data);
                        break;
                    case ERROR:
                        showMessage(resource.message);
                        break;
                    default:
                        break;
                }
            }
        });
        classRankViewModle.showStudentComment(PreferenceHelper.getPersonToken(getActivity()), mLessonId).observe(this, new Observer<Resource<StudentCommentList>>() {
            @Override
            public void onChanged(@Nullable Resource<StudentCommentList> resource) {
                Status status = resource.status;
                switch (status) {
                    case SUCCESS:
                        showStudentComment(resource.data);
                        break;
                    case ERROR:
                        showMessage(resource.message);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * With a URI, the intent shares an image stream and also puts the text in an sms_body extra;
     * without one, it shares plain text. The text is set in both cases, and the chooser lets the
     * user pick the target app.
     */
    private void share(String msg, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            intent.putExtra("sms_body", msg);
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    public void showMessage(String message) {
        MyToast.showMessage(getActivity(), message);
    }

    /**
     * Each call with true creates and shows a new dialog; false dismisses only the most recently
     * created one. dismissAllowingStateLoss lets the dismissal go through even after the activity
     * has saved its state.
     */
    public void showLoadingIndicator(boolean active) {
        if (active) {
            toastFragment = ToastFragment.newInstance("");
            toastFragment.show(getActivity().getSupportFragmentManager());
        } else {
            if (toastFragment != null) {
                toastFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Fills the header from either of two result types. A ClassCourseRank leads to version 1 or
     * version 3 content, and a Performance leads to version 2. Null shows an error toast; any
     * other type is ignored.
     */
    public void showClassRank(Object obj) {
        if (obj == null) {
            Toast.makeText(getActivity(), "获取数据错误，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (obj instanceof ClassCourseRank) {
            ClassCourseRank classCourseRank = (ClassCourseRank) obj;
            mTeacherName = classCourseRank.getTeacherLogin();
            mBinding.setClassWay(classCourseRank.getClassWay());
            mBinding.setMaterialsName(classCourseRank.getMaterialsName());
            mBinding.setPackageName(classCourseRank.getPackageName());
            mBinding.setReleaseTime(classCourseRank.getReleaseTime());
            mBinding.setTeacherLogin(mTeacherName);
            mBinding.executePendingBindings();
            // A positive participation value makes both pages web pages (version 3); otherwise the
            // native version 1 layout is drawn from this object.
            if(classCourseRank.getParticipation()>0){
                handleDataVersion3();
            }else{
                handleDataVersion1(classCourseRank);
            }
            // The rating bar on page 2 is display only.
            evaluateBinding.ratingBar.setClickable(false);
            evaluateBinding.executePendingBindings();
            // Derives mCourseStartTime and mRecordPath from the release time so that the recording
            // row can find the file.
            getRecordPath(classCourseRank.getReleaseTime());
        } else if (obj instanceof Performance) {
            Performance performance = (Performance) obj;
            mTeacherName = performance.getTeacherLogin();
            mBinding.setClassWay(performance.getClassWay());
            mBinding.setMaterialsName(performance.getMaterialsName());
            mBinding.setPackageName(performance.getPackageName());
            mBinding.setReleaseTime(performance.getReleaseTime());
            mBinding.setTeacherLogin(mTeacherName);
            mBinding.executePendingBindings();
            handleDataVersion2(performance);
            evaluateBinding.ratingBar.setClickable(false);
            evaluateBinding.executePendingBindings();
            getRecordPath(performance.getReleaseTime());
        }
    }

    /**
     * 处理版本一的评语数据
     */
    private void handleDataVersion1(ClassCourseRank classCourseRank) {
        // The page has no data only when both participation and the composite score are 0;
        // otherwise the radar chart is drawn.
        int composite = classCourseRank.getComposite();
        if (classCourseRank.getParticipation() == 0 && composite == 0) {
            performanceBinding.setHasData(false);
        } else {
            int listen = Integer.valueOf(classCourseRank.getListenLevel()).intValue();
            // Each level is multiplied by 20 before plotting, so a level of 3 plots as 60. The
            // axes are, in order, listening, spoken, accurate, syntax, vocabulary and
            // pronunciation.
            int[] ints = {listen * 20, classCourseRank.getSpokenLevel() * 20, classCourseRank.getAccurateLevel() * 20, classCourseRank.getSyntaxLevel() * 20, classCourseRank.getVocabularyLevel() * 20, classCourseRank.getPronunciationLevel() * 20};
            mRadarView.setData(ints);
            mRadarView.invalidate();
            performanceBinding.setHasData(true);
        }
        performanceBinding.setVersionType(1);
        performanceBinding.setStarNum(composite);
        performanceBinding.executePendingBindings();
        // A null list marks page 1 as empty. An empty but non-null list still counts as data, and
        // each section then falls back to its rank text.
        List<PersonError> personErrorList = classCourseRank.getPersonErrorList();
        if (personErrorList == null) {
            teacherCommentBinding.setHasData(false);
        } else {
            teacherCommentBinding.setHasData(true);
            List<PersonError> soundList = new ArrayList<>();
            List<PersonError> vocabList = new ArrayList<>();
            List<PersonError> syntaxList = new ArrayList<>();
            for (PersonError personError : personErrorList) {
                String errorType = personError.getErrorType();
                // Error type "2" goes to the sound list, "3" to vocabulary and "1" to syntax; any
                // other type is left out.
                if ("2".equals(errorType)) {
                    soundList.add(personError);
                } else if ("3".equals(errorType)) {
                    vocabList.add(personError);
                } else if ("1".equals(errorType)) {
                    syntaxList.add(personError);
                }
            }
            if (soundList.size() > 0) {
                TeaCommentAdapter teaCommentAdapter = new TeaCommentAdapter(getActivity(), R.layout.item_tea_comment2, soundList);
                soundListView.setAdapter(teaCommentAdapter);
                teaCommentAdapter.notifyDataSetChanged();
            } else {
                // With no errors in a section, that section shows the rank text from the result
                // instead of a list.
                teacherCommentBinding.pronunciationRankTv.setText(classCourseRank.getPronunciationRank());
            }
            if (vocabList.size() > 0) {
                TeaCommentAdapter teaCommentAdapter = new TeaCommentAdapter(getActivity(), R.layout.item_tea_comment2, vocabList);
                vocabularyListView.setAdapter(teaCommentAdapter);
            } else {
                teacherCommentBinding.vocabularyRankTv.setText(classCourseRank.getVocabularyRank());
            }
            if (syntaxList.size() > 0) {
                TeaCommentAdapter teaCommentAdapter = new TeaCommentAdapter(getActivity(), R.layout.item_tea_comment2, syntaxList);
                syntaxListView.setAdapter(teaCommentAdapter);
            } else {
                teacherCommentBinding.syntaxRankTv.setText(classCourseRank.getSyntaxRank());
            }
        }
        teacherCommentBinding.setVersionType(1);
        teacherCommentBinding.setClassRank(classCourseRank);
        teacherCommentBinding.executePendingBindings();
    }

    /**
     * Renders both pages as web pages built from the saved token and the lesson id. Page 0 loads
     * the teacher-evaluation page with showtype 2. Page 1 loads either the knowledge-point list,
     * when mIsKnowLedge is 1, or the same evaluation page with showtype 1. Both bindings are
     * marked as having data.
     */
    private void handleDataVersion3() {
        String token = PreferenceHelper.getPersonToken(getActivity());
        String url = "?tokenString="+token+"&lessonid="+mLessonId;
        setupWebView(mTeaCommentWebView, "https://m.school.example/wxapp/#/teaeva2"+url+"&showtype=2");
        if (mIsKnowLedge == 1) {
            setupWebView2(mErrorwordsWebView, "https://www.school.example/testPaper/#/app/KnowledgePoint/list"+"?tokenString="+token+"&lessonId="+mLessonId);
        }else {
            setupWebView2(mErrorwordsWebView, "https://m.school.example/wxapp/#/teaeva2"+url+"&showtype=1");
        }
        performanceBinding.setVersionType(3);
        performanceBinding.setHasData(true);
        teacherCommentBinding.setVersionType(3);
        teacherCommentBinding.setHasData(true);
        performanceBinding.executePendingBindings();
        teacherCommentBinding.executePendingBindings();

    }

    /**
     * 处理版本二的评语数据
     */
    private void handleDataVersion2(Performance performance) {
        // Zero stars marks page 0 as empty. A null comment list leaves the list adapter unchanged
        // while still marking the page as having data.
        int starNum = performance.getStarNum();
        if (starNum == 0) {
            performanceBinding.setHasData(false);
        } else {
            performanceBinding.setHasData(true);
            List<Comment> comments = performance.getPerformance();
            if (comments != null) {
                TCommentAdapter adapter = new TCommentAdapter(getActivity(), R.layout.item_t_comment, comments);
                performanceListView.setAdapter(adapter);
            }
        }
        performanceBinding.setVersionType(2);
        performanceBinding.setStarNum(starNum);
        performanceBinding.executePendingBindings();
        // Page 1 shows the word list whenever the mistake list is non-null, even if it is empty.
        List<Mistake> mistakes = performance.getMistakes();
        if (mistakes != null) {
            this.teacherCommentBinding.setHasData(true);
            TeaWordAdapter teaWordAdapter = new TeaWordAdapter(getActivity(), R.layout.item_word_comment, mistakes);
            performanceWordListView.setAdapter(teaWordAdapter);
        } else {
            this.teacherCommentBinding.setHasData(false);
        }
        this.teacherCommentBinding.setVersionType(2);
        this.teacherCommentBinding.executePendingBindings();
    }

    /**
     * For a release time of the form YYYY-MM-DD hh:mm:ss, mCourseStartTime becomes hh.mm.ss and
     * mRecordPath becomes /record/<login>/YYYYyear/MMmonth/DDday. Input that is empty or has no
     * space leaves both fields unchanged.
     */
    private void getRecordPath(String releaseTime) {
        if (TextUtils.isEmpty(releaseTime)) return;
        String[] timeArr = releaseTime.split(" ");
        if (timeArr == null || timeArr.length < 2) return;
        String[] split = timeArr[0].split("-");//获取开课的日期
        // mCourseStartTime is set before the date is checked, so a date with fewer than three
        // parts still updates it but leaves mRecordPath as it was.
        mCourseStartTime = timeArr[1].replace(":", ".");
        StringBuilder builder = new StringBuilder();
        if (split == null || split.length < 3) return;
        // Appends the year, month and day parts in order; any date parts after the third are
        // ignored.
        for (int i = 0; i < split.length; i++) {
            switch (i) {
                case 0:
                    builder.append(split[0]).append("year/");
                    break;
                case 1:
                    builder.append(split[1]).append("month/");
                    break;
                case 2:
                    builder.append(split[2]).append("day");
                    break;
            }
        }
        // Recordings are grouped under the saved login name, then by date.
        mRecordPath = "/record/" + PreferenceHelper.getLoginName(getActivity()) + "/" + builder.toString();
    }

    /**
     * 列表项之间的分割线
     */
    private class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

        /**
         * Paint in the light-gray background color, used for every divider line.
         */
        private Paint dividerPaint;
        /**
         * Height of each divider in pixels.
         */
        private int dividerHeight;

        /**
         * The color is read from the given context's resources.
         */
        public SimpleDividerDecoration(Context context) {
            dividerPaint = new Paint();
            dividerPaint.setColor(context.getResources().getColor(R.color.colorBackground_lightGray));
            dividerHeight = 1;
        }

        /**
         * Reserves a 1 px gap below every item, including the last one.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = dividerHeight;
        }

        /**
         * Draws each divider at the top edge of a child, which falls in the gap reserved below the
         * child before it. Skipping child 0 keeps a line from being drawn above the first visible
         * item, and the gap under the last item stays blank.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            for (int i = 0; i < childCount; i++) {
                if (i == 0) {
                    continue;
                }
                View view = parent.getChildAt(i);
                float top = view.getTop();
                float bottom = top + dividerHeight;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
