/*
 * Static entry points for native crash-dump setup: init checks the dump directory before passing
 * it to native code, and a test method forces a native crash.
 */
package valbetra.onlinecache.breakpad;

import android.text.TextUtils;
import android.util.Log;

public class NativeBreakpad {

    private static String TAG = "NativeBreakpad";

    public static boolean init(String dumpFileDir) {

        // A null or empty directory returns false without calling native code.
        if (TextUtils.isEmpty(dumpFileDir)) {
            Log.e(TAG, "dumpFileDir can not be empty");

            return false;
        } else if (nativeInit(dumpFileDir) > 0) {
            return true;
        }

        return false;
    }

    private static native int nativeInit(String dumpFilePath);

    public static int testNativeCrash() {

        Log.d(TAG, "test native crash .......................");

        return nativeTestCrash();
    }

    private static native int nativeTestCrash();

}
