package com.galdetec.welvitra.activities.guide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Day-tab mark of the booking guide: a filled block wrapping the current title's text (grown by
 * the paddings) with a small triangle on its bottom edge pointing down, or on its top edge
 * pointing up when not reversed. It slides with the pager.
 */
public class WrapTriangularPagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mPath = new Path();
    private final float mTriangleWidth;
    private final float mTriangleHeight;
    private List<PositionData> mPositions = new ArrayList<>();

    private float mRoundRadius;
    private int mVerticalPadding;
    private int mHorizontalPadding;
    private float mYOffset;
    private boolean mReverse;
    private int mPosition;
    private float mOffset;

    public WrapTriangularPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mTriangleWidth = 14 * density;
        mTriangleHeight = 7 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
        invalidate();
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
        invalidate();
    }

    /** Gap between the block and the triangle's base, in pixels. */
    public void setmYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    /** True puts the triangle under the block, pointing down. */
    public void setmReverse(boolean reverse) {
        mReverse = reverse;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        PositionData current = mPositions.get(Math.min(Math.max(mPosition, 0), last));
        PositionData next = mPositions.get(Math.min(Math.max(mPosition + 1, 0), last));
        float left = lerp(current.contentLeft, next.contentLeft) - mHorizontalPadding;
        float right = lerp(current.contentRight, next.contentRight) + mHorizontalPadding;
        float top = lerp(current.contentTop, next.contentTop) - mVerticalPadding;
        float bottom = lerp(current.contentBottom, next.contentBottom) + mVerticalPadding;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);

        float centerX = mRect.centerX();
        float halfWidth = mTriangleWidth / 2;
        mPath.reset();
        if (mReverse) {
            float base = bottom + mYOffset;
            mPath.moveTo(centerX - halfWidth, base);
            mPath.lineTo(centerX + halfWidth, base);
            mPath.lineTo(centerX, base + mTriangleHeight);
        } else {
            float base = top - mYOffset;
            mPath.moveTo(centerX - halfWidth, base);
            mPath.lineTo(centerX + halfWidth, base);
            mPath.lineTo(centerX, base - mTriangleHeight);
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    private float lerp(int from, int to) {
        return from + (to - from) * mOffset;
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
