/*
 * Detects the soft keyboard opening and closing by watching how much of the root view's height the
 * visible window frame loses on each layout pass. The first measurement is taken as the baseline
 * for bars and other fixed insets, and only a change of more than 100 px beyond it counts as the
 * keyboard. On each open or close transition the registered listeners are notified, and the last
 * opened height is kept for later reads.
 */
package com.elbelix.etthree.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardHidden();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
    private final View activityRootView;
    private int lastSoftKeyboardHeightInPx;
    private boolean isSoftKeyboardOpened;
    /**
     * Covered height with no keyboard showing, taken from the first layout pass that measures more
     * than zero.
     */
    private int baseDiffHeight = 0;

    public SoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false);
    }

    /**
     * Pass true if the keyboard is already open, so the first small measurement reports it hidden.
     */
    public SoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        this.activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        activityRootView.getWindowVisibleDisplayFrame(r);
        //get screen height and calculate the difference with the useable area from the r
        int height = activityRootView.getRootView().getHeight();
        // Example: root height 1920, visible frame 72 to 1920 gives diff 72, taken as the
        // baseline; a keyboard moving bottom to 1100 gives diff 892, above 172, so opening is
        // reported with height 820.
        int diff = height - (r.bottom - r.top);
        if (baseDiffHeight <= 0) {
            baseDiffHeight = diff;
        }
        //if it could be a keyboard notify the listeners
        if (!isSoftKeyboardOpened && diff > baseDiffHeight + 100) {
            isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(diff - baseDiffHeight);
        } else if (isSoftKeyboardOpened && diff < baseDiffHeight + 100) {
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardHidden();
        }
    }

    /**
     * Overrides the tracked state without notifying listeners; the next layout pass compares
     * against it.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    /**
     * Default value is zero (0)
     *
     * @return last saved keyboard height in px
     */
    public int getLastSoftKeyboardHeightInPx() {
        return lastSoftKeyboardHeightInPx;
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stores the height before notifying, so listeners that read getLastSoftKeyboardHeightInPx see
     * the new value.
     */
    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

        for (SoftKeyboardStateListener listener : listeners) {
            // Null listeners may be added, so they are skipped rather than called.
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    private void notifyOnSoftKeyboardHidden() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardHidden();
            }
        }
    }
}
