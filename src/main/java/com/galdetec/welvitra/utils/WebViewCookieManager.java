package com.galdetec.welvitra.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Clears the WebView cookies before a web page or the classroom opens, so no earlier login is
 * carried over. Shared by the app and the classroom.
 */
public class WebViewCookieManager {

    public static void removeAllCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            CookieSyncManager syncManager = CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
            syncManager.sync();
        }
    }
}
