/*
 * Stand-in for the HighLight guide library's overlay view (zhy.com.highlight.view.HightLightView),
 * written from the project's callers; it is not the library's code.
 */
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;

/**
 * The overlay that {@link HighLight#show()} puts over its anchor's area: it draws the mask with
 * the highlighted views cut out, and holds the tip layouts (all of them, or in next mode only the
 * current one) plus any fixed layouts.
 */
public class HightLightView extends FrameLayout {

    private final HighLight mHighLight;
    private final List<HighLight.ViewPosInfo> mInfos;
    private final List<View> mTips = new ArrayList<>();
    private final int mMaskColor;
    private final boolean mNext;
    private final boolean mIntercept;
    private final boolean mAutoRemove;
    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] mLocation = new int[2];
    private int mCurrent;

    public HightLightView(Context context, HighLight highLight, int maskColor,
                          List<HighLight.ViewPosInfo> infos, boolean next, boolean intercept,
                          boolean autoRemove) {
        super(context);
        mHighLight = highLight;
        mMaskColor = maskColor;
        mInfos = new ArrayList<>(infos);
        mNext = next;
        mIntercept = intercept;
        mAutoRemove = autoRemove;
        mErasePaint.setColor(Color.BLACK);
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        LayoutInflater inflater = LayoutInflater.from(context);
        for (HighLight.ViewPosInfo info : mInfos) {
            mTips.add(inflater.inflate(info.layoutId, this, false));
        }
        if (mNext) {
            if (!mTips.isEmpty()) {
                addView(mTips.get(0), 0);
            }
        } else {
            for (int i = mTips.size() - 1; i >= 0; i--) {
                addView(mTips.get(i), 0);
            }
        }
    }

    /** In next mode, moves to the following highlight; false when there is none. */
    public boolean next() {
        if (!mNext || mCurrent + 1 >= mInfos.size()) {
            return false;
        }
        removeView(mTips.get(mCurrent));
        mCurrent++;
        addView(mTips.get(mCurrent), 0);
        invalidate();
        return true;
    }

    /** Whether highlight index is cut out now (all of them unless in next mode). */
    private boolean isLit(int index) {
        return !mNext || index == mCurrent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        placeTips(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Works out each highlighted view's rectangle here and moves its tip to match. */
    private void placeTips(int width, int height) {
        View parent = (View) getParent();
        int originX = 0;
        int originY = 0;
        if (parent != null) {
            parent.getLocationInWindow(mLocation);
            LayoutParams here = (LayoutParams) getLayoutParams();
            originX = mLocation[0] + parent.getPaddingLeft() + here.leftMargin;
            originY = mLocation[1] + parent.getPaddingTop() + here.topMargin;
        }
        for (int i = 0; i < mInfos.size(); i++) {
            HighLight.ViewPosInfo info = mInfos.get(i);
            if (info.view == null) {
                info.rectF.setEmpty();
                continue;
            }
            info.view.getLocationInWindow(mLocation);
            float left = mLocation[0] - originX;
            float top = mLocation[1] - originY;
            info.rectF.set(left, top, left + info.view.getWidth(), top + info.view.getHeight());
            if (info.onPosCallback == null) {
                continue;
            }
            HighLight.MarginInfo margins = new HighLight.MarginInfo();
            info.onPosCallback.getPosition(width - info.rectF.right, height - info.rectF.bottom,
                    info.rectF, margins);
            LayoutParams lp = (LayoutParams) mTips.get(i).getLayoutParams();
            lp.leftMargin = 0;
            lp.topMargin = 0;
            lp.rightMargin = 0;
            lp.bottomMargin = 0;
            int gravity;
            if (!Float.isNaN(margins.topMargin) || Float.isNaN(margins.bottomMargin)) {
                gravity = Gravity.TOP;
                lp.topMargin = Float.isNaN(margins.topMargin) ? 0 : (int) margins.topMargin;
            } else {
                gravity = Gravity.BOTTOM;
                lp.bottomMargin = (int) margins.bottomMargin;
            }
            if (!Float.isNaN(margins.leftMargin) || Float.isNaN(margins.rightMargin)) {
                gravity |= Gravity.LEFT;
                lp.leftMargin = Float.isNaN(margins.leftMargin) ? 0 : (int) margins.leftMargin;
            } else {
                gravity |= Gravity.RIGHT;
                lp.rightMargin = (int) margins.rightMargin;
            }
            lp.gravity = gravity;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(mMaskColor);
        for (int i = 0; i < mInfos.size(); i++) {
            HighLight.ViewPosInfo info = mInfos.get(i);
            if (isLit(i) && info.lightShape != null && !info.rectF.isEmpty()) {
                info.lightShape.draw(canvas, mErasePaint, info.rectF);
            }
        }
        canvas.restoreToCount(save);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIntercept) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mHighLight.onMaskClick();
            if (mAutoRemove) {
                if (mNext) {
                    mHighLight.next();
                } else {
                    mHighLight.remove();
                }
            }
        }
        return true;
    }
}
