/*
 * Stand-in for JsBridge's web view (com.github.lzyzsd.jsbridge.BridgeWebView),
 * written from the project's callers; it is not the library's code.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a two-way message bridge between the page and native code.
 *
 * Page side (installed by BridgeWebViewClient when a page has loaded, then the document gets a
 * "WebViewJavascriptBridgeReady" event):
 * window.WebViewJavascriptBridge.callHandler(name, data, callback) calls the native handler
 * registered under name (or the default handler); registerHandler(name, fn(data, respond))
 * makes fn callable from native code through callHandler below (respond goes nowhere: native
 * calls want no answer); init(fn) sets the page's handler for messages that name no handler.
 *
 * Messages are JSON objects: {handlerName, data, callbackId} for a call, {responseId,
 * responseData} for the answer to a page's call (native calls ask for none). The page sends them
 * through the "__JsBridgeNative" JavaScript interface; native code delivers them with
 * evaluateJavascript. Messages for the page wait until the page side is installed.
 */
public class BridgeWebView extends WebView {

    static final String NATIVE_INTERFACE = "__JsBridgeNative";

    private static final String PAGE_BRIDGE = "(function() {\n"
            + "  if (window.WebViewJavascriptBridge) { return; }\n"
            + "  var handlers = {};\n"
            + "  var callbacks = {};\n"
            + "  var defaultHandler = null;\n"
            + "  var nextId = 1;\n"
            + "  function text(data) {\n"
            + "    return (data === undefined || data === null || typeof data === 'string') ? data : JSON.stringify(data);\n"
            + "  }\n"
            + "  function send(message) { window." + NATIVE_INTERFACE + ".send(JSON.stringify(message)); }\n"
            + "  function call(name, data, callback) {\n"
            + "    var message = { handlerName: name, data: text(data) };\n"
            + "    if (typeof callback === 'function') {\n"
            + "      var id = 'js_cb_' + (nextId++);\n"
            + "      callbacks[id] = callback;\n"
            + "      message.callbackId = id;\n"
            + "    }\n"
            + "    send(message);\n"
            + "  }\n"
            + "  window.WebViewJavascriptBridge = {\n"
            + "    init: function(handler) { defaultHandler = handler; },\n"
            + "    registerHandler: function(name, handler) { handlers[name] = handler; },\n"
            + "    callHandler: function(name, data, callback) { call(name, data, callback); },\n"
            + "    send: function(data, callback) { call(null, data, callback); },\n"
            + "    _handleMessageFromNative: function(json) {\n"
            + "      var message = JSON.parse(json);\n"
            + "      if (message.responseId) {\n"
            + "        var callback = callbacks[message.responseId];\n"
            + "        delete callbacks[message.responseId];\n"
            + "        if (callback) { callback(message.responseData); }\n"
            + "        return;\n"
            + "      }\n"
            + "      var handler = (message.handlerName && handlers[message.handlerName]) || defaultHandler;\n"
            + "      if (handler) { handler(message.data, function() {}); }\n"
            + "    }\n"
            + "  };\n"
            + "  var ready = document.createEvent('Events');\n"
            + "  ready.initEvent('WebViewJavascriptBridgeReady', false, false);\n"
            + "  ready.bridge = window.WebViewJavascriptBridge;\n"
            + "  document.dispatchEvent(ready);\n"
            + "})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /** Messages for the page while its side of the bridge is not installed. Main thread only. */
    private final List<String> pendingMessages = new ArrayList<>();
    private BridgeHandler defaultHandler;
    private boolean pageBridgeReady;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The bridge is script on both sides.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeEndpoint(), NATIVE_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * Makes handler callable from the page as callHandler(name, ...). A later registration under
     * the same name replaces it.
     */
    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Handles page messages that name no registered handler.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * Calls the handler the page registered under handlerName with data. Any thread. Every caller
     * passes a null callback: no answer is asked of the page.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        sendToPage("handlerName", handlerName, "data", data);
    }

    /** A new page is loading: its bridge is not there yet. */
    void onBridgePageStarted() {
        pageBridgeReady = false;
    }

    /** The page has loaded: install its side of the bridge, then deliver what waited. */
    void onBridgePageFinished() {
        evaluateJavascript(PAGE_BRIDGE, null);
        pageBridgeReady = true;
        List<String> waiting = new ArrayList<>(pendingMessages);
        pendingMessages.clear();
        for (String message : waiting) {
            deliver(message);
        }
    }

    /** Sends the page the message {key: value, dataKey: data}; a null data is left out. */
    private void sendToPage(String key, String value, String dataKey, String data) {
        JSONObject message = new JSONObject();
        try {
            message.put(key, value);
            if (data != null) {
                message.put(dataKey, data);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        sendToPage(message.toString());
    }

    private void sendToPage(final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (pageBridgeReady) {
                    deliver(message);
                } else {
                    pendingMessages.add(message);
                }
            }
        });
    }

    private void deliver(String message) {
        // A JSON string literal is a JavaScript string literal, except for these two characters.
        String literal = JSONObject.quote(message).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + literal + ");", null);
    }

    /** A message from the page, on the main thread. */
    void receiveFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String handlerName = text(message, "handlerName");
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        final String callbackId = text(message, "callbackId");
        handler.handler(text(message, "data"), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId != null) {
                    sendToPage("responseId", callbackId, "responseData", data);
                }
            }
        });
    }

    private static String text(JSONObject message, String key) {
        return message.isNull(key) ? null : message.optString(key);
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /** The page's way in; JavaScript interface calls arrive on a background thread. */
    private class NativeEndpoint {

        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receiveFromPage(json);
                }
            });
        }
    }
}
