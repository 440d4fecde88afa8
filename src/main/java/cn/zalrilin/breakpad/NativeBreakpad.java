/*
 * Wraps two native methods. init rejects an empty dump directory, passes it to native code and
 * turns a positive native result into true. testNativeCrash logs, then calls the native crash
 * test.
 */
package cn.zalrilin.breakpad;

import android.text.TextUtils;
import android.util.Log;

public class NativeBreakpad {
    private static String TAG = "NativeBreakpad";

    public static boolean init(String dumpFileDir) {
        if (TextUtils.isEmpty(dumpFileDir)) {
            Log.e(TAG, "dumpFileDir can not be empty");
            return false;
        }

        // A native result of zero or below counts as failure.
        if (nativeInit(dumpFileDir) > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static int testNativeCrash() {
        Log.d(TAG, "test native crash .......................");
        return nativeTestCrash();
    }

    private static native int nativeInit(String dumpFileDir);

    private static native int nativeTestCrash();

}
