/*
 * Hosts a JS-bridge WebView whose page address comes from the view model's display-more-info data.
 * onCreate fetches the view model; onCreateView inflates the root only once, sets up the WebView
 * and the observer on that first pass, and on later calls detaches the cached root from its old
 * parent before returning it. The page can call the "deleteWebView" bridge handler, which hides
 * this fragment without removing it.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.arch.lifecycle.Observer;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbelix.etthree.R;
import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.etmedia.EtViewModle;

public class EtCustomFragment extends Fragment {
    private BridgeWebView bridgeWebView;
    private EtViewModle etViewModle;
    private View mRootView;

    public static EtCustomFragment newInstance() {
        EtCustomFragment fragment = new EtCustomFragment();
        // The bundle is empty, so onCreate needs nothing from the arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etViewModle = EtMediaRoom.obtainViewModle(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so the WebView and its loaded page survive view recreation, and
        // initView and initETView run at most once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.etthree_activity_web_service, container, false);
            initView();
            initETView();
        }

        // A view can have only one parent; returning the cached root while it is still attached to
        // the old container would make the new container throw when it adds it.
        ViewGroup parent = (ViewGroup)mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initView() {
        bridgeWebView = (BridgeWebView) mRootView.findViewById(R.id.webService);
        // LOAD_NO_CACHE makes each load go to the network and skip the WebView cache.
        bridgeWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        // The bridge passes messages through page scripts, so JavaScript must be on for
        // registerHandler to work.
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.getSettings().setSupportZoom(true);
        bridgeWebView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        bridgeWebView.getSettings().setDisplayZoomControls(false);
        // Subclassing BridgeWebViewClient keeps the library's handling of bridge messages; a plain
        // WebViewClient here would stop page-to-Java calls from arriving.
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时停止加载
                handler.cancel();
            }
        });

        //js调用java
        bridgeWebView.registerHandler("deleteWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // hide keeps the fragment and its WebView in the manager, so a later show brings
                // back the same page; commit throws if the activity has already saved its state.
                FragmentTransaction tr = getActivity().getSupportFragmentManager().beginTransaction();
                tr.hide(EtCustomFragment.this);
                tr.commit();
            }
        });
    }

    private void initETView() {
        // The observer is tied to this fragment's lifecycle, so it only gets values while started
        // and is removed on destroy; when it becomes active it receives the latest value already
        // held.
        etViewModle.getDisplayMoreInfo().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String extra) {
                loadUrl(extra);
            }
        });
    }

    private void loadUrl(String url) {
        // Guards against a URL arriving before initView has found the WebView.
        if (null != bridgeWebView) {
            bridgeWebView.loadUrl(url);
        }

    }
}
