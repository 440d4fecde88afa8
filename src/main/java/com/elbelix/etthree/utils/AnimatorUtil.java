package com.elbelix.etthree.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.galdetec.welvitra.main.FirstFragment;

/**
 * Animations of the class bell.
 */
public class AnimatorUtil {

    /**
     * The home page's one second "tada" (FirstFragment.tada).
     */
    public static ObjectAnimator tada(View view) {
        return FirstFragment.tada(view);
    }

    /**
     * Brings the view back to its rest pose (scale 1, no rotation) from wherever it stands.
     */
    public static ObjectAnimator reset(View view) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, view.getScaleX(), 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, view.getScaleY(), 1f);
        PropertyValuesHolder rotate = PropertyValuesHolder.ofFloat(View.ROTATION, view.getRotation(), 0f);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate).setDuration(100);
    }
}
