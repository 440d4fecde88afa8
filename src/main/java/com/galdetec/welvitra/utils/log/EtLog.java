/*
 * Echoes log messages to logcat and appends them as timestamped lines to a per-day file through
 * one background looper thread. setDebugMode must run first: it sets the shared context and the
 * file name and starts the writer. After that, write reopens the file through getLogFile for every
 * line, so a file that has gone missing comes back with its device header.
 */
package com.galdetec.welvitra.utils.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.galdetec.welvitra.utils.DeviceUtil;
import com.galdetec.welvitra.utils.FileUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.elbelix.etthree.utils.StorageUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EtLog {
    private static final String TAG = "Welvitra_log";
    private static final String KEY_ET_LOG = "et_log";
    private static boolean debug_mode = true;
    private static Context mContext;
    private static RunnableWriteLog runnableWriteLog;
    private static DateFormat timeFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    private static String logFileName;

    /**
     * Names the log file after the login name (or the device id) and starts the writer thread.
     */
    public static void setDebugMode(Context context, boolean write) {
        mContext = context;
        debug_mode = write;
        // Only an exact empty login name falls back to the telephony id; an empty or null id from
        // that fallback becomes a fixed placeholder.
        String deviceId = PreferenceHelper.getLoginName(context);
        if ("".equals(deviceId)) {
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (TextUtils.isEmpty(deviceId))
                deviceId = "unknownDeviceId";
        }
        // Names look like <yyyyMMdd>_<id> and stay fixed until renamed; the day part does not roll
        // over at midnight by itself.
        logFileName = timeFormat.format(new Date()) + "_" + deviceId;
        // Each call starts another writer thread and replaces the reference, so later lines go
        // only to the newest one.
        runnableWriteLog = new RunnableWriteLog();
        new Thread(runnableWriteLog).start();
    }

    public static int getDebugMode() {
        return debug_mode ? 1 : 0;
    }

    public static void setLogFileName(String deviceId) {
        logFileName = timeFormat.format(new Date()) + "_" + deviceId;
    }

    public static void i(String tag, String msg) {
        if (debug_mode)
            Log.i(TAG, tag + " --> " + msg);
        // Runs whatever debug_mode is; the flag gates only the logcat echo, not the file.
        writeFile("i", tag, msg);
    }

    public static void w(String tag, String msg) {
        if (debug_mode)
            Log.w(TAG, tag + " --> " + msg);
        writeFile("w", tag, msg);
    }

    public static void d(String tag, String msg) {
        if (debug_mode)
            Log.d(TAG, tag + " --> " + msg);
        writeFile("d", tag, msg);
    }

    public static void e(String tag, String msg) {
        if (debug_mode)
            Log.e(TAG, tag + " --> " + msg);
        writeFile("e", tag, msg);
    }

    /**
     * Queues a formatted log line for the background writer thread.
     */
    private static void writeFile(String type, String tag, String msg) {
        // The handler is assigned on the writer thread after it starts, so lines logged just after
        // setDebugMode can be dropped here.
        if (null != runnableWriteLog) {
            if (null != runnableWriteLog.handler) {
                Message message = runnableWriteLog.handler.obtainMessage();
                // For i("Net", "ok") this queues "[yyyy-MM-dd HH:mm:ss] i/ Net --> ok" plus a
                // newline, stamped on the caller's thread rather than at write time.
                message.getData().putString(KEY_ET_LOG, time() + type + "/ " + tag + " --> " + msg + "\n");
                runnableWriteLog.handler.sendMessage(message);
            }
        }
    }

    private static String time() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String time = df.format(new Date());
        return "[" + time + "] ";
    }

    /**
     * Returns the path of the current log file, creating it with a device info header if missing.
     */
    public static synchronized String getLogFile() throws Exception {
        String SDPath = StorageUtil.getExternalDirectoryLog(mContext);
        File file = new File(SDPath + File.separator + logFileName);
        // The header goes in only when the file is created, so it appears once at the top of each
        // file.
        if (!file.exists()) {
            file.createNewFile();
            FileWriter fileWriter = new FileWriter(file.toString(), true);
            try {
                fileWriter.write(DeviceUtil.getDeviceInfo(mContext));
            } finally {
                fileWriter.close();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * The classroom's form: the same file, for the given context.
     */
    public static String getLogFile(Context context) throws Exception {
        mContext = context;
        return getLogFile();
    }

    /**
     * Opens and closes the file per line in append mode; holding the class lock keeps the
     * existence check and the append together.
     */
    private synchronized static void write(String str) throws Exception {
        FileWriter fileWriter = new FileWriter(getLogFile(), true);
        try {
            fileWriter.write(str);
        } finally {
            fileWriter.close();
        }
    }

    /**
     * Looper thread that appends queued log lines to the log file.
     */
    private static class RunnableWriteLog implements Runnable {
        public Handler handler;

        @Override
        public void run() {
            // Make sure we have a Looper
            Looper.prepare();
            // Created after Looper.prepare on this thread, so handleMessage runs here, one message
            // at a time in posting order.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        EtLog.write(msg.getData().getString(KEY_ET_LOG));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            Looper.loop();
        }
    }

    /**
     * Deletes log files whose names sort at or before the cutoff built from the given day offset.
     */
    public static void autoClear(final int autoClearDay) {
        String logPath = StorageUtil.getExternalDirectoryLog(mContext);
        FilenameFilter fileNameFilter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                String fileOrg = FileUtil.getFileNameWithoutExtension(filename);
                // Either sign gives a past cutoff: 7 and -7 both use today minus 7 days. The
                // logFileName appended here itself starts with today's date.
                String fileOrgName = (autoClearDay < 0 ? getOtherDay(autoClearDay) : getOtherDay(autoClearDay * -1)) + "_" + logFileName;
                // Lexicographic comparison: names sorting at or before the reference are deleted,
                // so the fixed-width date prefixes make older files match.
                if (fileOrgName.compareTo(fileOrg) >= 0) return true;
                return false;
            }
        };
        FileUtil.delete(logPath, fileNameFilter);
    }

    /**
     * Returns today's date shifted by the given number of days, as yyyyMMdd.
     */
    public static String getOtherDay(int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, number);
        Date date = calendar.getTime();
        return timeFormat.format(date);
    }
}
