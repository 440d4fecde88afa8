/*
 * Stand-in for JsBridge's fallback handler (com.github.lzyzsd.jsbridge.DefaultHandler),
 * written from the project's callers; it is not the library's code.
 */
package com.github.lzyzsd.jsbridge;

/**
 * Takes the messages from the page that name no registered handler: there is nothing to do for
 * them, so the page's callback gets an answer without data.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack(null);
    }
}
