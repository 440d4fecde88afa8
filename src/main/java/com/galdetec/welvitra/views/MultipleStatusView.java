package com.galdetec.welvitra.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galdetec.welvitra.R;

/**
 * Overlay laid over a list that shows one state at a time: loading, empty (image R.id.nodata,
 * text R.id.empty_view_tv) or no network. Each state layout is inflated on first use, and showing
 * a state also shows the overlay. The whole overlay is hidden with {@link #gone()} once the
 * content is there.
 */
public class MultipleStatusView extends FrameLayout {

    private View mLoadingView;
    private View mEmptyView;
    private View mNoNetworkView;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        mLoadingView = show(mLoadingView, R.layout.views_status_loading);
    }

    public void showEmpty() {
        mEmptyView = show(mEmptyView, R.layout.views_status_empty);
    }

    public void showNoNetwork() {
        mNoNetworkView = show(mNoNetworkView, R.layout.views_status_no_network);
    }

    public void visible() {
        setVisibility(VISIBLE);
    }

    public void gone() {
        setVisibility(GONE);
    }

    /**
     * A view of the state layouts inflated so far, e.g. R.id.nodata after showEmpty.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    private View show(View stateView, @LayoutRes int layoutId) {
        if (stateView == null) {
            stateView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            addView(stateView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == stateView ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        return stateView;
    }
}
