/*
 * Posts a single notification that opens a given activity class, waking the screen first if it is
 * off. The NotificationManager obtained in show is kept in a static field so that cancel can
 * remove that notification later.
 */
package com.galdetec.welvitra.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

public class WelvitraNotification {
	private static final String TAG = WelvitraNotification.class.getSimpleName();
    private static NotificationManager mNotificationManager;

    public static void show(Context context, String title, String message, int smallIcon, Class<?> cls) {
    	PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    	PowerManager.WakeLock wakeLock = null;
    	// The dim wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on; it is released right
    	// after notify.
    	if (!pm.isScreenOn()) {
    		wakeLock = pm.newWakeLock(
		        PowerManager.SCREEN_DIM_WAKE_LOCK |
		        PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
    		wakeLock.acquire();
		}

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, cls);
        // With request code 0 and FLAG_UPDATE_CURRENT, a later call for the same class updates the
        // existing PendingIntent rather than creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent);

        // BigTextStyle carries the expanded title and text and needs API 16. Below that, only the
        // collapsed title and text are shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message)
                    .setBigContentTitle(title);
            builder.setStyle(style);
        }

        Notification notification = builder.build();
        // The fixed id 0 means each show replaces the previous notification instead of adding a
        // new one.
        mNotificationManager.notify(0, notification);
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    public static void cancel() {
        // This does nothing before the first show, because the manager is only set there.
        if (mNotificationManager == null) return;
        mNotificationManager.cancel(0);
    }
}
