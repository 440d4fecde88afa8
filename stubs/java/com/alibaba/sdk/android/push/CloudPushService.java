/*
 * Stand-in for the Aliyun push SDK's service (com.alibaba.sdk.android.push.CloudPushService),
 * written from the project's callers; it is not the SDK's code. Plain stand-in, no push server:
 * see noonesdk.PushServiceFactory.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    /** Registers this device; the callback gets the device id (posted to the main thread). */
    void register(Context context, CommonCallback callback);

    /** This installation's id, the one the app binds to its user on the server. */
    String getDeviceId();

    /** Clears the notifications that the push service has put in the status bar. */
    void clearNotifications();
}
