package com.galdetec.welvitra.home.webactivity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseFragment;
import com.galdetec.welvitra.bases.fragmentation.MainSupportActivity;
import com.galdetec.welvitra.utils.UltimateBar;
import com.galdetec.welvitra.utils.WebViewCookieManager;

public class WebGuideActivity extends MainSupportActivity {

    private String url;

    @Override
    protected BaseFragment createFragment() {
        WebViewCookieManager.removeAllCookies(this);

        Intent i = getIntent();
        if (i != null) {
            url = i.getStringExtra(WebGuideActivityFragment.JUMP_URL_F);
        }
        return WebGuideActivityFragment.newInstance(url);
    }

    @Override
    protected void createPresenter(Fragment baseFragment) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            UltimateBar ultimateBar = new UltimateBar(this);
            ultimateBar.setHintBar();
        }
    }
}
