/*
 * An ImageButton that hands each pressed and enabled change, after the superclass has applied it,
 * to one lazily created QMUIAlphaViewHelper, and exposes two switches that configure that same
 * helper.
 */
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class QMUIAlphaImageButton extends ImageButton {
    private QMUIAlphaViewHelper mAlphaViewHelper;

    public QMUIAlphaImageButton(Context context) {
        super(context);
    }

    public QMUIAlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIAlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the single helper on first call; no constructor creates it, so every access goes
     * through this method rather than the field.
     */
    private QMUIAlphaViewHelper getAlphaViewHelper() {
        if (this.mAlphaViewHelper == null) {
            this.mAlphaViewHelper = new QMUIAlphaViewHelper(this);
        }
        return this.mAlphaViewHelper;
    }

    public void setPressed(boolean pressed) {
        // The superclass applies the new pressed state first, so the helper is only notified once
        // the view already reports it.
        super.setPressed(pressed);
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }

    /**
     * Only stores the preference on the helper; it takes effect on later pressed or enabled
     * changes.
     */
    public void setChangeAlphaWhenPress(boolean changeAlpha) {
        getAlphaViewHelper().setChangeAlphaWhenPress(changeAlpha);
    }

    public void setChangeAlphaWhenDisable(boolean changeAlpha) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlpha);
    }
}
