/*
 * Declares a touch-event gesture detector that reports to an OnGestureListener and tells whether
 * scaling is in progress.
 */
package com.elbelix.et.views.Photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
    void setOnGestureListener(OnGestureListener listener);
    boolean onTouchEvent(MotionEvent ev);
    boolean isScaling();
}
