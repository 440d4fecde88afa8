/*
 * Stand-in for MagicIndicator's line indicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator),
 * written from the project's callers; it is not the library's code.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * A line along the bottom of the strip under the current title. It slides and changes colour
 * with the pager's scroll. By default it spans the whole title; in {@link #MODE_WRAP_CONTENT}
 * only the title's text.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_WRAP_CONTENT = 1;

    private static final int DEFAULT_COLOR = 0xFF757575;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private final float mLineHeight;
    private List<Integer> mColors = new ArrayList<>();
    private List<PositionData> mPositions = new ArrayList<>();
    private int mMode;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    /** Line colours, one per page in turn (repeating); blended while the pager scrolls. */
    public void setColors(Integer... colors) {
        mColors = new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    private int colorAt(int index) {
        return mColors.isEmpty() ? DEFAULT_COLOR : mColors.get(index % mColors.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        int from = Math.min(Math.max(mPosition, 0), last);
        int to = Math.min(from + 1, last);
        PositionData a = mPositions.get(from);
        PositionData b = mPositions.get(to);
        float aLeft = mMode == MODE_WRAP_CONTENT ? a.contentLeft : a.left;
        float aRight = mMode == MODE_WRAP_CONTENT ? a.contentRight : a.right;
        float bLeft = mMode == MODE_WRAP_CONTENT ? b.contentLeft : b.left;
        float bRight = mMode == MODE_WRAP_CONTENT ? b.contentRight : b.right;
        float left = aLeft + (bLeft - aLeft) * mOffset;
        float right = aRight + (bRight - aRight) * mOffset;
        mLine.set(left, getHeight() - mLineHeight, right, getHeight());
        mPaint.setColor((Integer) mEvaluator.evaluate(mOffset, colorAt(from), colorAt(to)));
        canvas.drawRoundRect(mLine, mLineHeight / 2, mLineHeight / 2, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = new ArrayList<>(dataList);
        invalidate();
    }
}
