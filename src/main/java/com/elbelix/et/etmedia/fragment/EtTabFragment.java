/*
 * Hosts one wrapped page fragment inside a ControlViewPager whose paging is turned off with
 * setNoScroll(true). A TabLayout sits above it, starts hidden, and is shown or hidden by touch
 * events forwarded through dispatchTouchEvent. A ring layout holds a checkbox that starts and
 * stops a looping sound and a repeating shake animation. onCreateView builds the page list from
 * the fragment given to the constructor, then wires the adapter and the custom tab views.
 * classRing, stopClassRing and ringAnimate share mediaUtil and the tada animator. stopClassRing
 * acts only while mediaUtil is non-null.
 */
package com.elbelix.et.etmedia.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewConfigurationCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbelix.et.R;
import com.elbelix.et.etmedia.EtMediaRoom;
import com.elbelix.et.utils.AnimatorUtil;
import com.elbelix.et.utils.MediaUtil;
import com.elbelix.et.views.ControlViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The suppression covers the constructor that takes a Fragment. A fragment re-created by the
 * framework goes through the no-arg constructor, so mEtFragment is then null and the pager has no
 * pages.
 */
@SuppressLint("ValidFragment")
public class EtTabFragment extends Fragment implements View.OnClickListener, EtMediaRoom.DispatchTouchEventListener {
    private TextView mRingTv;//下课
    private CheckBox mRingCb;
    private LinearLayout mRingLinearLayout;


    private View mRootView;
    private View mTabFrameLayout;

    private TabLayout mTabLayout;
    private ControlViewPager mViewPager;
    /**
     * Indexed by page position in both getPageTitle and getTabView, so the adapter can serve at
     * most three pages.
     */
    private String[] titles = {"教材", "错词", "活动"};

    private List<Fragment> mFragmentList;

    private Fragment mEtFragment;

    private int mWidth;//tab父布局宽
    private int mHeight;//tab父布局高

    /**
     * Mirrors mTabLayout's visibility as flipped on ACTION_UP. It starts false to match the GONE
     * set in onCreateView.
     */
    private boolean isShowTab;
    /**
     * Set true during a gesture once its movement rules it out as a tap. ACTION_UP flips the tabs
     * only while it is false.
     */
    private boolean isClick;
    private int mTouchSlop;//最小滑动距离

    /**
     * Built once per view from mRingCb. ringAnimate starts it with infinite repeats and cancels
     * it.
     */
    private ObjectAnimator tada;
    private MediaUtil mediaUtil;

    //禁止左右滑动
    private boolean noMove;
    private long startTime;
    private long endTime;

