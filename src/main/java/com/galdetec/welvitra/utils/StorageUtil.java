/*
 * Resolves absolute paths of named app-specific folders. Most methods ask getExternalFilesDir for
 * the folder and, when it returns null because shared storage is not available, fall back to an
 * internal private directory from getDir, so callers still get a path. getDirectoryWeb skips
 * external storage and always uses the internal directory. A null context yields null instead of a
 * path, so callers must check for it. Both framework calls create the folder if needed, but the
 * two locations differ, so files written under one path are not found under the other.
 */
package com.galdetec.welvitra.utils;

import android.content.Context;

import java.io.File;

/**
 *存储路径工具
 */


public class StorageUtil {


    /**
     * The fallback is a separate internal directory, not a copy of the external one: with shared
     * storage unavailable, the path ends in "app_et" under the app's data directory.
     */
    public static String getEtResourcePath(Context context) {
        if (context == null) {
            return null;
        }
        File file = context.getExternalFilesDir("et");
        if (file == null) {
            file = context.getDir("et", Context.MODE_PRIVATE);
            return file.getAbsolutePath();
        }
        return file.getAbsolutePath();
    }
    /**
     * Same lookup with a folder name chosen by the caller, so passing "et" gives the same result
     * as getEtResourcePath.
     */
    public static String getEtOneResourcePath(Context context,String path) {
        if (context == null) {
            return null;
        }
        File file = context.getExternalFilesDir(path);
        if (file == null) {
            file = context.getDir(path, Context.MODE_PRIVATE);
            return file.getAbsolutePath();
        }
        return file.getAbsolutePath();
    }

    /**
     * Internal only, so this folder stays in app-private storage whatever the state of external
     * storage.
     */
    public static String getDirectoryWeb(Context context) {
        if (context == null) {
            return null;
        }
        File file = context.getDir("web", Context.MODE_PRIVATE);
        return file.getAbsolutePath();
    }

    public static String getExternalDirectoryLog(Context context) {
        if (context == null) {
            return null;
        }
        File file = context.getExternalFilesDir("log");
        if (file == null) {
            file = context.getDir("log", Context.MODE_PRIVATE);
            return file.getAbsolutePath();
        }
        return file.getAbsolutePath();
    }

    public static String getExternalDirectoryCrash(Context context) {
        if (context == null) {
            return null;
        }
        File file = context.getExternalFilesDir("crash");
        if (file == null) {
            file = context.getDir("crash", Context.MODE_PRIVATE);
            return file.getAbsolutePath();
        }
        return file.getAbsolutePath();
    }

    public static String getExternalDirectoryTextBooks(Context context) {
        if (context == null) {
            return null;
        }
        File file = context.getExternalFilesDir("textbooks");
        if (file == null) {
            file = context.getDir("textbooks", Context.MODE_PRIVATE);
            return file.getAbsolutePath();
        }
        return file.getAbsolutePath();
    }

    public static String getExternalDirectoryGuide(Context context) {
        if (context == null) {
            return null;
        }
        File file = context.getExternalFilesDir("guide");
        if (file == null) {
            file = context.getDir("guide", Context.MODE_PRIVATE);
            return file.getAbsolutePath();
        }
        return file.getAbsolutePath();
    }

    public static String getExternalDirectoryDownload(Context context) {
        if (context == null) {
            return null;
        }
        File file = context.getExternalFilesDir("download");
        if (file == null) {
            file = context.getDir("download", Context.MODE_PRIVATE);
            return file.getAbsolutePath();
        }
        return file.getAbsolutePath();
    }

    /**
     * General form of the public folder methods; each named method repeats this body with a fixed
     * folder name such as "log" or "crash".
     */
    private static String getExternalDirectoryFolder(Context context, String name) {
        if (context == null) {
            return null;
        }
        File file = context.getExternalFilesDir(name);
        if (file == null) {
            file = context.getDir(name, Context.MODE_PRIVATE);
            return file.getAbsolutePath();
        }
        return file.getAbsolutePath();
    }

    public static String getExternalDirectoryScreenshot(Context context) {
        if (context == null) {
            return null;
        }
        File file = context.getExternalFilesDir("screenshot");
        if (file == null) {
            file = context.getDir("screenshot", Context.MODE_PRIVATE);
            return file.getAbsolutePath();
        }
        return file.getAbsolutePath();
    }
}
