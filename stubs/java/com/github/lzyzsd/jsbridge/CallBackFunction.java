/*
 * Stand-in for JsBridge's callback contract (com.github.lzyzsd.jsbridge.CallBackFunction),
 * written from the project's callers; it is not the library's code.
 */
package com.github.lzyzsd.jsbridge;

/**
 * An answer channel: for a BridgeHandler it delivers the answer to the page.
 * BridgeWebView.callHandler takes one too, but its callers pass none.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
