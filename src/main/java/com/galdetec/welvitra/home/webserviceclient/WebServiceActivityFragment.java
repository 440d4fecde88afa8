/*
 * Shows a customer service web page inside a swipe-back fragment built on a JS-bridge WebView.
 * newInstance packs the URL and two names into arguments, and onCreate reads them back into
 * fields. onCreateView inflates the layout and calls initViews, which sets up the WebView clients,
 * loads the URL and registers the bridge handlers. Pages can ask for user info through the
 * customerServiceUserInfo handler. A contact result arriving in onActivityResult is turned into
 * JSON and passed to the callback held by BridgeUtil. onDestroy tears the WebView down.
 */
package com.galdetec.welvitra.home.webserviceclient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.home.webactivity.PhoneUtil;
import com.galdetec.welvitra.home.webactivity.bean.ContactBean;
import com.galdetec.welvitra.home.webactivity.bean.WebName;
import com.galdetec.welvitra.interfaces.BridgeUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;

/**
 * Describe：在线客服对话界面
 */
@SuppressLint("ValidFragment")
public class WebServiceActivityFragment extends BaseSwipeBackFragment {

    /**
     * These keys are shared with WebServiceActivity, which reads intent extras under the same
     * names, so changing one side breaks the hand-off.
     */
    public static final String JUMP_URL_F = "jump_url_f";
    public static final String CN_NAME = "cn_name";
    public static final String EN_NAME = "en_name";

    private String mUrl;  // 在线客服服务跳转链接
    private String mCnName; // 中文名称
    private String mEnName; // 英文名称

    private RelativeLayout nonetworkLayout;
    private FrameLayout webFrameLayout;
    private BridgeWebView bridgeWebView;

    private BridgeUtil bridgeUtil;

    /**
     * Values travel in the argument bundle, so they are available again when the fragment is
     * recreated from its arguments. A null url or name is stored as null.
     */
    public static WebServiceActivityFragment newInstance(String url, String cnName, String enName) {
        WebServiceActivityFragment fragment = new WebServiceActivityFragment();
        Bundle args = new Bundle();
        args.putString(JUMP_URL_F, url); // 在线客服服务跳转链接
        args.putString(CN_NAME, cnName); // 中文名称
        args.putString(EN_NAME, enName); // 英文名称
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the three fields stay null, and loadUrl later receives a null URL.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUrl = bundle.getString(JUMP_URL_F); // 在线客服服务跳转链接
            mCnName = bundle.getString(CN_NAME); // 中文名称
            mEnName = bundle.getString(EN_NAME); // 英文名称
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_service, container, false);
        initViews(rootView);
        return attachToSwipeBack(rootView);
    }

    private void initViews(View view) {

        webFrameLayout = (FrameLayout) view.findViewById(R.id.webFrame);
        nonetworkLayout = (RelativeLayout) view.findViewById(R.id.noNetworkViewLayout);
        bridgeWebView = (BridgeWebView) view.findViewById(R.id.friendWebView);

        // Subclassing BridgeWebViewClient rather than a plain WebViewClient keeps the bridge's own
        // page handling while adding error behaviour.
        final WebViewClient webViewClient = new BridgeWebViewClient(bridgeWebView) {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only a host lookup failure switches to the no-network layout. Any other error
                // code shows the WebView again and hides that layout, so a later different error
                // undoes the offline screen.
                switch (errorCode) {
                    case WebViewClient.ERROR_HOST_LOOKUP:
                        bridgeWebView.setVisibility(View.GONE);
                        nonetworkLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        bridgeWebView.setVisibility(View.VISIBLE);
                        nonetworkLayout.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so pages with certificate problems do not
                // display.
                handler.cancel();
            }
        };

        bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        bridgeWebView.setWebViewClient(webViewClient);

        // Returning true from onShowFileChooser tells the WebView the request was taken, and no
        // chooser is opened here. openFileChooser is an empty body.
        WebChromeClient webChromeClient = new WebChromeClient() {
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            }

        };
        bridgeWebView.setWebChromeClient(webChromeClient);

        // The URL is loaded before BridgeUtil and the user-info handler are registered, all within
        // the same initViews call.
        bridgeWebView.loadUrl(mUrl);
        bridgeUtil = new BridgeUtil(getActivity(), this);
        bridgeUtil.registerHander(bridgeWebView);//进入数据回显
        bridgeUtil.deleteWebView(bridgeWebView, getActivity());
        // The incoming data is ignored. The reply is JSON holding the stored login name, the two
        // names from the arguments and an empty description.
        bridgeWebView.registerHandler("customerServiceUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebName name = new WebName();
                name.setLoginName(PreferenceHelper.getLoginName(getActivity()));
                name.setCnName(mCnName);
                name.setEnName(mEnName);
                name.setDescription("");
                function.onCallBack(new Gson().toJson(name));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only request code 1 is handled, and resultCode is not inspected. A null result returns
        // early, so nothing is sent to the page.
        if (requestCode == 1) {
            String phoneNumber = null; // 获取电话号码
            String contactName = null;// 获取联系人姓名
            if (result == null) { // 是否获取到联系人
                return;
            }
            Uri uri = result.getData();
            // The returned array is read by position: index 0 is taken as the contact name and
            // index 1 as the phone number.
            String[] contact = PhoneUtil.getPhoneContacts(uri, getActivity());
            contactName = contact[0];
            phoneNumber = contact[1];
            ContactBean contactBean = new ContactBean();
            contactBean.setName(contactName);
            contactBean.setPhone(phoneNumber);
            // The callback is whatever BridgeUtil currently holds. When it is null, the contact
            // JSON is built and then dropped.
            CallBackFunction callBackFunction = bridgeUtil.getCallBackFunction();
            if (callBackFunction != null) {
                callBackFunction.onCallBack(new Gson().toJson(contactBean));
            }
        }
    }

    /**
     * Child views are removed before destroy, and the field is nulled so a repeated call skips the
     * block. Exceptions are printed and not rethrown, so teardown never fails the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (bridgeWebView != null) {
                bridgeWebView.removeAllViews();
                bridgeWebView.destroy();
                bridgeWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
