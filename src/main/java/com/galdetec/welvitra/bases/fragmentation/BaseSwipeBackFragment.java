/*
 * Swipe-back fragment base that gives subclasses shared helpers: a person presenter wired to the
 * repository and its two data sources, back navigation with a right-push animation, and a spacer
 * sized to the system status bar. Like the other bases, it registers itself with the leak watcher
 * on destroy.
 */
package com.galdetec.welvitra.bases.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.squareup.leakcanary.RefWatcher;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.BaseApplication;
import com.galdetec.welvitra.data.source.httpremote.PersonRemoteDataSource;
import com.galdetec.welvitra.data.source.local.PersonLocalDataSource;
import com.galdetec.welvitra.data.source.repository.PersonRepository;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class BaseSwipeBackFragment extends SwipeBackFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Each call builds a new presenter over the instances returned by the getInstance methods. It
     * uses _mActivity's application context, so call it only while the fragment is attached.
     */
    public PersonContract.Presenter getPersonPresenter() {
        return new PersonPresenter(
                PersonRepository.getInstance(
                        PersonLocalDataSource.getInstance(_mActivity.getApplicationContext()),
                        PersonRemoteDataSource.getInstance()));
    }

    protected void backPress() {
        _mActivity.onBackPressed();
        _mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public static int getStateBarHeight(Activity activity) {
        int result = 0;
        // Looks up the platform dimension by name. getIdentifier returns 0 when nothing matches,
        // so the method then returns 0 and the spacer collapses.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = activity.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }


    public void fixStatusBar(View view) {
        // The view must contain a status_bar_fix child inside a LinearLayout, since LinearLayout
        // params are set on it. Its width fills the parent and its height is the status bar
        // height.
        view.findViewById(R.id.status_bar_fix).setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseSwipeBackFragment.getStateBarHeight(getActivity())));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }
}
