/*
 * Stand-in for JsBridge's client (com.github.lzyzsd.jsbridge.BridgeWebViewClient),
 * written from the project's callers; it is not the library's code.
 */
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebViewClient a BridgeWebView needs: when a page has loaded it installs the page side of the
 * bridge and sends the messages queued for it. Subclasses overriding onPageStarted or
 * onPageFinished call super.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.onBridgePageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onBridgePageFinished();
    }
}
