/*
 * Declares the contract for turning touch events into gesture callbacks.
 */
package com.elbelix.etthree.views.Photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector
{
    boolean onTouchEvent(MotionEvent ev);
    boolean isScaling();
    void setOnGestureListener(OnGestureListener listener);
}
