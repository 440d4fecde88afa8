/*
 * Shows the URL passed to newInstance in a BridgeWebView and lets the page hide this fragment.
 * onCreate reads the URL from the arguments Bundle. onCreateView inflates the layout and starts
 * loading. It then sets a bridge client that cancels every SSL error, and registers a
 * "deleteWebView" handler that hides the fragment through the activity's support fragment manager.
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

public class EtWebFragment extends Fragment {
    public static final String ARG_URL = "arg_url";

    private String mServiceUrl;
    private BridgeWebView bridgeWebView;


    public EtWebFragment() {
    }

    public static EtWebFragment newInstance(String url) {
        EtWebFragment fragment = new EtWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments survive fragment re-creation, so the URL is read from them here. Without
        // arguments, mServiceUrl stays null.
        Bundle bundle = getArguments();
        if (bundle != null){
            mServiceUrl = bundle.getString(ARG_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_web_service, container, false);

        bridgeWebView = (BridgeWebView) rootView.findViewById(R.id.webService);
        // Loading starts before the bridge client below is set.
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


        // Runs when the page calls the deleteWebView bridge handler. The data is ignored and the
        // callback is never invoked, so the page gets no reply.
        bridgeWebView.registerHandler("deleteWebView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Hides rather than removes the fragment, so its view, the WebView and the page
                // stay alive and can be shown again.
                fragmentTransaction.hide(EtWebFragment.this);
                fragmentTransaction.commit();
            }

        });

        return rootView;
    }
}
