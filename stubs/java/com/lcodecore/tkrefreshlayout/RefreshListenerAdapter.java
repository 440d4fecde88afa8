/*
 * Stand-in for TwinklingRefreshLayout's listener (com.lcodecore.tkrefreshlayout.RefreshListenerAdapter),
 * written from the project's callers; it is not the library's code.
 */
package com.lcodecore.tkrefreshlayout;

/**
 * Receives the refresh and load-more requests of a TwinklingRefreshLayout. Each request stays
 * open until the layout's finishRefreshing() / finishLoadmore() is called.
 */
public abstract class RefreshListenerAdapter {

    /** The content was pulled down past the trigger distance and released. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** The content was pulled up past the trigger distance and released. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
