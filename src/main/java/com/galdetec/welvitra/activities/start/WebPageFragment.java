/*
 * Fragment form of the splash page, where the detail URL and the cover image URL both come from
 * the fragment arguments. onCreateView binds the layout, reads both arguments and calls
 * initLocalPage, which wires the image tap to WebActivity and calls loadPageView. loadPageView
 * shows the layout, starts the four-second skip countdown in initJump and loads the cover with
 * Glide. The end of the countdown or a tap on the skip label calls goToMain, and onDestroy cancels
 * the countdown.
 */
package com.galdetec.welvitra.activities.start;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.login.LoginGuideActivity;
import com.galdetec.welvitra.databinding.ActivityWebPageBinding;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.utils.CountDownTimerUtils;
import com.galdetec.welvitra.utils.PreferenceHelper;

import me.yokeyword.fragmentation.SupportFragment;

public class WebPageFragment extends SupportFragment {

    /**
     * Argument key for the detail URL that is opened when the cover image is tapped.
     */
    public static final String WEB_URL_ARG = "weburl";
    /**
     * 启动图地址参数
     */
    public static final String WEB_COVER_URL_ARG = "webCoverurl";

    private ActivityWebPageBinding webPageBinding;
    /**
     * 本地引导界面控件
     */
    private FrameLayout localPageLayout;
    private ImageView mActivityPageView;
    private TextView mJumpTv;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * 跳转链接地址
     */
    private String webDetailurl;
    /**
     * 启动图图片地址
     */
    private String webCoverUrl;

    /**
     * Both values go into the arguments Bundle so onCreateView can read them back; whatever is
     * passed, null included, is stored as is.
     */
    public static WebPageFragment newInstance(String url, String coverUrl) {
        Bundle args = new Bundle();
        args.putString(WEB_URL_ARG, url);
        args.putString(WEB_COVER_URL_ARG, coverUrl);
        WebPageFragment fragment = new WebPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_page, container, false);
        // bind attaches a binding to the view inflated above, and the views used below come from
        // it.
        webPageBinding = DataBindingUtil.bind(view);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            webDetailurl = bundle.getString(WEB_URL_ARG);
            webCoverUrl = bundle.getString(WEB_COVER_URL_ARG);
        }
        initLocalPage();
        return view;
    }

    private void initLocalPage() {
        localPageLayout = webPageBinding.localPageFrameLayout;
        mActivityPageView = webPageBinding.activityPage;
        // The tap is wired only for a non-empty detail URL; otherwise only the countdown or the
        // skip label leads on.
        if (webDetailurl != null && !"".equals(webDetailurl)) {
            mActivityPageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling first keeps the countdown's onFinish from also calling goToMain.
                    if (mCountDownTimerUtils != null) {
                        mCountDownTimerUtils.cancel();
                    }
                    //跳转到WebActivity
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The extra key is the same literal as WebActivityFragment.JUMP_URL_F, and the
                    // host activity is finished after WebActivity starts.
                    intent.putExtra("jump_url_f", webDetailurl);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }
        //开始加载图片
        loadPageView(webCoverUrl);
    }

    /**
     * 图片加载
     *
     * @param url 图片地址
     */
    private void loadPageView(String url) {
        localPageLayout.setVisibility(View.VISIBLE);
        try {
            // The countdown starts before the image request, so a failed load still lets the
            // countdown route the user on; exceptions are swallowed.
            initJump();
            // Glide.with(this) ties the image request to this fragment's lifecycle.
            Glide.with(this).load(url).into(mActivityPageView);
        } catch (Exception e) {

        }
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
                // Integer division shows whole seconds left, for example 2999 ms shows 2.
                mJumpTv.setText("跳过 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                goToMain();
            }
        };
        mCountDownTimerUtils.start();
        mJumpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimerUtils != null) {
                    mCountDownTimerUtils.cancel();
                }
                goToMain();
            }
        });
    }

    private void goToMain() {
        // A non-empty token with guide_done "1" opens MainActivity, and every other case opens
        // LoginGuideActivity; each branch finishes the host activity.
        String token = PreferenceHelper.getPersonToken(getActivity());
        String doneGuide = PreferenceHelper.getValue(getActivity(), "guide_done");
        //如果token不为 此处表示已经登录了
        if (!"".equals(token)) {
            //表示当前版本引导页已经展示完成，直接跳转到MainActivity
            if ("1".equals(doneGuide)) {
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            } else {
                startActivity(new Intent(getActivity(), LoginGuideActivity.class));
                getActivity().finish();
            }
        } else {
            startActivity(new Intent(getActivity(), LoginGuideActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from calling goToMain once the fragment is being destroyed.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }
}
