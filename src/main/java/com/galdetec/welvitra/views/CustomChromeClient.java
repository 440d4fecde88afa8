/*
 * Chrome client that passes the injected interface name and class to InjectedChromeClient and
 * otherwise keeps its behaviour, adding only a debug log of each alert message.
 */
package com.galdetec.welvitra.views;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import cn.pedant.SafeWebViewBridge.InjectedChromeClient;

import com.galdetec.welvitra.utils.log.EtLog;

public class CustomChromeClient extends InjectedChromeClient {


    public CustomChromeClient(String interfaceName, Class injectClazz) {
        super(interfaceName, injectClazz);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Logs before delegating, so the message is recorded whatever the superclass then does
        // with the alert.
        EtLog.d("EbeanCenter", "alert:" + message);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
