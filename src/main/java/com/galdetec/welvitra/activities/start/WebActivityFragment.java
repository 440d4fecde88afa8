/*
 * Shows a swipe-back web page for a URL taken from the fragment arguments, with a loading dialog,
 * a no-network panel and JavaScript bridge handlers. onCreate reads the URL, and onCreateView
 * builds the WebView and loads it. The WebViewClient drives the loading state: onPageStarted shows
 * the dialog and arms a ten-second Timer, and onPageFinished hides the dialog and cancels the
 * timer. If the timer fires first, its message reaches mHandler, which swaps the WebView for the
 * no-network panel; main-frame load errors do the same. Back navigation leaves through goToMain,
 * which picks the next screen from stored login and guide values.
 */
package com.galdetec.welvitra.activities.start;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.login.LoginGuideActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.fragments.LoadDialog;
import com.galdetec.welvitra.interfaces.BridgeUtil;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.log.EtLog;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class WebActivityFragment extends BaseSwipeBackFragment {

    /**
     * Argument key for the page URL; the same literal "jump_url_f" is used as an Intent extra key
     * in WebPageActivity and WebPageFragment.
     */
    public static final String JUMP_URL_F = "jump_url_f";

    private BridgeWebView bridgeWebView;
    private BridgeUtil bridgeUtil;
    private LinearLayout backViewlayout;
    private RelativeLayout nonetworkLayout;

    private String mUrl;

    /**
     * 判断页面加载超时
     */
    private Timer timer;
    /**
     * Time in milliseconds before a page that is still loading is treated as timed out: 10 * 1000
     * = 10000 ms.
     */
    private long timeout = 10 * 1000;

    /**
     * Loading dialog, non-null only while it is shown; showLoadingIndicator creates it and clears
     * it.
     */
    private LoadDialog eDialog;

    /**
     * 创建实例
     *
     * @param url url
     * @return WebActivityFragment
     */
    public static WebActivityFragment newInstance(String url){
        // The URL goes into the arguments Bundle so onCreate can read it back, also when the
        // framework recreates the fragment from its saved arguments.
        WebActivityFragment fragment = new WebActivityFragment();
        Bundle args = new Bundle();
        args.putString(JUMP_URL_F, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments mUrl stays null, and that null is what initViews later passes to
            // loadUrl.
            mUrl = args.getString(JUMP_URL_F);
            EtLog.d("web=== ",mUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_friends, container, false);
        initViews(view);

        // The view returned to the framework is the one attachToSwipeBack produces, not the raw
        // inflated layout.
        return attachToSwipeBack(view);
    }

    private void initViews(View v) {
        backViewlayout = (LinearLayout) v.findViewById(R.id.backLayout);
        backViewlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPress();
            }
        });
        nonetworkLayout = (RelativeLayout) v.findViewById(R.id.noNetworkViewLayout);
        bridgeWebView = (BridgeWebView) v.findViewById(R.id.friendWebView);
        WebSettings webSet = bridgeWebView.getSettings();
        // Pages are always fetched from the network instead of the cache, and DOM storage is
        // enabled for page scripts that use it.
        webSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSet.setDomStorageEnabled(true);
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and later this older callback only calls super, and the
                // WebResourceRequest overload below updates the UI, so one failure is not handled
                // twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                bridgeWebView.setVisibility(View.GONE);
                nonetworkLayout.setVisibility(View.VISIBLE);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources are ignored; only a main-frame failure replaces the
                // page with the no-network panel.
                if (!request.isForMainFrame()) {
                    return;
                }
                bridgeWebView.setVisibility(View.GONE);
                nonetworkLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            /**
             * 页面开始加载时回调此方法，注意：加载页面过程中只调用一次
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //开始加载页面时启动定时器
                if (timer == null) {
                    // A timer is armed only while timer is null, so repeated onPageStarted calls
                    // do not stack dialogs or timers; onPageFinished resets the field to null.
                    showLoadingIndicator(true);
                    timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own thread, so it only posts message 1; mHandler
                            // then touches the views on the thread that created the fragment.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }
                    };
                    //设置定时任务，毫秒后启动定时任务
                    timer.schedule(task, timeout);
                }
            }

            /**
             * 页面加载完成时回调此方法，注意：只要进入页面就是完成
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showLoadingIndicator(false);
                //加载完成，停止定时器
                if (timer != null) {
                    // Cancelling before the 10000 ms pass means mHandler never gets message 1 for
                    // this load; purge drops the cancelled task from the timer's queue.
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
            }
        });
        // Each time the view is built it starts with the page visible and the panel hidden; the
        // error and timeout paths switch them.
        bridgeWebView.setVisibility(View.VISIBLE);
        nonetworkLayout.setVisibility(View.GONE);
        EtLog.d("WebActivityFragment",mUrl);
        bridgeWebView.loadUrl(mUrl);

        // 进行js注册和调用
        bridgeUtil=new BridgeUtil(getActivity(), this);
        // BridgeUtil registers its handlers on the WebView; "deleteWebView" is added here so page
        // script can close this fragment through backPress.
        bridgeUtil.registerHander(bridgeWebView);
        bridgeWebView.registerHandler("deleteWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                backPress();
            }
        });
    }
    /**
     * Receives the timeout message from the Timer thread; the no-argument Handler constructor
     * binds to the Looper of the thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is dismissed before the checks. After onDestroy, bridgeWebView is null,
            // so a late timeout stops at the check below.
            showLoadingIndicator(false);
            if (bridgeWebView == null || !isAdded()){
                return;
            }
            /**
             * 这个标识设置为延迟10秒执行，如果没有应答，则判定页面加载超时，进行错误处理
             */
            if (msg.what == 1) {
                //如果超时，销毁定时器
                if (bridgeWebView.getProgress() < 100 && timer != null) {
                    Log.d("testTimeout", "timeout...........");
                    timer.cancel();
                    timer.purge();
                }
                // The panel is shown for message 1 whether or not progress reached 100; the
                // progress check only decides whether the timer is cancelled.
                bridgeWebView.setVisibility(View.GONE);
                nonetworkLayout.setVisibility(View.VISIBLE);
            }
        }
    };
    public void showLoadingIndicator(boolean b) {
        // Calls made while the fragment is not added are ignored, because showing the dialog needs
        // getFragmentManager.
        if (!isAdded()) {
            return;
        }
        if (b) {
            // The dialog is created and shown only while eDialog is null. Dismissing clears the
            // reference.
            if (eDialog == null) {
                eDialog = LoadDialog.init();
                eDialog.show(getFragmentManager());
            }
        } else {
            if (eDialog != null) {
                // dismissAllowingStateLoss lets the dialog close even after the host state was
                // saved, where dismiss would throw.
                eDialog.dismissAllowingStateLoss();
                eDialog = null;
            }
        }
    }
    /**
     * Back is always consumed by returning true: goToMain starts the next screen and the host
     * activity is finished.
     */
    @Override
    public boolean onBackPressedSupport() {
        goToMain();
        getActivity().finish();
        return true;
    }

    private void goToMain() {
        // A non-empty token with guide_done "1" opens MainActivity, and every other case opens
        // LoginGuideActivity; each branch finishes the host activity. For example, token "abc"
        // with guide_done "0" gives LoginGuideActivity. A null token counts as logged in, since
        // "".equals(null) is false.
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
        if(bridgeWebView!=null){
            ViewParent parent = bridgeWebView.getParent();
            // The WebView is removed from its parent before destroy, then stopped, its JavaScript
            // turned off and its contents cleared; the null field makes late timeout messages
            // return early in mHandler.
            if (parent != null) {
                ((ViewGroup) parent).removeView(bridgeWebView);
            }
            bridgeWebView.stopLoading();
            bridgeWebView.getSettings().setJavaScriptEnabled(false);
            bridgeWebView.clearHistory();
            bridgeWebView.clearView();
            bridgeWebView.removeAllViews();
            bridgeWebView.destroy();
            bridgeWebView = null;
        }
        // Cancels a pending timeout so no message 1 is posted after destruction.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }
}
