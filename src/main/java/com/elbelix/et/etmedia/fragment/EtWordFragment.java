/*
 * Shows the URL passed to newInstance in a BridgeWebView, as EtWebFragment does, but builds its
 * view only once. The cached mRootView is returned again on each later onCreateView, so the
 * WebView and its loaded page survive view re-creation. initView starts loading, sets a bridge
 * client that cancels SSL errors, and registers a "deleteWebView" handler that hides this
 * fragment.
 */
package com.elbelix.et.etmedia.fragment;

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
import com.elbelix.et.R;

public class EtWordFragment extends Fragment {
    public static final String ARG_URL = "arg_url";

    private String mServiceUrl;
    private BridgeWebView bridgeWebView;

    private View mRootView;

    public EtWordFragment() {
    }

    public static EtWordFragment newInstance(String url) {
        EtWordFragment fragment = new EtWordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments survive re-creation. Without them, mServiceUrl stays null and initView loads
        // null.
        Bundle bundle = getArguments();
        if (bundle != null){
            mServiceUrl = bundle.getString(ARG_URL);
        }

        System.out.println("word oncreate====");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // the root view is created once and reused, detached from any previous parent
        if (mRootView == null ){
            mRootView = inflater.inflate(R.layout.activity_web_service, container, false);
            initView();
        }
        // A cached view may still belong to the old container. Adding a view that already has a
        // parent throws IllegalStateException, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null){
            parent.removeView(mRootView);
        }

        return mRootView;
    }

    /**
     * Runs only from the first onCreateView of each fragment instance, so the page loads and the
     * handler registers once.
     */
    private void initView() {
        bridgeWebView = (BridgeWebView) mRootView.findViewById(R.id.webService);
        bridgeWebView.loadUrl(mServiceUrl);
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with any certificate error does not load.
                handler.cancel();
            }
        });


        // The page's call carries data and a callback, both unused, so it gets no reply.
        bridgeWebView.registerHandler("deleteWebView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Hides rather than removes the fragment, keeping the cached view and WebView for
                // when it is shown again.
                fragmentTransaction.hide(EtWordFragment.this);
                fragmentTransaction.commit();
            }

        });
    }
}
