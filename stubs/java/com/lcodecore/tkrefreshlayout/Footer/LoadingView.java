/*
 * Stand-in for TwinklingRefreshLayout's footer (com.lcodecore.tkrefreshlayout.Footer.LoadingView),
 * written from the project's callers; it is not the library's code.
 */
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * Footer that draws three dots: they fade in with the pull and light up in turn while loading.
 */
public class LoadingView extends View implements IBottomView {

    private static final int DOT_COLOR = 0xFF757575;
    private static final long STEP_MS = 200L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mFraction;
    private boolean mLoading;

    public LoadingView(Context context) {
        super(context);
        mPaint.setColor(DOT_COLOR);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction) {
        mFraction = Math.max(0f, Math.min(fraction, 1f));
        invalidate();
    }

    @Override
    public void startAnim() {
        mLoading = true;
        invalidate();
    }

    @Override
    public void onFinish() {
        mLoading = false;
        mFraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float gap = 16 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int lit = (int) ((SystemClock.uptimeMillis() / STEP_MS) % 3);
        for (int i = 0; i < 3; i++) {
            int alpha;
            if (mLoading) {
                alpha = i == lit ? 255 : 90;
            } else {
                alpha = (int) (255 * mFraction);
            }
            mPaint.setAlpha(alpha);
            canvas.drawCircle(cx + (i - 1) * gap, cy, radius, mPaint);
        }
        if (mLoading) {
            postInvalidateOnAnimation();
        }
    }
}
