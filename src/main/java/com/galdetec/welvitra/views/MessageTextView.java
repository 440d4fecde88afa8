package com.galdetec.welvitra.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galdetec.welvitra.R;

public class MessageTextView extends AppCompatTextView {

    /**
     * -1 means no count; any value of 0 or less hides the dot.
     */
    private int num = -1;
    private Paint paint;
    private Context mContext;

    public MessageTextView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public MessageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        this.mContext = context;
    }

    public MessageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Index 1 is the top compound drawable (order is left, top, right, bottom).
        Drawable drawableLeft = getCompoundDrawables()[1];

        if(drawableLeft != null) {
            int drawabLeftWidth = drawableLeft.getIntrinsicWidth();
            paint.setAntiAlias(true);
            // At zero or below the dot is painted transparent, so it disappears without changing
            // layout.
            if(num <= 0){
                paint.setColor(ContextCompat.getColor(mContext,R.color.colorBackground_transparent));
            }else{
                paint.setColor(ContextCompat.getColor(mContext,R.color.colorBackground_red));
            }
            // Radius-8 dot near the drawable's top-right. Example: a 48 px wide drawable puts its
            // centre at x 43, y 10.
            canvas.drawCircle(drawabLeftWidth - 5, 10,8, paint);
        }
    }
    public void setNum(int num){
        this.num = num;
        // Redraws so the dot reflects the new count immediately.
        invalidate();
    }
}
