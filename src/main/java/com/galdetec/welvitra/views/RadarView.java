package com.galdetec.welvitra.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.galdetec.welvitra.R;

/**
 * Radar chart of the six lesson skills, in the order of R.array.views_radar_titles (listen,
 * spoken, accurate, syntax, vocabulary, pronunciation). Values run from 0 to 100; the web has
 * five rings of 20.
 */
public class RadarView extends View {

    private static final float MAX_VALUE = 100f;
    private static final int RINGS = 5;

    private final String[] mTitles;
    private final int mCount;
    private int[] mData;

    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitles = getResources().getStringArray(R.array.views_radar_titles);
        mCount = mTitles.length;
        mData = new int[mCount];
        float density = getResources().getDisplayMetrics().density;
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setStrokeWidth(density);
        mWebPaint.setColor(getResources().getColor(R.color.views_radar_web));
        mValuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mValuePaint.setStrokeWidth(2 * density);
        mValuePaint.setColor(getResources().getColor(R.color.views_radar_value));
        mTextPaint.setColor(getResources().getColor(R.color.views_radar_text));
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.views_radar_text_size));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * One value per axis; missing values count as 0, extra ones are ignored. The caller redraws.
     */
    public void setData(int[] data) {
        mData = new int[mCount];
        if (data != null) {
            System.arraycopy(data, 0, mData, 0, Math.min(data.length, mCount));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2 * mTextPaint.getTextSize();
        if (radius <= 0 || mCount < 3) {
            return;
        }
        for (int ring = 1; ring <= RINGS; ring++) {
            polygon(cx, cy, radius * ring / RINGS, null);
            canvas.drawPath(mPath, mWebPaint);
        }
        for (int i = 0; i < mCount; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i), y(cy, radius, i), mWebPaint);
            float labelRadius = radius + mTextPaint.getTextSize();
            canvas.drawText(mTitles[i], x(cx, labelRadius, i),
                    y(cy, labelRadius, i) + mTextPaint.getTextSize() / 3, mTextPaint);
        }
        polygon(cx, cy, radius, mData);
        mValuePaint.setAlpha(0x80);
        canvas.drawPath(mPath, mValuePaint);
    }

    /** Fills mPath with a polygon of the given radius, scaled per axis by values when given. */
    private void polygon(float cx, float cy, float radius, int[] values) {
        mPath.reset();
        for (int i = 0; i < mCount; i++) {
            float r = radius;
            if (values != null) {
                r = radius * Math.max(0f, Math.min(values[i], MAX_VALUE)) / MAX_VALUE;
            }
            if (i == 0) {
                mPath.moveTo(x(cx, r, i), y(cy, r, i));
            } else {
                mPath.lineTo(x(cx, r, i), y(cy, r, i));
            }
        }
        mPath.close();
    }

    /** Axis i starts at the top and goes clockwise. */
    private float x(float cx, float r, int i) {
        return (float) (cx + r * Math.sin(2 * Math.PI * i / mCount));
    }

    private float y(float cy, float r, int i) {
        return (float) (cy - r * Math.cos(2 * Math.PI * i / mCount));
    }
}
