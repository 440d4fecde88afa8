/*
 * Part of the stand-in for Fragmentation's swipe-back support (me.yokeyword.fragmentation_swipeback),
 * written from the project's callers; it is not the library's code.
 */
package me.yokeyword.fragmentation_swipeback;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a fragment's content and lets it be dragged to the right from the left edge. Released
 * past 30% of the width (or flung to the right), the fragment is closed; otherwise the content
 * slides back.
 */
class SwipeBackLayout extends FrameLayout {

    private static final float CLOSE_FRACTION = 0.3f;

    private final SwipeBackFragment mFragment;
    private final ViewDragHelper mDragHelper;
    private View mContent;

    SwipeBackLayout(Context context, SwipeBackFragment fragment) {
        super(context);
        mFragment = fragment;
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * The content keeps the place it was inflated for: its layout params move to this layout,
     * and it fills this layout.
     */
    void setContentView(View content) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params != null) {
            setLayoutParams(params);
        }
        mContent = content;
        addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || !mFragment.canSwipeBack()) {
            return super.onInterceptTouchEvent(ev);
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mContent == null || !mFragment.canSwipeBack()) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a drag that starts at the edge moves the page (see onEdgeDragStarted).
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            mDragHelper.captureChildView(mContent, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            if (xvel > mDragHelper.getMinVelocity() || child.getLeft() > getWidth() * CLOSE_FRACTION) {
                // The close transition carries the page out from where the finger left it.
                mFragment.onSwipedBack();
            } else {
                mDragHelper.settleCapturedViewAt(0, 0);
                invalidate();
            }
        }
    }
}
