package com.galdetec.welvitra.home.webactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.login.LoginGuideActivity;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.UltimateBar;

/**
 * 欢迎页面: shown by StartActivity while first_launch is still empty (a fresh install).
 * Leaving it marks first_launch, so later starts show the splash instead, and goes on with the
 * same routing as the splash: main screen with a token and guide_done "1", else the login guide.
 */
public class WelcomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UltimateBar ultimateBar = new UltimateBar(this);
        ultimateBar.setImmersionBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }
        setContentView(R.layout.activity_welcome);

        findViewById(R.id.welcome_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markLaunched();
                goOn();
            }
        });
    }

    @Override
    public void onBackPressed() {
        markLaunched();
        super.onBackPressed();
    }

    private void markLaunched() {
        PreferenceHelper.saveValue(this, "first_launch", "1");
    }

    private void goOn() {
        String token = PreferenceHelper.getPersonToken(this);
        String guideFlag = PreferenceHelper.getValue(this, "guide_done");
        Intent intent;
        if (!"".equals(token) && "1".equals(guideFlag)) {
            // 跳转 主页面
            intent = new Intent(this, MainActivity.class);
        } else {
            // 跳转 登录引导 页面
            intent = new Intent(this, LoginGuideActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
