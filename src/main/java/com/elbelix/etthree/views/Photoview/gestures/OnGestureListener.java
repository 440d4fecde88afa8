/*
 * Receives drag, fling and scale callbacks in pixel and velocity values.
 */
package com.elbelix.etthree.views.Photoview.gestures;

public interface OnGestureListener {

    void onDrag(float dx, float dy, int touchPointerCount);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
