/*
 * Provides an edit field limited to 500 characters that draws a "current/500" counter near its
 * lower right corner. onTextChanged rebuilds the counter text and estimates the height of the
 * typed text. onDraw places the counter at the lower of that estimate and the view's bottom edge.
 */
package com.galdetec.welvitra.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.galdetec.welvitra.R;

public class MaxEditText extends AppCompatEditText {
    private int mTotalHeight;
    private String numStr;
    private Paint mPaint;
    private Rect mBound;
    private EditText edit;
    private int numSize;
    private String numStrPick;
    private int editHeight;
    private int editWidth;
    //最大长度
    private int numLength;


    public MaxEditText(Context context) {
        this(context, null);
    }

    public MaxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        numLength = 500;
        numStr = "0/" + numLength;
        // Measures the sample "000/500" once into mBound so the counter's position stays fixed as
        // the digit count changes.
        numStrPick = "000/" + numLength;
        numSize = 24;
        edit = this;
        // setFilters replaces any input filters set before it, including ones from XML attributes.
        edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(numLength)});


        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.colorBackground_lightGray));
        // The size is 24 raw pixels and is not scaled for density.
        mPaint.setTextSize(numSize);
        mPaint.setAntiAlias(true);
        mBound = new Rect();
        mPaint.getTextBounds(numStrPick, 0, numStrPick.length(), mBound);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself after the first layout so it records width and height only once.
                edit.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                editWidth = edit.getWidth();
                editHeight = edit.getHeight();
            }

        });
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        editHeight = getHeight();
        // For example, 12 characters gives "12/500".
        numStr = text.length() + "/" + numLength;
        // 文本占据的行数
        int line = getLineCount();
        // 每一行的高度
        int lineHeight = (int) (getLineHeight() + getLineSpacingExtra());
        // 文本占据的总高度
        mTotalHeight = getPaddingTop() + getPaddingBottom() + line * lineHeight;
        // 重新绘制
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Short text puts the counter at the view's bottom; taller text moves it down with the
        // text. For example, a height of 140 and a bound height of 20 give a baseline y of 140 -
        // 20 - 5 = 115.
        if (mTotalHeight < getHeight()) {
            mTotalHeight = getHeight();
        }
        canvas.drawText(numStr, getWidth() - mBound.width() - 30, mTotalHeight - mBound.height() - 5, mPaint);
    }
}
