package com.galdetec.welvitra.home.webactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.interfaces.BridgeUtil;

public class WebActivity extends FragmentActivity {

    private BridgeWebView mActivityWebView;
    public static final String WEB_URL_ARG = "weburl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page2);

        mActivityWebView = (BridgeWebView) findViewById(R.id.activityWebView);
        BridgeUtil bridgeUtil = new BridgeUtil(this, null);
        bridgeUtil.registerHander(mActivityWebView);
        bridgeUtil.deleteWebView(mActivityWebView, this);

        Intent i = getIntent();
        if (i != null) {
            String url = i.getStringExtra(WEB_URL_ARG);
            mActivityWebView.loadUrl(url);
        }

        // Android 5.0 及以上将导航栏设为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.WHITE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
