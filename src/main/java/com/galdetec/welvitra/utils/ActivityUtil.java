package com.galdetec.welvitra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starting and closing screens.
 */
public class ActivityUtil {

    public static void goActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finish(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
