package com.galdetec.welvitra.activities.guide.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Card pager effect: the centred page is full size and its neighbours shrink towards
 * {@link #MIN_SCALE} and fade a little as they move away.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.7f;

    private final float mElevation;

    public ScaleTransformer(Context context) {
        mElevation = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
        // The centred card is raised above its neighbours.
        ViewCompat.setTranslationZ(page, mElevation * (1f - distance));
    }
}
