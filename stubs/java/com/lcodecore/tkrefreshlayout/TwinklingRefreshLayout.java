/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout),
 * written from the project's callers; it is not the library's code.
 */
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh / pull-to-load-more container around one content child (given in XML).
 * <p>
 * Pulling the content down while it cannot scroll further up opens the header; releasing it
 * once it is open by the wave height starts a refresh ({@link RefreshListenerAdapter#onRefresh}),
 * and the header stays open until {@link #finishRefreshing()}. Pulling up at the bottom does the
 * same with the footer and {@link RefreshListenerAdapter#onLoadMore} / {@link #finishLoadmore()}.
 * A pull may go past the wave height by the over-scroll height. Heights are in dp.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    /** Finger travel to layout travel. */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_DURATION = 250L;

    private final FrameLayout mHeaderBox;
    private final FrameLayout mFooterBox;
    private final int mTouchSlop;
    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private RefreshListenerAdapter mListener;
    private float mWaveHeight;
    private float mOverScrollHeight;

    private int mState = IDLE;
    /** Current content shift: above 0 the header is open, below 0 the footer. */
    private float mOffset;
    private float mDownX;
    private float mDownY;
    private float mStartY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mWaveHeight = 60 * density;
        mOverScrollHeight = 60 * density;
        mHeaderBox = new FrameLayout(context);
        mFooterBox = new FrameLayout(context);
        addView(mHeaderBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(mFooterBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        updateBoxes();
    }

    public void setHeaderView(IHeaderView headerView) {
        mHeaderBox.removeAllViews();
        mHeaderView = headerView;
        if (headerView != null) {
            mHeaderBox.addView(headerView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) mWaveHeight, Gravity.BOTTOM));
        }
    }

    public void setBottomView(IBottomView bottomView) {
        mFooterBox.removeAllViews();
        mBottomView = bottomView;
        if (bottomView != null) {
            mFooterBox.addView(bottomView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) mWaveHeight, Gravity.TOP));
        }
    }

    /** How far (dp) the header / footer opens while refreshing or loading; also the trigger distance. */
    public void setWaveHeight(float waveHeightDp) {
        mWaveHeight = waveHeightDp * getResources().getDisplayMetrics().density;
        updateBoxes();
    }

    /** How far (dp) a pull may go beyond the wave height. */
    public void setOverScrollHeight(float overScrollHeightDp) {
        mOverScrollHeight = overScrollHeightDp * getResources().getDisplayMetrics().density;
        updateBoxes();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /** Ends a running refresh and closes the header; does nothing when no refresh runs. */
    public void finishRefreshing() {
        if (mState != REFRESHING) {
            return;
        }
        mState = IDLE;
        if (mHeaderView != null) {
            mHeaderView.onFinish();
        }
        animateTo(0);
    }

    /** Ends a running load-more and closes the footer; does nothing when no load runs. */
    public void finishLoadmore() {
        if (mState != LOADING) {
            return;
        }
        mState = IDLE;
        if (mBottomView != null) {
            mBottomView.onFinish();
        }
        animateTo(0);
    }

    private void updateBoxes() {
        int max = (int) (mWaveHeight + mOverScrollHeight);
        mHeaderBox.getLayoutParams().height = max;
        mFooterBox.getLayoutParams().height = max;
        for (FrameLayout box : new FrameLayout[]{mHeaderBox, mFooterBox}) {
            if (box.getChildCount() > 0) {
                box.getChildAt(0).getLayoutParams().height = (int) mWaveHeight;
            }
        }
        requestLayout();
        applyOffset(mOffset);
    }

    /** The content child: the first child that is not the header or footer area. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderBox && child != mFooterBox) {
                return child;
            }
        }
        return null;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void applyOffset(float offset) {
        mOffset = offset;
        float max = mWaveHeight + mOverScrollHeight;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeaderBox.setTranslationY(Math.max(offset, 0) - max);
        mFooterBox.setTranslationY(max + Math.min(offset, 0));
        if (mState == PULLING_DOWN && mHeaderView != null) {
            mHeaderView.onPullingDown(offset / mWaveHeight);
        } else if (mState == PULLING_UP && mBottomView != null) {
            mBottomView.onPullingUp(-offset / mWaveHeight);
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
            }
        });
        mAnimator.start();
    }

    /** Starts a drag when the move is vertical and the content is at the edge it moves away from. */
    private boolean tryStartDrag(MotionEvent ev) {
        View content = getContent();
        if (content == null || mState == REFRESHING || mState == LOADING) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && !canScroll(content, -1)) {
            mState = PULLING_DOWN;
        } else if (dy < 0 && !canScroll(content, 1)) {
            mState = PULLING_UP;
        } else {
            return false;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mStartY = ev.getY() - mOffset / DRAG_RATE;
        mDragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !tryStartDrag(ev)) {
                    return true;
                }
                float max = mWaveHeight + mOverScrollHeight;
                float offset = (ev.getY() - mStartY) * DRAG_RATE;
                if (mState == PULLING_DOWN) {
                    offset = Math.max(0, Math.min(offset, max));
                } else {
                    offset = Math.min(0, Math.max(offset, -max));
                }
                applyOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release() {
        if (mState == PULLING_DOWN && mOffset >= mWaveHeight) {
            mState = REFRESHING;
            animateTo(mWaveHeight);
            if (mHeaderView != null) {
                mHeaderView.startAnim();
            }
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (mState == PULLING_UP && -mOffset >= mWaveHeight) {
            mState = LOADING;
            animateTo(-mWaveHeight);
            if (mBottomView != null) {
                mBottomView.startAnim();
            }
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else {
            if (mState == PULLING_DOWN && mHeaderView != null) {
                mHeaderView.onFinish();
            } else if (mState == PULLING_UP && mBottomView != null) {
                mBottomView.onFinish();
            }
            mState = IDLE;
            animateTo(0);
        }
    }
}
