package com.nordelor.emui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class EMUIAlphaImageButton extends ImageButton {
    private EMUIAlphaViewHelper mAlphaViewHelper;

    public EMUIAlphaImageButton(Context context) {
        super(context);
    }

    public EMUIAlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EMUIAlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created on first use, so no constructor has to set it up and one helper serves this button
     * for its lifetime.
     */
    private EMUIAlphaViewHelper getAlphaViewHelper() {
        if (this.mAlphaViewHelper == null) {
            this.mAlphaViewHelper = new EMUIAlphaViewHelper(this);
        }
        return this.mAlphaViewHelper;
    }

    public void setPressed(boolean pressed) {
        // The superclass updates the view's pressed state first, then the helper reacts to the new
        // value.
        super.setPressed(pressed);
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }

    /**
     * Only forwards the flag to the helper; the button keeps no copy of it.
     */
    public void setChangeAlphaWhenPress(boolean changeAlpha) {
        getAlphaViewHelper().setChangeAlphaWhenPress(changeAlpha);
    }

    public void setChangeAlphaWhenDisable(boolean changeAlpha) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlpha);
    }
}
