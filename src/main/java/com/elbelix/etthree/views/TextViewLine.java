/*
 * Draws a text view with a thin line along its bottom edge, colored from the green_line color
 * resource.
 */
package com.elbelix.etthree.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.elbelix.etthree.R;

public class TextViewLine extends AppCompatTextView {

    private Paint mPaint = new Paint();

    public TextViewLine(Context context, @Nullable AttributeSet attrs) {
        // Passes the platform text view style attribute as the default, so views inflated from
        // layout XML keep the theme's normal text styling.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(ContextCompat.getColor(context, R.color.green_line));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the last two pixel rows of the view; the paint uses its default fill style, so
        // this height sets the thickness, not the stroke width.
        canvas.drawRect(0, getHeight() - 2, getWidth(), getHeight(), mPaint);
    }
}
