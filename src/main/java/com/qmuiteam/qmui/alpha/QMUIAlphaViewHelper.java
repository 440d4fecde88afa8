package com.qmuiteam.qmui.alpha;

import android.view.View;

/**
 * Dims a view while it is pressed or disabled, by its alpha. Each of the two effects can be
 * switched off; a disabled view stays dimmed whatever its pressed state.
 */
public class QMUIAlphaViewHelper {

    private static final float NORMAL_ALPHA = 1f;
    private static final float PRESSED_ALPHA = 0.5f;
    private static final float DISABLED_ALPHA = 0.5f;

    private final View mTarget;
    private boolean mChangeAlphaWhenPress = true;
    private boolean mChangeAlphaWhenDisable = true;

    public QMUIAlphaViewHelper(View target) {
        mTarget = target;
    }

    public void onPressedChanged(View current, boolean pressed) {
        if (!mTarget.isEnabled()) {
            return;
        }
        current.setAlpha(mChangeAlphaWhenPress && pressed ? PRESSED_ALPHA : NORMAL_ALPHA);
    }

    public void onEnabledChanged(View current, boolean enabled) {
        current.setAlpha(mChangeAlphaWhenDisable && !enabled ? DISABLED_ALPHA : NORMAL_ALPHA);
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        mChangeAlphaWhenPress = changeAlphaWhenPress;
        onPressedChanged(mTarget, mTarget.isPressed());
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        mChangeAlphaWhenDisable = changeAlphaWhenDisable;
        onEnabledChanged(mTarget, mTarget.isEnabled());
    }
}
