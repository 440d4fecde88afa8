/*
 * Turns connectivity broadcasts into RxNetworkStatus events on the RxBus. It posts 1 when
 * NetworkUtil reports a connection, after logging the network type, and 0 when there is none.
 * Airplane-mode broadcasts are only logged and post nothing. Any other action is ignored, so the
 * receiver only acts on broadcasts it is registered for with these two actions.
 */
package com.galdetec.welvitra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.elbelix.etthree.utils.NetworkUtil;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxNetworkStatus;
import com.galdetec.welvitra.utils.log.EtLog;

/**
 * 描    述：网络连接监听，主要监听网络的变化，变化的时候都会触发该广播 但在onReceive里面判断网络是否可用即可
 */
public class NetWorkChangeReceiver extends BroadcastReceiver {

    public static final String TAG = "NetWorkChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (NetworkUtil.isNetworkConnected(context)) {
                EtLog.d(TAG, NetworkUtil.getNetWorkType(context));
                RxBus.getInstance().post(new RxNetworkStatus(1));
            } else {
                EtLog.w(TAG, "没有网络链接");
                RxBus.getInstance().post(new RxNetworkStatus(0));
            }

        } else if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) { // 监听飞行模式
            EtLog.w(TAG, "airplane mode change");
        }
    }

}
