package com.galdetec.welvitra.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

/**
 * Grid list whose column count follows its width: it uses the given count, or fewer when one row
 * of the item layout does not fit. Touches it intercepts are reported to a callback first.
 */
public class AutoSpanRecyclerView extends RecyclerView {

    public interface TouchEventCallback {
        void onInterceptTouchEvent(MotionEvent event);
    }

    private TouchEventCallback mCallback;
    private GridLayoutManager mGridLayoutManager;
    private int mItemLayoutId;
    private int mMaxSpanCount;

    public AutoSpanRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(TouchEventCallback callback) {
        mCallback = callback;
    }

    /**
     * @param orientation  RecyclerView.VERTICAL (1) or HORIZONTAL (0)
     * @param itemLayoutId the row layout, measured to see how many fit across
     * @param spanCount    the column count wanted
     */
    public void setGridLayoutManager(int orientation, @LayoutRes int itemLayoutId, int spanCount) {
        mItemLayoutId = itemLayoutId;
        mMaxSpanCount = Math.max(1, spanCount);
        mGridLayoutManager = new GridLayoutManager(getContext(), mMaxSpanCount, orientation, false);
        setLayoutManager(mGridLayoutManager);
        if (getWidth() > 0) {
            updateSpanCount(getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateSpanCount(w, h);
    }

    private void updateSpanCount(int width, int height) {
        if (mGridLayoutManager == null) {
            return;
        }
        boolean vertical = mGridLayoutManager.getOrientation() == VERTICAL;
        int available = vertical ? width - getPaddingLeft() - getPaddingRight()
                : height - getPaddingTop() - getPaddingBottom();
        View item = LayoutInflater.from(getContext()).inflate(mItemLayoutId, this, false);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        item.measure(unspecified, unspecified);
        int itemSize = vertical ? item.getMeasuredWidth() : item.getMeasuredHeight();
        int span = mMaxSpanCount;
        if (itemSize > 0 && available > 0) {
            span = Math.max(1, Math.min(mMaxSpanCount, available / itemSize));
        }
        if (span != mGridLayoutManager.getSpanCount()) {
            mGridLayoutManager.setSpanCount(span);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mCallback != null) {
            mCallback.onInterceptTouchEvent(e);
        }
        return super.onInterceptTouchEvent(e);
    }
}
