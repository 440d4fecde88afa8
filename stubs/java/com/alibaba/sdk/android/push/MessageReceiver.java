/*
 * Stand-in for the Aliyun push SDK's receiver base (com.alibaba.sdk.android.push.MessageReceiver),
 * written from the project's callers; it is not the SDK's code. Plain stand-in, no push server.
 *
 * A subclass is registered in the manifest for the actions below; each broadcast becomes one call.
 * String extras unless noted. "extraMap" is a JSON object of string values, e.g. {"type":"3"}.
 *
 *   com.alibaba.sdk.android.push.NOTIFICATION          -> onNotification(context, title, summary, map)
 *       extras: title, summary, extraMap
 *   com.alibaba.sdk.android.push.NOTIFICATION_IN_APP   -> onNotificationReceivedInApp(context, title,
 *       summary, map, openType, openActivity, openUrl)
 *       extras: title, summary, extraMap, openType (int, default 1), openActivity, openUrl
 *   com.alibaba.sdk.android.push.NOTIFICATION_OPENED   -> onNotificationOpened(context, title, summary,
 *       extraMap as the JSON text)
 *       extras: title, summary, extraMap
 *   com.alibaba.sdk.android.push.NOTIFICATION_REMOVED  -> onNotificationRemoved(context, messageId)
 *       extras: messageId
 *   com.alibaba.sdk.android.push.MESSAGE               -> onMessage(context, CPushMessage(title, content))
 *       extras: title, content
 *
 * A missing extraMap counts as {} (an empty map / the text "{}"); one that is not a JSON object
 * also gives an empty map but is passed as it is where the JSON text is wanted. Other actions are
 * ignored.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.NOTIFICATION";
    public static final String ACTION_NOTIFICATION_IN_APP = "com.alibaba.sdk.android.push.NOTIFICATION_IN_APP";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.sdk.android.push.NOTIFICATION_REMOVED";
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.MESSAGE";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_EXTRA_MAP = "extraMap";
    public static final String EXTRA_OPEN_TYPE = "openType";
    public static final String EXTRA_OPEN_ACTIVITY = "openActivity";
    public static final String EXTRA_OPEN_URL = "openUrl";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_CONTENT = "content";

    private static final String TAG = "MessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extraJson = intent.getStringExtra(EXTRA_EXTRA_MAP);
        if (extraJson == null) {
            extraJson = "{}";
        }
        switch (action) {
            case ACTION_NOTIFICATION:
                onNotification(context, title, summary, toMap(extraJson));
                break;
            case ACTION_NOTIFICATION_IN_APP:
                onNotificationReceivedInApp(context, title, summary, toMap(extraJson),
                        intent.getIntExtra(EXTRA_OPEN_TYPE, 1),
                        intent.getStringExtra(EXTRA_OPEN_ACTIVITY),
                        intent.getStringExtra(EXTRA_OPEN_URL));
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotificationOpened(context, title, summary, extraJson);
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
                break;
            case ACTION_MESSAGE:
                onMessage(context, new CPushMessage(title, intent.getStringExtra(EXTRA_CONTENT)));
                break;
            default:
                break;
        }
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            Log.w(TAG, "extraMap is not a JSON object: " + json);
        }
        return map;
    }

    protected abstract void onNotification(Context context, String title, String summary,
                                           Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType,
                                                        String openActivity, String openUrl);

    protected abstract void onNotificationOpened(Context context, String title, String summary,
                                                 String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);
}
