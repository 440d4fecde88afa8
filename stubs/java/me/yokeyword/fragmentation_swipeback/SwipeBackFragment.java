/*
 * Stand-in for Fragmentation's swipe-back fragment (me.yokeyword.fragmentation_swipeback.SwipeBackFragment),
 * written from the project's callers; it is not the library's code.
 */
package me.yokeyword.fragmentation_swipeback;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * A SupportFragment whose page can be swiped away from the left edge. onCreateView returns
 * attachToSwipeBack(view); the swipe then pops this fragment, or finishes a SwipeBackActivity
 * when this is its root fragment and the activity has the priority.
 */
public class SwipeBackFragment extends SupportFragment {

    private boolean mSwipeBackEnabled = true;

    /**
     * Wraps the content view in the layout that follows the edge swipe. The result is the
     * fragment's view.
     */
    public View attachToSwipeBack(View view) {
        SwipeBackLayout layout = new SwipeBackLayout(view.getContext(), this);
        layout.setContentView(view);
        return layout;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnabled = enable;
    }

    /** Whether an edge swipe may start now. */
    boolean canSwipeBack() {
        if (!mSwipeBackEnabled || !isAdded()) {
            return false;
        }
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            return true;
        }
        FragmentActivity activity = getActivity();
        return activity instanceof SwipeBackActivity && ((SwipeBackActivity) activity).swipeBackPriority();
    }

    /** The swipe went past the threshold: close this page. */
    void onSwipedBack() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            pop();
        } else {
            FragmentActivity activity = getActivity();
            activity.finish();
            // The page already slid out with the finger.
            activity.overridePendingTransition(0, 0);
        }
    }
}