    /**
     * The wrapped fragment goes through the constructor, not the empty arguments Bundle, so it
     * lives only in this instance's field.
     */
    public static EtTabFragment newInstance(Fragment etFragment) {
        EtTabFragment fragment = new EtTabFragment(etFragment);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used by the framework when it re-instantiates the fragment. It leaves mEtFragment null.
     */
    public EtTabFragment() {
    }

    public EtTabFragment(Fragment etFragment) {
        this.mEtFragment = etFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment instance. onCreateView clears and refills it, so a re-created
        // view does not add the same page twice.
        mFragmentList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_et_tab_material, container, false);
        mTabFrameLayout = mRootView.findViewById(R.id.tabFrameLayout);
        mTabFrameLayout.setOnClickListener(this);

        mTabLayout = (TabLayout) mRootView.findViewById(R.id.tablayout);
        mViewPager = (ControlViewPager) mRootView.findViewById(R.id.controlViewpager);

        mRingLinearLayout = (LinearLayout) mRootView.findViewById(R.id.ringLl);
        // stopClassRing returns at once here, because mediaUtil starts null and onDestroyView
        // clears it. That way tada, which is not built yet, is never touched.
        showRingLayout(false);

        mRingCb = (CheckBox) mRootView.findViewById(R.id.ringIv);
        mRingTv = (TextView) mRootView.findViewById(R.id.ringText);
        mRingTv.setOnClickListener(this);
        mRingCb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    classRing();
                } else {
                    stopClassRing();
                }
            }
        });
        // This must run before any classRing call, since ringAnimate uses tada directly.
        tada = AnimatorUtil.tada(mRingCb);

        mFragmentList.clear();
        if (mEtFragment != null) {
            mFragmentList.add(mEtFragment);
        }

        // The child fragment manager ties the page fragment's lifecycle to this fragment.
        PageAdapter adapter = new PageAdapter(getChildFragmentManager(), getActivity());
        mViewPager.setAdapter(adapter);
        // The paging touch slop in pixels, scaled for screen density. dispatchTouchEvent compares
        // horizontal movement against it.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getActivity()));
        noMove = true;
        mViewPager.setNoScroll(noMove);
        // setupWithViewPager makes one tab per adapter page, titled by getPageTitle, so the loop
        // below sees as many tabs as mFragmentList holds.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setVisibility(View.GONE);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
            if (tab.getCustomView() != null) {
                // The custom view's parent is the tab's own view. Tagging it with the index lets
                // mTabOnClickListener look the tab up again.
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
                tabView.setOnClickListener(mTabOnClickListener);
            }
        }

        // The listener is never removed, so it runs on every layout pass and mWidth and mHeight
        // always hold the latest root size.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mWidth = mRootView.getWidth();
                mHeight = mRootView.getHeight();
            }
        });

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the sound and animation before the view goes away. With mediaUtil cleared, later
        // stopClassRing calls do nothing until classRing runs again.
        stopClassRing();
        mediaUtil = null;
        super.onDestroyView();
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads back the index stored as the tag in onCreateView.
            int pos = (int) view.getTag();
            TabLayout.Tab tab = mTabLayout.getTabAt(pos);
            if (tab == null) return;
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Serves the page at a position from mFragmentList and its title from titles at the same
     * position.
     */
    class PageAdapter extends FragmentPagerAdapter {

        private Context mContext;

        public PageAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.mContext = context;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * 设置tab标签
         */
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public View getTabView(int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_custom, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_title);
            tv.setText(titles[position]);
            // Copies the TabLayout's colour state list, so the custom tab text follows its
            // selected and unselected colours.
            tv.setTextColor(mTabLayout.getTabTextColors());
            return view;
        }
    }

    /**
     * 打开下课铃
     */
    private void classRing() {
        // Stops the earlier player before it is replaced, so re-checking does not leave a previous
        // loop playing.
        if (mediaUtil != null) {
            mediaUtil.stopMagicExpressionVoice();
        }
        // Each call makes a fresh player for the raw bingo sound, which loops until stopClassRing.
        mediaUtil = new MediaUtil(getActivity(), R.raw.bingo);
        mediaUtil.setLoop(true);
        mediaUtil.playMagicExpressionVoice();
        ringAnimate(true);
    }

    /**
     * 关闭下课铃
     */
    private void stopClassRing() {
        if (mediaUtil != null) {
            mediaUtil.stopMagicExpressionVoice();
            // Restores the checkbox's animated properties before the animator is cancelled.
            AnimatorUtil.reset(mRingCb);
            ringAnimate(false);
        }
    }

    /**
     * 下课铃时间轴
     */
    private void showRingLayout(boolean show) {
        // Returns early when called before the view is inflated.
        if (mRingLinearLayout == null)
            return;
        if (show) {
            mRingLinearLayout.setVisibility(View.VISIBLE);
            classRing();
        } else {
            mRingLinearLayout.setVisibility(View.GONE);
            stopClassRing();
        }
    }

    private void ringAnimate(boolean run) {
        if (run) {
            // The repeat count is set to ValueAnimator.INFINITE right after each start, so the
            // shake runs until cancel.
            tada.start();
            tada.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            tada.cancel();
        }
    }

    /**
     * Position of the last ACTION_DOWN, in the forwarded event's coordinates.
     */
    private float x = 0;
    private float y = 0;

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClick = false;

                x = ev.getX();
                y = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                float absMx = Math.abs(ev.getX() - x);
                float absMy = Math.abs(ev.getY() - y);

                if (absMx < mTouchSlop && absMx >= absMy) {
                    isClick = false;
                } else {
                    isClick = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap without movement toggles the tab bar
                if (!isClick) {
                    isShowTab = !isShowTab;
                    if (isShowTab) {
                        mTabLayout.setVisibility(View.VISIBLE);
                    } else {
                        mTabLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

}
