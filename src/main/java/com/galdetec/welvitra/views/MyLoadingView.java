package com.galdetec.welvitra.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * Load-more footer of the lists: a small spinner (child 0) and a text (child 1) that the screens
 * set themselves. The spinner shows only while a load runs; the row fades in with the pull.
 */
public class MyLoadingView extends LinearLayout implements IBottomView {

    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public MyLoadingView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int height = getResources().getDimensionPixelSize(R.dimen.views_loading_footer_height);
        setMinimumHeight(height);

        int spinnerSize = getResources().getDimensionPixelSize(R.dimen.views_loading_spinner_size);
        mProgressBar = new ProgressBar(context);
        LayoutParams spinnerParams = new LayoutParams(spinnerSize, spinnerSize);
        spinnerParams.rightMargin = spinnerSize / 2;
        mProgressBar.setLayoutParams(spinnerParams);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar);

        mTextView = new TextView(context);
        mTextView.setText(R.string.views_loading_pull_up);
        mTextView.setTextColor(getResources().getColor(R.color.views_loading_text));
        addView(mTextView);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction) {
        setAlpha(Math.max(0f, Math.min(fraction, 1f)));
    }

    @Override
    public void startAnim() {
        setAlpha(1f);
        mProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onFinish() {
        mProgressBar.setVisibility(GONE);
    }
}
