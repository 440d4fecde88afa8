package com.galdetec.welvitra.bases;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galdetec.welvitra.bean.DaoMaster;
import com.galdetec.welvitra.bean.DaoSession;
import com.galdetec.welvitra.crash.CrashHandler;
import com.galdetec.welvitra.receiver.NetWorkChangeReceiver;
import com.galdetec.welvitra.utils.log.EtLog;
import com.squareup.leakcanary.RefWatcher;

import org.greenrobot.greendao.database.Database;

/**
 * The app's Application: sets up the crash handler and the log, opens the database that the local
 * data sources share, starts the push service, listens for network changes and loads the
 * classroom's native library.
 */
public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";
    private static final String DB_NAME = "welvitra.db";
    /** Log files older than this many days are deleted at start. */
    private static final int LOG_KEEP_DAYS = 7;

    private DaoSession mDaoSession;
    private RefWatcher mRefWatcher;
    /** The lesson the classroom was last opened for. */
    private long mLessonId;

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init(this);
        EtLog.setDebugMode(this, true);
        EtLog.autoClear(LOG_KEEP_DAYS);

        // DevOpenHelper drops and recreates all tables when the schema version goes up.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        Database db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();

        // leakcanary-android (the part that dumps and analyses the heap) is not available, so the
        // fragments get the watcher that watches nothing.
        mRefWatcher = RefWatcher.DISABLED;

        initCloudChannel(this);

        // CONNECTIVITY_ACTION no longer reaches receivers declared in the manifest (API 24+).
        registerReceiver(new NetWorkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        System.loadLibrary("etthree-media");
    }

    /**
     * Registers this device with the push service; the device id is what login binds to the user.
     */
    private void initCloudChannel(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                EtLog.d(TAG, "init cloudchannel success, deviceId: " + PushServiceFactory.getCloudPushService().getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                EtLog.e(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    public static RefWatcher getRefWatcher(Context context) {
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        return application.mRefWatcher;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void setLessonId(long lessonId) {
        mLessonId = lessonId;
    }
}
