/*
 * Hosts FeedbackFragment as its single screen and has no presenter to set up. obtainViewModle
 * gives the fragment a FeedbackViewModle from ViewModelProviders, scoped to this activity and
 * built by ViewModelFactory, so it survives configuration changes.
 */
package com.galdetec.welvitra.my.feedback;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galdetec.welvitra.ViewModelFactory;
import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

/**
 * @Describe:意见反馈
 */

public class FeedbackActivity extends BaseSupportActivity {
    @Override
    protected BaseSwipeBackFragment createFragment() {
        return new FeedbackFragment();
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }
    public static FeedbackViewModle obtainViewModle(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(FeedbackViewModle.class);
    }
}
