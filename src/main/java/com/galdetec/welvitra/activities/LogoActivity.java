/*
 * Splash screen that, right after creation, routes to the main screen or the login guide based on
 * a stored token and a guide flag, then finishes itself. onCreate posts the routing to a
 * main-thread Handler, and onDestroy clears isAlive so a run that arrives after destruction does
 * nothing.
 */
package com.galdetec.welvitra.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.galdetec.welvitra.activities.login.LoginGuideActivity;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;

public class LogoActivity extends Activity {

    /**
     * Set true in onCreate and false in onDestroy, and checked by the posted Runnable before it
     * navigates.
     */
    private boolean isAlive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        isAlive = true;
        // Even with a delay of 0 the Runnable runs on a later pass of the main looper, so routing
        // happens after onCreate returns.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isAlive) {
                    return;
                }
                String token = PreferenceHelper.getPersonToken(LogoActivity.this);
                String guide = PreferenceHelper.getValue(LogoActivity.this, "guide_done");
                // An empty token always leads to the login guide; a non-empty token reaches
                // MainActivity only when guide_done is "1".
                if (!"".equals(token)) {

                    if ("1".equals(guide)) {
                        ActivityUtil.goActivity(LogoActivity.this, MainActivity.class);
                        finish();
                    } else {
                        ActivityUtil.goActivity(LogoActivity.this, LoginGuideActivity.class);
                        finish();
                    }
                } else {
                    ActivityUtil.goActivity(LogoActivity.this, LoginGuideActivity.class);
                    finish();
                }
            }
        }, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
    }

    public void initStatusBar() {
        // The translucent status flag needs KITKAT or later, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
