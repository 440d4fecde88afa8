/*
 * Stand-in for TwinklingRefreshLayout's progress header
 * (com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout), written from the project's
 * callers; it is not the library's code.
 */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * Header that draws a ring: it grows with the pull and spins while the refresh runs.
 */
public class ProgressLayout extends View implements IHeaderView {

    private static final int RING_COLOR = 0xFF757575;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mFraction;
    private boolean mSpinning;
    private float mAngle;

    public ProgressLayout(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(RING_COLOR);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction) {
        mFraction = Math.max(0f, Math.min(fraction, 1f));
        invalidate();
    }

    @Override
    public void startAnim() {
        mSpinning = true;
        invalidate();
    }

    @Override
    public void onFinish() {
        mSpinning = false;
        mFraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(Math.min(getWidth(), getHeight()) / 4f,
                12 * getResources().getDisplayMetrics().density);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (mSpinning) {
            canvas.drawArc(mOval, mAngle, 270f, false, mPaint);
            mAngle = (mAngle + 8f) % 360f;
            postInvalidateOnAnimation();
        } else if (mFraction > 0f) {
            mPaint.setAlpha((int) (255 * mFraction));
            canvas.drawArc(mOval, -90f, 300f * mFraction, false, mPaint);
            mPaint.setAlpha(255);
        }
    }
}
