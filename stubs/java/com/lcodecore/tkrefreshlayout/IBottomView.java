/*
 * Stand-in for TwinklingRefreshLayout's footer contract (com.lcodecore.tkrefreshlayout.IBottomView),
 * written from the project's callers; it is not the library's code.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * A view shown below the content while it is pulled up and while a load-more runs.
 * TwinklingRefreshLayout calls these on the main thread.
 */
public interface IBottomView {

    /** The view placed in the footer area. */
    View getView();

    /** The pull changed; fraction is distance / trigger distance (1 or more releases into a load). */
    void onPullingUp(float fraction);

    /** A load-more started; the footer stays open until it finishes. */
    void startAnim();

    /** The load finished or the pull was given up; go back to the idle look. */
    void onFinish();
}
