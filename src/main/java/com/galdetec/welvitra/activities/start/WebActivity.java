/*
 * Hosts a WebActivityFragment for the URL passed in the "jump_url_f" extra and attaches no
 * presenter. It also hides the system bars again each time the window regains focus.
 */
package com.galdetec.welvitra.activities.start;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.utils.UltimateBar;

public class WebActivity extends BaseSupportActivity {
    private String url;


    @Override
    protected BaseSwipeBackFragment createFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            // The url stays null when there is no intent or no such extra, and that null is passed
            // on to newInstance.
            url = intent.getStringExtra("jump_url_f");
        }
        return WebActivityFragment.newInstance(url);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the bars are hidden again after dialogs or other windows
        // take focus.
        if (hasFocus) {
            UltimateBar mUltimateBar = new UltimateBar(this);
            mUltimateBar.setHintBar();
        }

    }

    @Override
    protected void createPresenter(Fragment findFragment) {

    }
}
