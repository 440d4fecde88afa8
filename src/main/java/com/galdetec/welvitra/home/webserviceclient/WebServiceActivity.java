/*
 * Host activity for the customer service web fragment. It clears all WebView cookies, copies the
 * URL and the two names from the launching intent into WebServiceActivityFragment.newInstance and
 * returns that fragment. No presenter is attached.
 */
package com.galdetec.welvitra.home.webserviceclient;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.utils.WebViewCookieManager;

/**
 * Describe：在线客服对话界面
 */
public class WebServiceActivity extends BaseSupportActivity {
    @Override
    protected BaseSwipeBackFragment createFragment() {
        // Cookies are cleared before the fragment is built, so the page starts without any stored
        // session.
        WebViewCookieManager.removeAllCookies(WebServiceActivity.this);
        Intent intent = getIntent();
        String url = "";
        String cnName = "";
        String enName = "";
        // The empty-string defaults remain only when there is no intent. If the intent exists but
        // lacks an extra, getStringExtra returns null, so null is passed on instead.
        if (intent != null) {
            url = intent.getStringExtra(WebServiceActivityFragment.JUMP_URL_F);
            cnName = intent.getStringExtra(WebServiceActivityFragment.CN_NAME);
            enName = intent.getStringExtra(WebServiceActivityFragment.EN_NAME);
        }
        return WebServiceActivityFragment.newInstance(url,cnName,enName);
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }
}
