/*
 * Stand-in for Fragmentation's swipe-back activity (me.yokeyword.fragmentation_swipeback.SwipeBackActivity),
 * written from the project's callers; it is not the library's code.
 */
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * A SupportActivity that can be closed by swiping from the left edge. The gesture is taken by the
 * swipe-back fragment shown on top (see SwipeBackFragment): it pops that fragment, or, when only
 * the root fragment is left and swipeBackPriority() says so, finishes this activity.
 */
public class SwipeBackActivity extends SupportActivity {

    /**
     * Whether an edge swipe closes the whole activity rather than a fragment: true while no
     * fragment has been started on top of the root one.
     */
    public boolean swipeBackPriority() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }
}
