package com.galdetec.welvitra.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark status bar icons on a light bar, and back.
 */
public class StatusBarUtil {

    /** Type returned when the platform flag was used (Android 6.0 and later). 0 means unsupported. */
    private static final int TYPE_ANDROID_M = 3;

    /** Switches the status bar icons to dark; returns the type that StatusBarDarkMode needs, or 0. */
    public static int StatusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return TYPE_ANDROID_M;
    }

    /** Switches the status bar icons back to light, for a type that StatusBarLightMode returned. */
    public static void StatusBarDarkMode(Activity activity, int type) {
        if (activity == null || type != TYPE_ANDROID_M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
