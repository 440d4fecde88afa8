/*
 * Stand-in for SafeWebViewBridge's chrome client (cn.pedant.SafeWebViewBridge.InjectedChromeClient),
 * written from the project's callers; it is not the library's code.
 */
package cn.pedant.SafeWebViewBridge;

import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A JavaScript bridge without addJavascriptInterface: once a page has loaded a quarter, a script
 * is run that defines {@code window.<interfaceName>} with one function per public static method
 * of the inject class. Calling one sends the call through prompt(); {@link #onJsPrompt} runs the
 * static method (passing the WebView first when the method's first parameter is a WebView) and
 * hands its return value back to the page.
 * <p>
 * Prompt text: {@code MARKER + {"method": name, "args": [...]}}; answer: {@code {"result": value}}
 * (or {@code {"error": message}}). Arguments may be strings, numbers, booleans or JSON objects.
 */
public class InjectedChromeClient extends WebChromeClient {

    private static final String TAG = "InjectedChromeClient";
    private static final String MARKER = "SafeWebViewBridge:";

    private final String mInterfaceName;
    private final Class<?> mInjectClass;
    private final String mInjectScript;
    private boolean mInjected;

    public InjectedChromeClient(String interfaceName, Class injectClass) {
        mInterfaceName = interfaceName;
        mInjectClass = injectClass;
        mInjectScript = buildScript();
    }

    private String buildScript() {
        Set<String> names = new LinkedHashSet<>();
        for (Method method : mInjectClass.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())) {
                names.add(method.getName());
            }
        }
        StringBuilder js = new StringBuilder();
        js.append("(function(){var b={};");
        for (String name : names) {
            js.append("b[").append(JSONObject.quote(name)).append("]=function(){")
                    .append("var r=prompt(").append(JSONObject.quote(MARKER))
                    .append("+JSON.stringify({method:").append(JSONObject.quote(name))
                    .append(",args:Array.prototype.slice.call(arguments)}));")
                    .append("var o=r?JSON.parse(r):{};if(o.error){throw new Error(o.error);}return o.result;};");
        }
        js.append("window[").append(JSONObject.quote(mInterfaceName)).append("]=b;})()");
        return js.toString();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress <= 25) {
            mInjected = false;
        } else if (!mInjected) {
            view.loadUrl("javascript:" + mInjectScript);
            mInjected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        if (message == null || !message.startsWith(MARKER)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        JSONObject answer = new JSONObject();
        try {
            JSONObject call = new JSONObject(message.substring(MARKER.length()));
            JSONArray args = call.optJSONArray("args");
            Object value = invoke(view, call.getString("method"), args == null ? new JSONArray() : args);
            answer.put("result", value == null ? JSONObject.NULL : value);
        } catch (Exception e) {
            Log.w(TAG, "bridge call failed: " + message, e);
            try {
                answer.put("error", String.valueOf(e.getMessage()));
            } catch (JSONException ignored) {
                // a String value is always accepted
            }
        }
        result.confirm(answer.toString());
        return true;
    }

    private Object invoke(WebView view, String name, JSONArray args) throws Exception {
        for (Method method : mInjectClass.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals(name)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            boolean takesView = types.length > 0 && WebView.class.isAssignableFrom(types[0]);
            int first = takesView ? 1 : 0;
            if (types.length - first != args.length()) {
                continue;
            }
            Object[] values = new Object[types.length];
            if (takesView) {
                values[0] = view;
            }
            for (int i = first; i < types.length; i++) {
                values[i] = convert(args.get(i - first), types[i]);
            }
            return method.invoke(null, values);
        }
        throw new NoSuchMethodException(name + " with " + args.length() + " arguments");
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == JSONObject.NULL) {
            if (type == boolean.class) {
                return false;
            }
            return type.isPrimitive() ? convert(0, type) : null;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
        }
        return value;
    }
}
