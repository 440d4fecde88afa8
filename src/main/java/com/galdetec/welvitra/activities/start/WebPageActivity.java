/*
 * Splash screen that waits for an RxWebPage event on RxBus and shows its image with a four-second
 * skip countdown. onCreate sets up the bars and layout, reads an optional detail URL from the
 * Intent, wires the image tap in initLocalPage and subscribes in onbus2. onNext shows the image
 * and starts the countdown through initJump. The end of the countdown, the skip label and a bus
 * error all lead to goToMain, while tapping the image opens WebGuideActivity with the detail URL.
 * onDestroy cancels both the countdown and the subscription.
 */
package com.galdetec.welvitra.activities.start;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.login.LoginGuideActivity;
import com.galdetec.welvitra.databinding.ActivityWebPageBinding;
import com.galdetec.welvitra.home.webactivity.WebGuideActivity;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxWebPage;
import com.galdetec.welvitra.utils.CountDownTimerUtils;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.UltimateBar;

import rx.Observer;
import rx.Subscription;

public class WebPageActivity extends FragmentActivity {

    /**
     * Intent extra key for the detail URL that is opened when the image is tapped.
     */
    public static final String WEB_URL_ARG = "weburl";

    private ActivityWebPageBinding webPageBinding;
    /**
     * 本地引导界面控件
     */
    private FrameLayout localPageLayout;
    private ImageView mActivityPageView;
    private TextView mJumpTv;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Subscription to the RxWebPage stream, released in onDestroy.
     */
    private Subscription mWebPageSubscription;
    /**
     * 跳转的详情地址
     */
    private String weDetailburl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置透明状态栏
        UltimateBar ultimateBar = new UltimateBar(this);
        ultimateBar.setImmersionBar();
        //前景图片或者文字（黑色）
        ultimateBar.setHintBar();

        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //底部导航栏
            getWindow().setNavigationBarColor(Color.WHITE);
        }
        setContentView(R.layout.activity_web_page);

        // The binding sets the layout as content view again, and every view used below comes from
        // this binding.
        webPageBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_page);
        Intent urlIntent = getIntent();
        if (urlIntent != null) {
            weDetailburl = urlIntent.getStringExtra(WEB_URL_ARG);
        }
        initLocalPage();
        onbus2();
    }

    private void initLocalPage() {
        localPageLayout = webPageBinding.localPageFrameLayout;
        mActivityPageView = webPageBinding.activityPage;
        // The image is tappable only when a non-empty detail URL arrived; otherwise the user
        // leaves through the countdown or the skip label.
        if (weDetailburl != null && !"".equals(weDetailburl)) {
            mActivityPageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCountDownTimerUtils != null) {
                        // Cancelling first keeps the countdown's onFinish from also calling
                        // goToMain after the guide page is opened.
                        mCountDownTimerUtils.cancel();
                    }
                    //跳转到WebGuideActivity
                    Intent intent = new Intent(WebPageActivity.this, WebGuideActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The extra key is the same literal as WebActivityFragment.JUMP_URL_F.
                    intent.putExtra("jump_url_f", weDetailburl);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    private void onbus2() {
        mWebPageSubscription = RxBus.getInstance().toObservableSticky(RxWebPage.class).subscribe(new Observer<RxWebPage>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a bus error the splash image stays hidden, the stored event is removed and
                // the user is routed on at once.
                localPageLayout.setVisibility(View.GONE);
                RxBus.getInstance().removeStickyEvent(RxWebPage.class);
                goToMain();
            }

            @Override
            public void onNext(RxWebPage path) {
                localPageLayout.setVisibility(View.VISIBLE);
                // Any exception from starting the countdown or loading the image is swallowed and
                // the layout stays visible; the event is removed from the bus either way.
                try {
                    initJump();
                    String localSource = path.getPath();
                    // Glide.with(activity) ties this image request to the activity's lifecycle.
                    Glide.with(WebPageActivity.this).load(localSource).into(mActivityPageView);
                } catch (Exception e) {

                }
                RxBus.getInstance().removeStickyEvent(RxWebPage.class);
            }
        });
    }

    /**
     * 跳过倒计时
     */
    private void initJump() {
        mJumpTv = webPageBinding.jump;
        mJumpTv.setText("跳过 " + 4);
        mCountDownTimerUtils = new CountDownTimerUtils(mJumpTv, 4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, for example 2999 ms shows 2 and 3200
                // ms shows 3.
                mJumpTv.setText("跳过 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the user moves on without tapping.
                goToMain();
            }
        };
        mCountDownTimerUtils.start();
        mJumpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps onFinish from starting a second navigation.
                if (mCountDownTimerUtils != null) {
                    mCountDownTimerUtils.cancel();
                }
                goToMain();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from calling goToMain after destruction, and unsubscribing
        // stops later bus events from reaching this activity's views.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        if (mWebPageSubscription != null && !mWebPageSubscription.isUnsubscribed()) {
            mWebPageSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void goToMain() {
        // Same rule as WebActivityFragment.goToMain: a non-empty token and guide_done "1" open
        // MainActivity, and any other case opens LoginGuideActivity; each branch finishes this
        // activity.
        String token = PreferenceHelper.getPersonToken(this);
        String doneGuide = PreferenceHelper.getValue(this, "guide_done");
        //如果token不为 此处表示已经登录了
        if (!"".equals(token)) {
            //表示当前版本引导页已经展示完成，直接跳转到MainActivity
            if ("1".equals(doneGuide)) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, LoginGuideActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(this, LoginGuideActivity.class));
            finish();
        }
    }
}
