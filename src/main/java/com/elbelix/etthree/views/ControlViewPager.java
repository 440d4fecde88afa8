/*
 * ViewPager whose paging can be switched off at runtime through setNoScroll. While paging is off,
 * it consumes every touch itself and never intercepts, so children still get their events but no
 * swipe moves pages. While paging is on, it defers to ViewPager and turns an
 * IllegalArgumentException from touch handling into a logged, unhandled event.
 */
package com.elbelix.etthree.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class ControlViewPager extends ViewPager {
    private boolean noScroll = false;

    public ControlViewPager(@NonNull Context context) {
        super(context);
    }

    public ControlViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!noScroll) {
            boolean result = false;
            try {
                result = super.onTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                Log.e("ControlViewPager-error", "IllegalArgumentException onTouchEvent");
                ex.printStackTrace();
            }

            return result;
        } else {
            // Returning true marks the event handled so it is not passed up to the parent.
            return true;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!noScroll) {
            boolean result = false;
            try {
                result = super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                Log.e("ControlViewPager-error", "IllegalArgumentException onInterceptTouchEvent");
                ex.printStackTrace();
            }

            return result;
        } else {
            return false;
        }

    }

    @Override
    public void setCurrentItem(int item) {
        // Every single-argument page change jumps without the smooth-scroll animation.
        super.setCurrentItem(item,false);
    }
}
