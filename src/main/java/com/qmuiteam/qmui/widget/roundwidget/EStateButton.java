package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Flat button with rounded corners whose background is one colour when pressed and another
 * otherwise. A background set in the layout is kept.
 */
public class EStateButton extends AppCompatButton {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int NORMAL_COLOR = 0xFFFFFFFF;
    private static final int PRESSED_COLOR = 0xFFE0E0E0;
    private static final float CORNER_DP = 4f;

    public EStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            float r = CORNER_DP * getResources().getDisplayMetrics().density;
            setRadius(new float[]{r, r, r, r, r, r, r, r});
        }
    }

    /**
     * Rounds each corner on its own: eight values, an x/y radius pair per corner from the top left
     * clockwise. The pressed/normal background is built anew with them.
     */
    public void setRadius(float[] radii) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, roundRect(PRESSED_COLOR, radii));
        background.addState(new int[]{}, roundRect(NORMAL_COLOR, radii));
        setBackgroundDrawable(background);
    }

    private static GradientDrawable roundRect(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }
}
