/*
 * Stand-in for JsBridge's handler contract (com.github.lzyzsd.jsbridge.BridgeHandler),
 * written from the project's callers; it is not the library's code.
 */
package com.github.lzyzsd.jsbridge;

/**
 * Native code the page can call by name (BridgeWebView.registerHandler). Runs on the main thread.
 */
public interface BridgeHandler {

    /**
     * data is what the page sent (null if nothing); function sends the answer back to the page's
     * callback, now or later, from any thread.
     */
    void handler(String data, CallBackFunction function);
}
