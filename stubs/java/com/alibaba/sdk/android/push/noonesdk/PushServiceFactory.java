/*
 * Stand-in for the Aliyun push SDK's entry point
 * (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory), written from the project's callers;
 * it is not the SDK's code.
 *
 * Plain stand-in for the push service: there is no push server. init(Context) makes the service;
 * until then getCloudPushService() returns null. The device id is a random id made once and kept
 * in the SharedPreferences file "push_stand_in" (key "device_id"), so it stays the same for the
 * installation. Pushes reach the app only as broadcasts to its MessageReceiver (see there).
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static final String PREFS = "push_stand_in";
    private static final String KEY_DEVICE_ID = "device_id";

    private static CloudPushService sService;

    private PushServiceFactory() {
    }

    public static synchronized void init(Context context) {
        if (sService == null) {
            sService = new LocalPushService(context.getApplicationContext());
        }
    }

    /** The service, or null before init. */
    public static synchronized CloudPushService getCloudPushService() {
        return sService;
    }

    private static class LocalPushService implements CloudPushService {
        private final String mDeviceId;

        LocalPushService(Context context) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_DEVICE_ID, id).apply();
            }
            mDeviceId = id;
        }

        @Override
        public void register(Context context, final CommonCallback callback) {
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(mDeviceId);
                }
            });
        }

        @Override
        public String getDeviceId() {
            return mDeviceId;
        }

        @Override
        public void clearNotifications() {
            // The stand-in puts no notifications of its own in the status bar.
        }
    }
}
