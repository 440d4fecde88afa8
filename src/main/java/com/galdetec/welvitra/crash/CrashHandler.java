/*
 * Installs a process-wide handler for uncaught exceptions that logs the stack trace, switches the
 * log file name to the login name plus a crash suffix, and starts an upload. It then passes the
 * exception on to whichever handler was the default before it. init must run first, because it
 * records both that earlier handler and the application context the dump step needs.
 */
package com.galdetec.welvitra.crash;

import android.content.Context;
import android.os.Process;

import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.utils.log.FtpUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    public static CrashHandler instance = new CrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;

    private CrashHandler() {}

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The previous default is read before it is replaced, so uncaughtException can delegate to
        // it afterwards.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Holding the application context rather than the caller's keeps this long-lived singleton
        // from pinning a shorter-lived context.
        mContext = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        EtLog.d(TAG, "uncaughtException " + "Thread:" + (t == null ? "null" : t.toString()) + ",Throwable:" + (e == null ? "null" : e.getMessage()));
        // A failure while dumping is caught here so that delegation or the process kill below
        // still happens.
        try {
            dumpException(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler.uncaughtException(t, e);
        } else {
            // With no earlier handler to pass to, the process is ended directly.
            Process.killProcess(Process.myPid());
        }
    }

    private void dumpException(Throwable e) {
        EtLog.e(TAG, getStackTrace(e));
        EtLog.setLogFileName(PreferenceHelper.getLoginName(mContext) + "_crash");
        FtpUtil.uploadInThread(mContext);
    }

    private String getStackTrace(Throwable ex) {
        // Returns an empty string if printing the trace throws, so logging never fails on it.
        try {
            StringWriter stackTrace = new StringWriter();
            PrintWriter printStream = new PrintWriter(stackTrace);
            ex.printStackTrace(printStream);
            String stacktrace = stackTrace.toString();
            printStream.close();
            return stacktrace;
        } catch (Exception e) {
            return "";
        }
    }

    private void uploadException() {
    }

    private static String getExternalDirectoryCrash(Context context) {
        // Returns null for a null context. When getExternalFilesDir yields null, as it does when
        // shared storage is unavailable, it falls back to a private internal directory.
        if (context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir("crash");
        if (dir == null) {
            return context.getDir("crash", Context.MODE_PRIVATE)
                    .getAbsolutePath();
        }
        return dir.getAbsolutePath();
    }
}
