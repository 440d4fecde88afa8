/*
 * LinearLayout that can turn a tap anywhere over its children into a listener callback. With
 * setIntercept(true), each touch passing through is checked: the down position is stored, and an
 * up within 5 px of it on both axes fires click and is intercepted. Otherwise it behaves as a
 * plain LinearLayout.
 */
package com.elbelix.etthree.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptViewGroup extends LinearLayout {
    private boolean isRecord = false;
    private float lastX;
    private float lastY;
    private float clickOffset = 5f;
    private onInterceptClickListener mOnInterceptClickListener;
    public InterceptViewGroup(Context context) {
        super(context);
    }

    public InterceptViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(isRecord) {
            return checkIntercept(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean checkIntercept(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // Masking drops the pointer index bits, so secondary-pointer actions never match the down
        // or up cases.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // The test is strictly less than clickOffset: a down at (100,100) with an up at
                // (103,98) is a tap, while an up at (105,100) is not.
                if(Math.abs(x-lastX) < clickOffset && Math.abs(y-lastY) < clickOffset) {
                    if(mOnInterceptClickListener != null) {
                        mOnInterceptClickListener.click();
                        // Intercepting the up makes the framework send the child a cancel instead,
                        // so the child sees no click; with no listener set, the tap passes
                        // through.
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    public void setIntercept(boolean b) {
        isRecord = b;
    }

    public void setOnInterceptClickListner(onInterceptClickListener listner) {
        mOnInterceptClickListener = listner;
    }
    public interface onInterceptClickListener {
        void click();
    }
}
