/*
 * Stand-in for the HighLight guide overlay (zhy.com.highlight.HighLight), written from the
 * project's callers; it is not the library's code.
 */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.view.HightLightView;

/**
 * A guide overlay: {@link #show()} lays a mask of {@link #maskColor(int)} over the anchor (by
 * default the activity's content view), cuts each highlighted view out of it in its
 * {@link LightShape} and puts each tip layout where its {@link OnPosCallback} says. The mask takes
 * no layout room: it is a child of the anchor when that stacks its children (a FrameLayout), else
 * of the nearest FrameLayout above it, kept on the anchor's area as the anchor is laid out.
 * <ul>
 * <li>{@link #enableNext()}: one highlight at a time; {@link #next()} moves on and removes the
 * overlay after the last one.</li>
 * <li>{@link #intercept(boolean)}: the mask takes all touches (default true); otherwise they go
 * to the views below.</li>
 * <li>{@link #autoRemove(boolean)}: a tap on the mask removes the overlay, or in next mode moves
 * on (default true).</li>
 * </ul>
 * The show and remove callbacks are posted to the main thread.
 */
public class HighLight {

    /** Works out where a tip goes, from the highlighted view's rectangle in the overlay. */
    public interface OnPosCallback {
        /**
         * @param rightMargin  distance from the view's right edge to the overlay's right edge
         * @param bottomMargin distance from the view's bottom edge to the overlay's bottom edge
         * @param rectF        the view's rectangle in the overlay
         * @param marginInfo   to fill: topMargin or bottomMargin, and leftMargin or rightMargin
         */
        void getPosition(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Told of each tap on the mask. */
    public interface OnClickCallback {
        void onClick();
    }

    /** The cut-out drawn around a highlighted view; the paint erases the mask. */
    public interface LightShape {
        void draw(Canvas canvas, Paint paint, RectF rect);
    }

    /**
     * The tip's margins in the overlay, in pixels. A margin left unset (NaN) is not used: the tip
     * hangs from the top when topMargin is set, else from the bottom when bottomMargin is set,
     * and from the left when leftMargin is set, else from the right when rightMargin is set.
     */
    public static class MarginInfo {
        public float topMargin = Float.NaN;
        public float rightMargin = Float.NaN;
        public float bottomMargin = Float.NaN;
        public float leftMargin = Float.NaN;
    }

    /** One highlighted view with its tip layout, placement and shape. */
    public static final class ViewPosInfo {
        public final View view;
        public final int layoutId;
        public final OnPosCallback onPosCallback;
        public final LightShape lightShape;
        /** The view's rectangle in the overlay, updated by the overlay on each measure. */
        public final RectF rectF = new RectF();

        ViewPosInfo(View view, int layoutId, OnPosCallback onPosCallback, LightShape lightShape) {
            this.view = view;
            this.layoutId = layoutId;
            this.onPosCallback = onPosCallback;
            this.lightShape = lightShape;
        }
    }

    private final Activity mActivity;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<ViewPosInfo> mViewRects = new ArrayList<>();
    private View mAnchor;
    private int mMaskColor = 0xCC000000;
    private boolean mAutoRemove = true;
    private boolean mIntercept = true;
    private boolean mNext;
    /** The overlay while it is showing, else null. */
    private HightLightView mHightLightView;
    private HighLightInterface.OnShowCallback mOnShowCallback;
    private HighLightInterface.OnRemoveCallback mOnRemoveCallback;
    private OnClickCallback mClickCallback;
    private final int[] mLocation = new int[2];
    private final View.OnLayoutChangeListener mFollowAnchor = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                   int oldTop, int oldRight, int oldBottom) {
            cover();
        }
    };

    public HighLight(Context context) {
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        mActivity = (Activity) base;
        mAnchor = mActivity.findViewById(android.R.id.content);
    }

    public HighLight anchor(View anchor) {
        mAnchor = anchor;
        return this;
    }

    public View getAnchor() {
        return mAnchor;
    }

    public HighLight maskColor(int maskColor) {
        mMaskColor = maskColor;
        return this;
    }

    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        mIntercept = intercept;
        return this;
    }

    public HighLight enableNext() {
        mNext = true;
        return this;
    }

    public boolean isNext() {
        return mNext;
    }

    public boolean isShowing() {
        return mHightLightView != null;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback,
                                  LightShape lightShape) {
        return addHighLight(mAnchor.findViewById(viewId), decorLayoutId, onPosCallback, lightShape);
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback,
                                  LightShape lightShape) {
        mViewRects.add(new ViewPosInfo(view, decorLayoutId, onPosCallback, lightShape));
        return this;
    }

    /** Puts the overlay on the anchor; does nothing while it is already showing. */
    public HighLight show() {
        if (isShowing()) {
            return this;
        }
        mHightLightView = new HightLightView(mActivity, this, mMaskColor, mViewRects, mNext,
                mIntercept, mAutoRemove);
        View host = mAnchor;
        while (!(host instanceof FrameLayout)) {
            host = (View) host.getParent();
        }
        ((ViewGroup) host).addView(mHightLightView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (host != mAnchor) {
            cover();
            mAnchor.addOnLayoutChangeListener(mFollowAnchor);
        }
        final HightLightView shown = mHightLightView;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnShowCallback != null) {
                    mOnShowCallback.onShow(shown);
                }
            }
        });
        return this;
    }

    /** Sizes and places the mask, a child of a FrameLayout above the anchor, on the anchor's area. */
    private void cover() {
        View host = (View) mHightLightView.getParent();
        host.getLocationInWindow(mLocation);
        int left = -mLocation[0] - host.getPaddingLeft();
        int top = -mLocation[1] - host.getPaddingTop();
        mAnchor.getLocationInWindow(mLocation);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mHightLightView.getLayoutParams();
        left += mLocation[0];
        top += mLocation[1];
        if (lp.leftMargin != left || lp.topMargin != top || lp.width != mAnchor.getWidth()
                || lp.height != mAnchor.getHeight()) {
            lp.leftMargin = left;
            lp.topMargin = top;
            lp.width = mAnchor.getWidth();
            lp.height = mAnchor.getHeight();
            mHightLightView.setLayoutParams(lp);
        }
    }

    /** Adds a layout that stays on the overlay for every step (e.g. next / close buttons). */
    public HighLight addFixHighLight(int decorLayoutId) {
        if (isShowing()) {
            LayoutInflater.from(mActivity).inflate(decorLayoutId, mHightLightView, true);
        }
        return this;
    }

    /** Shows the following highlight; after the last one the overlay is removed. */
    public HighLight next() {
        if (isShowing() && !mHightLightView.next()) {
            remove();
        }
        return this;
    }

    /** Takes the overlay off the anchor; does nothing when it is not showing. */
    public HighLight remove() {
        if (!isShowing()) {
            return this;
        }
        ViewGroup parent = (ViewGroup) mHightLightView.getParent();
        if (parent != null) {
            parent.removeView(mHightLightView);
        }
        mAnchor.removeOnLayoutChangeListener(mFollowAnchor);
        mHightLightView = null;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnRemoveCallback != null) {
                    mOnRemoveCallback.onRemove();
                }
            }
        });
        return this;
    }

    public HighLight setOnShowCallback(HighLightInterface.OnShowCallback onShowCallback) {
        mOnShowCallback = onShowCallback;
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        mClickCallback = clickCallback;
        return this;
    }

    /** The mask was tapped. */
    public void onMaskClick() {
        if (mClickCallback != null) {
            mClickCallback.onClick();
        }
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback onRemoveCallback) {
        mOnRemoveCallback = onRemoveCallback;
        return this;
    }
}
