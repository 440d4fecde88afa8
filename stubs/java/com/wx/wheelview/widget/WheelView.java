/*
 * Stand-in for the WheelView picker (com.wx.wheelview.widget.WheelView), written from the
 * project's callers; it is not the library's code.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.List;

import com.wx.wheelview.adapter.BaseWheelAdapter;

/**
 * A vertical picker: {@link #setWheelSize(int) wheel size} rows visible (odd counts keep a middle
 * row), the middle one being the selection, drawn larger and fully opaque. It is dragged or flung
 * and always comes to rest on a row; a tap on another row scrolls to it. The listener gets the middle
 * row's index and item once data and listener are both set, and again each time it comes to rest on
 * another row.
 */
public class WheelView<T> extends View {

    public enum Skin {
        /** Two lines in the style's holoBorderColor above and below the middle row. */
        Holo
    }

    /** Text look; sizes in sp. */
    public static class WheelViewStyle {
        public int textSize = 16;
        public int textColor = 0xFF333333;
        public int holoBorderColor = 0xFF888888;
        /** Scale of the middle row's text. */
        public float selectedTextZoom = 1f;
        /** Opacity of rows away from the middle. */
        public float textAlpha = 0.7f;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private static final long SNAP_MS = 200L;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private BaseWheelAdapter<T> mAdapter;
    private Skin mSkin;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mWheelSize = 3;
    private OnWheelItemSelectedListener<T> mListener;

    /** Scroll position in pixels: row i is in the middle at i * row height. */
    private float mScrollY;
    private float mLastY;
    private float mDownY;
    private boolean mDragged;
    private boolean mSnapping;
    private boolean mFlinging;
    private int mReported = -1;
    private VelocityTracker mVelocityTracker;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFling = config.getScaledMinimumFlingVelocity();
        mMaxFling = config.getScaledMaximumFlingVelocity();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mAdapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    /** Gives the adapter set before its items. */
    public void setWheelData(List<T> list) {
        mAdapter.setData(list);
        mScroller.forceFinished(true);
        mScrollY = Math.max(0, Math.min(mScrollY, maxScroll()));
        mScrollY = Math.round(mScrollY / rowHeight()) * rowHeight();
        mReported = -1;
        requestLayout();
        invalidate();
        report();
    }

    /** Visible rows. */
    public void setWheelSize(int wheelSize) {
        mWheelSize = Math.max(1, wheelSize);
        requestLayout();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        requestLayout();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
        report();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private float textSizePx() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mStyle.textSize,
                getResources().getDisplayMetrics());
    }

    private float rowHeight() {
        return textSizePx() * 2.5f;
    }

    private float maxScroll() {
        return Math.max(0, (count() - 1) * rowHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mTextPaint.setTextSize(textSizePx() * Math.max(mStyle.selectedTextZoom, 1f));
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, mTextPaint.measureText(mAdapter.getItemText(i).toString()));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight();
        int height = (int) (rowHeight() * mWheelSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (mSkin == Skin.Holo) {
            mLinePaint.setColor(mStyle.holoBorderColor);
            canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, mLinePaint);
            canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, mLinePaint);
        }
        for (int i = 0; i < count(); i++) {
            float y = centerY + i * row - mScrollY;
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            // 0 in the middle, 1 a row or more away.
            float distance = Math.min(Math.abs(y - centerY) / row, 1f);
            float zoom = 1f + (mStyle.selectedTextZoom - 1f) * (1f - distance);
            int alpha = (int) (255 * (1f - (1f - mStyle.textAlpha) * distance));
            mTextPaint.setColor(mStyle.textColor);
            mTextPaint.setAlpha(alpha);
            mTextPaint.setTextSize(textSizePx() * zoom);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(mAdapter.getItemText(i).toString(), centerX, y - (fm.ascent + fm.descent) / 2,
                    mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mSnapping = false;
                mFlinging = false;
                mDragged = false;
                mDownY = event.getY();
                mLastY = mDownY;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragged = true;
                }
                if (mDragged) {
                    mScrollY = Math.max(0, Math.min(mScrollY + mLastY - event.getY(), maxScroll()));
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    float velocity = mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFling) {
                        mFlinging = true;
                        mScroller.fling(0, (int) mScrollY, 0, (int) -velocity, 0, 0, 0, (int) maxScroll());
                        postInvalidateOnAnimation();
                    } else {
                        snapTo(Math.round(mScrollY / rowHeight()));
                    }
                } else {
                    // A tap: go to the tapped row.
                    float tapped = (event.getY() - getHeight() / 2f + mScrollY) / rowHeight();
                    snapTo(Math.round(tapped));
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                snapTo(Math.round(mScrollY / rowHeight()));
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void snapTo(int index) {
        index = Math.max(0, Math.min(index, count() - 1));
        int target = (int) (index * rowHeight());
        int start = (int) mScrollY;
        mSnapping = true;
        if (start == target) {
            mScrollY = target;
            settle();
            return;
        }
        mScroller.startScroll(0, start, 0, target - start, (int) SNAP_MS);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            postInvalidateOnAnimation();
            return;
        }
        if (mFlinging) {
            // A fling ended, most likely between rows.
            mFlinging = false;
            snapTo(Math.round(mScrollY / rowHeight()));
        } else if (mSnapping) {
            settle();
        }
    }

    /** At rest on a row: report it if it is not the one reported last. */
    private void settle() {
        mSnapping = false;
        int index = Math.round(mScrollY / rowHeight());
        if (index < 0 || index >= count()) {
            return;
        }
        mScrollY = index * rowHeight();
        invalidate();
        report();
    }

    /** Reports the middle row to the listener if it is not the one reported last. */
    private void report() {
        int index = Math.round(mScrollY / rowHeight());
        if (mListener != null && index >= 0 && index < count() && index != mReported) {
            mReported = index;
            mListener.onItemSelected(index, mAdapter.getItem(index));
        }
    }
}
