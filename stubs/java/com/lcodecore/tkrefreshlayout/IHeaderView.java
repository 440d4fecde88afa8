/*
 * Stand-in for TwinklingRefreshLayout's header contract (com.lcodecore.tkrefreshlayout.IHeaderView),
 * written from the project's callers; it is not the library's code.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * A view shown above the content while it is pulled down and while a refresh runs.
 * TwinklingRefreshLayout calls these on the main thread.
 */
public interface IHeaderView {

    /** The view placed in the header area. */
    View getView();

    /** The pull changed; fraction is distance / trigger distance (1 or more releases into a refresh). */
    void onPullingDown(float fraction);

    /** A refresh started; the header stays open until it finishes. */
    void startAnim();

    /** The refresh finished or the pull was given up; go back to the idle look. */
    void onFinish();
}
