/*
 * Lets a RecyclerView row slide sideways to reveal a hidden area by scrolling the row view itself
 * between scrollX 0 (collapsed) and the range the Callback reports (expanded).
 * onInterceptTouchEvent decides per gesture whether to take over, picking the row under the finger
 * through the Callback. Once it intercepts, onTouchEvent drags the row and on release snaps it to
 * the nearer end with an ObjectAnimator, while a GestureDetector fling snaps it by direction.
 * mTargetView is the shared state: it is held while a row is open or moving and cleared once the
 * row settles collapsed. Touch input is swallowed while an animation runs.
 */
package com.galdetec.welvitra.my.reservation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galdetec.welvitra.utils.log.EtLog;

/**
 * Handles horizontal swipe-to-reveal on reservation list items
 */
public class ReservationItemSlideHelper implements
        RecyclerView.OnItemTouchListener, GestureDetector.OnGestureListener {
    private static final String TAG = "ReservationItemSlideHelper";

    //设置默认时间值，动画没有duration出来得太突兀
    private final int DEFAULT_DURATION = 200;

    private Callback mCallback;
    /**
     * Row currently being dragged or left open; null when no row is engaged.
     */
    private View mTargetView;
    /**
     * Non-null only while a snap animation exists; the listener resets it on end or cancel, and
     * smoothHorizontalExpandOrCollapse starts no second one until then.
     */
    private Animator mExpandAndCollapseAnim;

    private int mLastX;
    private int mLastY;
    private int mTouchSlop;
    private int mActivePointerId;
    private int mMaxVelocity;
    private int mMinVelocity;
    private GestureDetectorCompat mGestureDetector;

    private boolean mIsDragging;
    /**
     * State the Callback reports for the touched row; a value of 0 blocks horizontal dragging in
     * ACTION_MOVE.
     */
    private int itemState;

    public ReservationItemSlideHelper(Context context, Callback callback) {
        mCallback = callback;
        mGestureDetector = new GestureDetectorCompat(context, this);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMaxVelocity = vc.getScaledMaximumFlingVelocity();
        mMinVelocity = vc.getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        //回滚列表的状态不做处理，防止扰乱列表的滚动
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            if (mTargetView != null) {
                // A positive velocity of 100 always targets scrollX 0, so the open row collapses
                // over (1 - 100 / mMaxVelocity) * 200 ms before being released.
                smoothHorizontalExpandOrCollapse(100);
                mTargetView = null;
            }
            return false;
        }
        // Claiming events during an animation routes them to onTouchEvent, which ignores them, so
        // a row cannot be grabbed mid-snap.
        if (mExpandAndCollapseAnim != null && mExpandAndCollapseAnim.isRunning()) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                mLastX = (int) event.getX();
                mLastY = (int) event.getY();
                // With a row already open, a press inside its revealed area passes through to the
                // children. A press elsewhere collapses the row and is intercepted, so it does not
                // reach the list.
                if (mTargetView != null) {
                    if (!inView(x, y)) {
                        smoothHorizontalExpandOrCollapse(100);
                        mTargetView = null;
                    }

                    return !inView(x, y);
                }
                // Otherwise a new row is picked, and the Callback decides what lies under the
                // point.
                mTargetView = mCallback.findTargetView(x, y);

                itemState = mCallback.getItemState(mTargetView);
                EtLog.d("ReservationItemSlideHelper item state: ", String.valueOf(itemState));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release over the revealed area of a fully open row counts as a click on it,
                // and in either case the open row is then collapsed.
                if (isExpanded()) {
                    if (inView(x, y)) {
                        Log.d(TAG, "click item");
                        mCallback.onSlideItemClicked(mTargetView);
                    }
                    smoothHorizontalExpandOrCollapse(100);
                }
                mTargetView = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Rows the Callback reports in state 0 never slide.
                if (itemState == 0) {
                    return false;
                }

                // Both deltas are measured from the ACTION_DOWN position, because mLastX and
                // mLastY are not updated during interception.
                final int dx = x - mLastX;
                final int dy = y - mLastY;
                //竖直滑动则不进行横向滑动
                if (Math.abs(dy) > Math.abs(dx)) {
                    return false;
                }

                //目标View存在且横向移动超过mTouchSlop时才开始拖动
                mIsDragging = (mTargetView != null) && !(Math.abs(dx) < mTouchSlop);
                return mIsDragging;
        }
        return false;
    }

    private boolean isExpanded() {
        // Expanded means scrolled exactly to the range, so a row left between the ends counts as
        // neither expanded nor collapsed.
        return mTargetView != null && mTargetView.getScrollX() == getHorizontalRange();
    }

    private boolean isCollapsed() {
        return mTargetView != null && mTargetView.getScrollX() == 0;
    }

    private boolean inView(int x, int y) {
        if (mTargetView == null)
            return false;
        // The revealed area spans range pixels from width minus scrollX, using the row's own top
        // and bottom; with width 1000, scrollX 200 and range 200 it covers x from 800 to 1000.
        int rawX = mTargetView.getScrollX();
        int left = mTargetView.getWidth() - rawX;
        int top = mTargetView.getTop();
        int right = left + getHorizontalRange();
        int bottom = mTargetView.getBottom();
        Rect frame = new Rect(left, top, right, bottom);
        return frame.contains(x, y);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        //动画正在进行中，或者没有滑块的容器，不处理触摸
        if ((mExpandAndCollapseAnim != null && mExpandAndCollapseAnim.isRunning()) ||
                mTargetView == null) {
            return;
        }

        //Gesture回调
        if (mGestureDetector.onTouchEvent(event)) {
            mIsDragging = false;//点击时抬起手指不回弹
            return;
        }
        final int x = (int) event.getX();
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_MOVE:
                // The delta is previous x minus current x, so moving the finger left gives a
                // positive dx and opens the row further.
                final int dx = (int) (mLastX - event.getX());
                if (mIsDragging) {
                    horizontalDrag(dx);
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    // A release snaps to the nearer end; if no animation starts and the row
                    // already sits at 0, it is released at once.
                    if (!smoothHorizontalExpandOrCollapse(0) && isCollapsed()) {
                        mTargetView = null; //已合上且无需回滚时释放TargetView
                    }
                    mIsDragging = false; //拖动结束
                }
                break;
        }
    }

    private void horizontalDrag(int dx) {
        int rawX = mTargetView.getScrollX();
        int rawY = mTargetView.getScrollY();
        int offsetX = rawX + dx;
        // Clamps scrollX into [0, range]: with range 200 and rawX 150, a dx of 80 stops the row at
        // 200 and a dx of -200 stops it at 0.
        if (offsetX <= 0) {
            offsetX = 0;
            mTargetView.scrollTo(offsetX, rawY);
        } else {
            int range = getHorizontalRange();
            if (Math.abs(offsetX) < range) {
                mTargetView.scrollTo(offsetX, rawY);
            } else {
                offsetX = range;
                mTargetView.scrollTo(offsetX, rawY);
            }
        }
    }

    private boolean smoothHorizontalExpandOrCollapse(float velocity) {
        int scrollX = mTargetView.getScrollX();
        int range = getHorizontalRange();
        int endX;
        int duration = DEFAULT_DURATION;

        // Returns false without animating when a snap is already running or the row already sits
        // at its target, which lets callers decide whether to release the row themselves.
        if (mExpandAndCollapseAnim != null)
            return false;
        //速度为0,比较滑动的实时坐标
        if (velocity == 0) {
            // Without a velocity the midpoint decides: with range 200, scrollX 120 snaps open to
            // 200 and scrollX 90 closes to 0.
            endX = (scrollX > range / 2) ? range : 0;
        } else {
            // A positive (rightward) velocity closes the row and a negative one opens it.
            endX = (velocity > 0) ? 0 : range;
            //根据速度处理动画时长
            duration = (int) ((1 - Math.abs(velocity) / mMaxVelocity) * DEFAULT_DURATION);
        }

        if (endX == scrollX) {
            return false;
        }

        // Animates the row's scrollX property, shifting its content rather than moving the view
        // itself.
        mExpandAndCollapseAnim = ObjectAnimator.ofInt(mTargetView, "scrollX", endX);
        mExpandAndCollapseAnim.setDuration(duration);
        mExpandAndCollapseAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                mExpandAndCollapseAnim = null;
                Log.d(TAG, "onAnimationCancel");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field lets the next snap start, and a row that ends collapsed is
                // also released so that a new row can be picked.
                mExpandAndCollapseAnim = null;
                if (isCollapsed()) {
                    mTargetView = null;
                }
                Log.d(TAG, "onAnimationEnd");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        mExpandAndCollapseAnim.start();
        return true;
    }

    /**
     * 拖动的最大可见范围
     */
    public int getHorizontalRange() {
        // The range comes from the Callback for each row, so rows may reveal different widths;
        // this needs mTargetView to be set.
        RecyclerView.ViewHolder viewHolder = mCallback.getChildViewHolder(mTargetView);
        return mCallback.getHorizontalRange(viewHolder);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }


    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        //fling未触发回滚动画时才消费该事件
        if (Math.abs(velocityX) > mMinVelocity && Math.abs(velocityX) < mMaxVelocity
                && !smoothHorizontalExpandOrCollapse(velocityX)) {
            if (isCollapsed()) {
                //已经滑到关闭状态,释放引用
                mTargetView = null;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Supplies row lookup, per-row state and range, and click handling, so the helper needs no
     * knowledge of the adapter.
     */
    public interface Callback {
        /**
         * Find the item view under the touch coordinates
         */
        View findTargetView(float x, float y);

        /**
         * get current item's state
         *
         * @return item state
         */
        int getItemState(View view);

        /**
         * Get the ViewHolder of the itemView
         *
         * @param view The View which is a child of RecyclerView
         * @return The ViewHolder of the view.
         */
        RecyclerView.ViewHolder getChildViewHolder(View view);

        /**
         * get horizontal moving range
         *
         * @return Effective sliding distance
         */
        int getHorizontalRange(RecyclerView.ViewHolder viewHolder);

        /**
         * Notify that the revealed area of an expanded item was clicked.
         */
        void onSlideItemClicked(View view);
    }
}
