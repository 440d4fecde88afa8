/*
 * Lets a user rate a lesson with stars, pick comment tags and leave text, then submits the
 * evaluation. Each star change the user makes fetches the tags for that star count through the
 * class view model and rebuilds the tag flow layout. Each tag click rebuilds the list of selected
 * tag ids and the comma-separated string sent on submit. Submit checks the lesson id, the tags and
 * the suggestion rule, posts the evaluation, and on success shows a points dialog, then after two
 * seconds closes the screen and posts the lesson id on the RxBus.
 */
package com.galdetec.welvitra.my.reservation;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.willy.ratingbar.ScaleRatingBar;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.ClassSimpleInfo;
import com.galdetec.welvitra.bean.EvaluateBean;
import com.galdetec.welvitra.bean.StudentComment;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.ClassViewModle;
import com.galdetec.welvitra.databinding.ActivityEvaluateBinding;
import com.galdetec.welvitra.fragments.LoadDialog;
import com.galdetec.welvitra.fragments.PointFragment;
import com.galdetec.welvitra.interfaces.NoDoubleClickListener;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.views.RatingBar;
import com.galdetec.welvitra.views.tagflow.FlowLayout;
import com.galdetec.welvitra.views.tagflow.TagAdapter;
import com.galdetec.welvitra.views.tagflow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EvaluateFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    public static final String TAG = "EvaluateFragment";
    public static final String ARG_FROMFRAGMENT = "arg_from_fragment";
    public static final String ARG_LESSONID = "arg_lessonId";
    public static final String ARG_POS = "arg_pos";
    public static final String ARG_CLASSINFO = "arg_classInfo";

    private LinearLayout mLayoutBack;
    private LinearLayout rightLayout;
    private TextView mTitle;
    private TextView mTitleRight;
    private View mSubmit;
    private EditText mContent;
    private int mFromFragment;
    private String mLessonId;
    private TextView mStarDescription;
    private RatingBar mRatingBar2;
    /**
     * Star count chosen by the user; it starts at 1 and is rolled back to mSelectRateCount when a
     * tag fetch fails.
     */
    private int mRatingCount = 1;
    /**
     * Star count of the last successful tag fetch, used as the rollback value; it is 0 until the
     * first success.
     */
    private int mSelectRateCount = 0;
    private TagFlowLayout mTagFlowLayout;
    private TagAdapter<String> mAdapter;
    private List<String> mListVals;
    /**
     * Tag ids in the same order as mListVals, so one layout position indexes both lists.
     */
    private final ArrayList<Integer> idList = new ArrayList<>();
    /**
     * Ids, not positions, of the currently selected tags, rebuilt from the layout on every tag
     * click.
     */
    private final ArrayList<Integer> selectedList = new ArrayList<>();
    private ScaleRatingBar mRatingBar;
    /**
     * Comma-separated selected ids with no spaces, e.g. "3,7"; null or empty means no tag is
     * chosen and blocks submit.
     */
    private String tagIds;
    private ImageView mTagBlank;
    private ActivityEvaluateBinding mBinding;
    /**
     * Set only in the rating callback, so it stays false until the user changes the stars.
     */
    private boolean lessThan3;
    private ClassSimpleInfo mInfo;
    private ClassViewModle classViewModle;
    private LoadDialog eDialog;
    private PointFragment fragment;
    /**
     * Holds a tag id, not a position: the id of the last tag in the current list, refreshed on
     * each tag click.
     */
    private int otherIndex;


    /**
     * Packs the lesson id and the caller flag into the arguments; a flag of 1 makes initViews
     * apply the status bar fix.
     */
    public static EvaluateFragment newInstance(String lessonId, int fromFragment) {
        EvaluateFragment fragment = new EvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_LESSONID, lessonId);
        bundle.putInt(ARG_FROMFRAGMENT, fromFragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before the view is built because both the rating callback and the submit path
        // use it.
        classViewModle = Injection.obtainClassViewModle((getActivity()));
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLessonId = bundle.getString(ARG_LESSONID);
            mFromFragment = bundle.getInt(ARG_FROMFRAGMENT);
            mInfo = bundle.getParcelable(ARG_CLASSINFO);
        }
        mListVals = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_evaluate, container, false);
        // Binds the view that was already inflated, so the binding fields and the findViewById
        // lookups refer to the same widgets.
        mBinding = DataBindingUtil.bind(view);
        initViews(view);
        // The wrapper returned by attachToSwipeBack, not the inflated view, becomes the fragment's
        // root.
        return attachToSwipeBack(view);
    }

    private void initViews(View view) {
        if (mFromFragment == 1) {
            fixStatusBar(view);
        }

        mLayoutBack = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mLayoutBack.setOnClickListener(this);

        mTitle = (TextView) view.findViewById(R.id.tv_header_tab1);
        mTitle.setText(R.string.text_evaluate);

        mStarDescription = mBinding.starDes;
        mTagBlank = mBinding.tagBlank;

        mTagFlowLayout = mBinding.tagLayout;

        mSubmit = mBinding.submit;
        // Submit goes through setEvaluate, which validates before any network call.
        mSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setEvaluate();
            }
        });

        mContent = mBinding.content;

        mRatingBar2 = mBinding.ratingBar2;
        mRatingBar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount, boolean fromUser) {
                //获取点亮的星星数
                if (fromUser) {
                    // Fractional ratings are truncated, e.g. 3.5 becomes 3.
                    mRatingCount = (int) ratingCount;
                    showLoadingIndicator(true);
                    String token = PreferenceHelper.getPersonToken(getActivity());
                    // Tags depend on the star count, so each new rating fetches a fresh tag set
                    // for that count.
                    classViewModle.showCommentTag(token,
                            mRatingCount).observe(EvaluateFragment.this, new Observer<Resource<List<StudentComment>>>() {
                        @Override
                        public void onChanged(@Nullable Resource<List<StudentComment>> listResource) {
                            // On success the new count becomes the rollback value and the tags are
                            // rebuilt. On error the count and the bar return to the last
                            // successful value, e.g. moving from 4 stars to 2 and failing restores
                            // 4.
                            if (listResource.status == Status.SUCCESS) {
                                mSelectRateCount = mRatingCount;
                                showComentTag(listResource.data);

                            } else if (listResource.status == Status.ERROR) {
                                mRatingCount = mSelectRateCount;
                                mRatingBar2.setStar(mSelectRateCount, false);
                                showMessage(listResource.message);
                            }

                            // The text follows mRatingCount after any rollback; counts outside 1
                            // to 5, such as a rollback to the initial 0, clear it.
                            if (mRatingCount == 1) {
                                mStarDescription.setText("非常不满意");
                            } else if (mRatingCount == 2) {
                                mStarDescription.setText("不太满意");
                            } else if (mRatingCount == 3) {
                                mStarDescription.setText("一般");
                            } else if (mRatingCount == 4) {
                                mStarDescription.setText("还算满意，我们会继续努力的！");
                            } else if (mRatingCount == 5) {
                                mStarDescription.setText("非常满意");
                            } else {
                                mStarDescription.setText("");
                            }

                            //是否小于等于3分
                            if (mRatingCount <= 3) {
                                lessThan3 = true;
                            } else {
                                lessThan3 = false;
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the header back layout is registered with this listener.
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
        }
    }

    /**
     * Checks in order the lesson id, at least one tag and the suggestion rule, and each failure
     * returns before any network call. The server then receives the lesson id, tag ids, text and
     * current star count.
     */
    private void setEvaluate() {
        // Returns silently when no lesson id came in the arguments.
        if (mLessonId == null) {
            return;
        }
        if (tagIds == null || "".equals(tagIds)) {
            MyToast.showToast(getActivity(), "请选择标签");
            return;
        }

        String content = mContent.getText().toString();

        // A suggestion is required only when the last tag is among the selected tags and the
        // rating is 3 or below.
        if (selectedList.contains(otherIndex) && lessThan3
                && content.length() == 0) {
            MyToast.showToast(getActivity(), "请留下您的建议");
            return;
        }

        showLoadingIndicator(true);
        String token = PreferenceHelper.getPersonToken(getActivity());
        // Sends mRatingCount, which is still 1 if the user never touched the stars.
        classViewModle.insertStudentEvaluationTag(token, mLessonId,
                tagIds, mContent.getText().toString(), mRatingCount).observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> stringResource) {
                // Only SUCCESS and ERROR are handled; any other status leaves the loading dialog
                // showing.
                if (stringResource.status == Status.SUCCESS) {
                    showEvaluateOk(stringResource.data);
                } else if (stringResource.status == Status.ERROR) {
                    showMessage(stringResource.message);
                }
            }
        });

    }

    /**
     * The data argument is not used; success is shown with a points dialog that stays up for 2000
     * ms before the screen closes.
     */
    public void showEvaluateOk(String data) {
        final PointFragment pointFragment = PointFragment.newInstance(1);
        // Kept in a field so the delayed runnable can dismiss it.
        fragment = pointFragment;
        pointFragment.show(getFragmentManager(), "");
        showLoadingIndicator(false);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may leave during the delay, and once the fragment is detached
                // getActivity can return null, so nothing runs.
                if (!isAdded()) {
                    return;
                }
                // Lets an activity started for a result know that an evaluation was saved.
                getActivity().setResult(Activity.RESULT_OK);

                if (fragment != null) {
                    fragment.dismissAllowingStateLoss();
                }

                backPress();

                EvaluateBean evaluateBean = new EvaluateBean();
                // mLessonId must be a decimal long string or Long.valueOf throws; RecordAdapter
                // passes String.valueOf of the lesson id.
                evaluateBean.setLessonId(Long.valueOf(mLessonId));
                RxBus.getInstance().post(evaluateBean);
            }
        }, 2000);

    }

    public void showClassInfo(ClassCourse classCourse) {
        mBinding.setClassInfo(classCourse);
    }

    /**
     * Rebuilds the tags for a new star count. A null or empty result returns after hiding the
     * loader, which leaves the previous tags and tagIds in place.
     */
    public void showComentTag(List<StudentComment> data) {
        showLoadingIndicator(false);
        if (data == null || data.size() == 0) {
            return;
        }

        mTagBlank.setVisibility(View.GONE);
        // Clearing tagIds forces a fresh tag click before submit, since the old ids may not exist
        // in the new set.
        tagIds = "";
        mListVals.clear();
        idList.clear();
        for (StudentComment tag : data) {
            mListVals.add(tag.getCnName());
            idList.add(tag.getId());
        }
        // Each tag view is inflated from R.layout.tv, and position i shows mListVals[i] and maps
        // to idList[i].
        mTagFlowLayout.setAdapter(mAdapter = new TagAdapter<String>(mListVals) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tv, mTagFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        });
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TextView content = (TextView) view;
                // The layout reports selected positions, and each one is mapped through idList to
                // a tag id.
                Set<Integer> selectedList = EvaluateFragment.this.mTagFlowLayout.getSelectedList();
                EvaluateFragment.this.selectedList.clear();
                for (Integer integer : selectedList) {
                    EvaluateFragment.this.selectedList.add(idList.get(integer));
                }
                // Strips the list brackets and spaces, e.g. [3, 7] becomes "3,7"; an empty
                // selection gives an empty string.
                tagIds = EvaluateFragment.this.selectedList.toString().substring(1, EvaluateFragment.this.selectedList.toString().length() - 1);
                tagIds = tagIds.replace(" ", "");
                // Stores the id of the last tag, which the suggestion rule in setEvaluate checks
                // against selectedList.
                otherIndex = idList.get(idList.size() - 1);
                return true;
            }
        });
    }

    public void showMessage(String message) {
        showLoadingIndicator(false);
        MyToast.showMessage(getActivity(), message);
    }

    /**
     * Each show creates a new LoadDialog and overwrites eDialog, so hiding dismisses only the most
     * recent one.
     */
    public void showLoadingIndicator(boolean active) {
        if (active) {
            eDialog = LoadDialog.init();
            eDialog.show(getFragmentManager());
        } else {
            if (eDialog != null) {
                eDialog.dismissAllowingStateLoss();
            }
        }
    }
}
