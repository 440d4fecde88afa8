/*
 * Stand-in for JsBridge's fallback handler (com.github.lzyzsd.jsbridge.DefaultHandler),
 * written from the project's callers; it is not the library's code.
 */
package com.github.lzyzsd.jsbridge;

/**
 * Answers messages from the page that name no registered handler.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
