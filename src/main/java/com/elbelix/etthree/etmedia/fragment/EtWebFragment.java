/*
 * Shows a web page in a JsBridge BridgeWebView and answers two bridge calls from that page.
 * newInstance stores the URL in the fragment arguments, onCreate reads it back, and onCreateView
 * loads it with caching off, then installs the clients and handlers. Through the bridge the page
 * can hide this fragment or request the stored login name as JSON. onDestroy tears the web view
 * down.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.elbelix.etthree.R;
import com.galdetec.welvitra.home.webactivity.bean.WebName;
import com.galdetec.welvitra.utils.PreferenceHelper;

public class EtWebFragment extends Fragment {

    /**
     * Argument key written by newInstance and read by onCreate.
     */
    public static final String ARG_URL = "arg_url";
    private BridgeWebView bridgeWebView;
    private String mServiceUrl;


    /**
     * Passing the URL through arguments lets it survive when the system recreates the fragment
     * from saved state.
     */
    public static EtWebFragment newInstance(String url) {
        EtWebFragment fragment = new EtWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mServiceUrl = bundle.getString(ARG_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.etthree_activity_web_service, container, false);
        bridgeWebView = (BridgeWebView) view.findViewById(R.id.webService);
        // LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses.
        bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The load starts before the web view client, chrome client and bridge handlers below are
        // installed. A missing argument leaves mServiceUrl null.
        bridgeWebView.loadUrl(mServiceUrl);
        Log.i("TESTLOG", "mServiceUrl=======" + mServiceUrl);

        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load, so a page with certificate problems is not
                // shown.
                sslErrorHandler.cancel();
            }
        });

        bridgeWebView.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            }

            //html的file类型回调处理函数
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return true;

            }
        });

        bridgeWebView.registerHandler("deleteWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The fragment is only hidden, not removed, so its web view and page stay alive
                // until the fragment is destroyed.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.hide(EtWebFragment.this);
                transaction.commit();
            }
        });

        bridgeWebView.registerHandler("customerServiceUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies through the bridge callback with a Gson-serialized WebName that holds
                // the stored login name and empty cnName and enName.
                WebName info = new WebName();
                info.setLoginName(PreferenceHelper.getLoginName(getActivity()));
                info.setCnName("");
                info.setEnName("");
                function.onCallBack(new Gson().toJson(info));
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeAllViews and destroy free the WebView; the try block keeps an exception during
        // teardown from escaping onDestroy and only prints it.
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
