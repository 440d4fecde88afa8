/*
 * Acts as a splash screen that decides where the app goes next. On the first run the welcome
 * screen opens at once. On later runs a start page is shown, cover data is requested, and a
 * runnable posted for 1500 ms chooses the next screen. The network response and the runnable share
 * coverUrl and detailUrl. A cover therefore opens only if its data arrived before the runnable
 * ran. Without a stored token the user goes to the login guide. With a token, the choice between
 * the main screen and the login guide follows "guide_done".
 */
package com.galdetec.welvitra.activities.start;

import android.annotation.TargetApi;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.login.LoginGuideActivity;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.home.webactivity.WelcomeActivity;
import com.galdetec.welvitra.home.webactivity.bean.ActivityBean;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PackageUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.UltimateBar;

import me.yokeyword.fragmentation.SupportActivity;

public class StartActivity extends SupportActivity {

    private FragmentManager fragmentManager;
    /**
     * Splash delay in milliseconds.
     */
    private long time = 1500;
    /**
     * Set in onDestroy. The splash runnable checks it, so it does nothing after the activity is
     * gone.
     */
    private boolean isFinish;
    private Handler handler;
    /**
     * Filled in only by showCoverUI. The splash runnable reads it to decide whether to show the
     * cover page.
     */
    private String coverUrl;
    private String detailUrl;

    @TargetApi(19)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UltimateBar mUltimateBar = new UltimateBar(this);
        mUltimateBar.setImmersionBar();
        mUltimateBar.setHintBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }
        setContentView(R.layout.activity_start_container);


        // 判断是否是第一次进入该版本
        int versionCode = PreferenceHelper.getValue(this, "key_version_code", -1);
        int code = PackageUtil.getVersionCode(this);
        if (versionCode < code) {
            PreferenceHelper.saveBooleanValue(this, "audio_switch", true);
        }
        PreferenceHelper.saveValue(this, "key_version_code", code);

        String firstLaunch = PreferenceHelper.getValue(this, "first_launch");
        // fragmentManager is assigned only on this branch, and the runnable that uses it is posted
        // only here as well.
        if (!"".equals(firstLaunch)) {
            fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().add(R.id.start_container, new StartFragment())
                    .commitAllowingStateLoss();

            //请求冷启动数据
            String url = "https://app.example:882/a/publicity/start?tokenString=" + PreferenceHelper.getPersonToken(this);
            PersonalViewModle viewModle = Injection.obtainPersonViewModle(this);
            // LiveData delivers on the main thread, the same thread the Handler runs on, so
            // onChanged and the runnable never touch the URL fields at the same time.
            viewModle.getActivityBean(url).observe(this, new Observer<Resource<ActivityBean>>() {
                @Override
                public void onChanged(@Nullable Resource<ActivityBean> activityBeanResource) {
                    if (activityBeanResource == null) {
                        return;
                    }
                    if (activityBeanResource.status == Status.SUCCESS) {
                        showCoverUI(activityBeanResource.data);
                    } else if (activityBeanResource.status == Status.ERROR) {
                        MyToast.showMessage(StartActivity.this, activityBeanResource.message);
                    }

                }
            });

            handler = new Handler();
            // The Handler is created on the main thread and runs the runnable after 1500 ms.
            handler.postDelayed(new splashhandler(), time);

        } else {
            // 跳转至欢迎页面
            ActivityUtil.goActivity(this, WelcomeActivity.class);
            finish();
        }
    }

    private void showCoverUI(ActivityBean data) {
        // A successful response with no data leaves both URLs null, and the runnable then skips
        // the cover.
        if (data == null) {
            return;
        }

        coverUrl = data.getCoverUrl();
        detailUrl = data.getDetailUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFinish = true;
    }

    class splashhandler implements Runnable {

        public splashhandler() {
        }

        @Override
        public void run() {
            if (isFinish) {
                return;
            }
            String tokenString = PreferenceHelper.getPersonToken(StartActivity.this);
            if (!"".equals(tokenString)) {
                //假如 coverUrl 不为空
                if (coverUrl != null && (!"".equals(coverUrl))) {
                    //跳转
                    WebPageFragment pageFragment = WebPageFragment.newInstance(detailUrl, coverUrl);
                    // The cover page replaces the start fragment, and the activity stays open
                    // instead of finishing, unlike the other branches.
                    fragmentManager.beginTransaction().replace(R.id.start_container, pageFragment).commitAllowingStateLoss();
                    return;
                }
                // 首次装包之后弹出引导页
                String guideFlag = PreferenceHelper.getValue(getApplication(), "guide_done");
                if ("1".equals(guideFlag)) {
                    // 跳转 主页面
                    Intent intent = new Intent(getApplication(), MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // 跳转 登录引导 页面
                    Intent intent = new Intent(getApplication(), LoginGuideActivity.class);
                    startActivity(intent);
                    finish();
                }

            } else {
                // 跳转 引导页
                Intent intent = new Intent(getApplication(), LoginGuideActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
