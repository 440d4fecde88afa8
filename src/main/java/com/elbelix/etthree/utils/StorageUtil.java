/*
 * Resolves absolute paths of app-specific folders, one per fixed name or a caller-given name, and
 * reports storage and heap figures. Every folder getter returns null for a null Context. Otherwise
 * it asks for the folder under the app's external files area. When that call returns null because
 * shared storage is unavailable, it falls back to a private internal directory from getDir, so
 * callers get a usable path either way. The web folder skips the external attempt. The last two
 * methods read free space on primary external storage and the runtime's heap sizes.
 */
package com.elbelix.etthree.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

    /**
     * The two branches yield different locations, so the path returned can change between calls if
     * shared storage becomes available or unavailable.
     */
    public static String getEtResourcePath(Context context){
        if (context == null) {
            return null;
        }

        File extRes = context.getExternalFilesDir("et");
        if (extRes == null) {
            return context.getDir("et", Context.MODE_PRIVATE).getAbsolutePath();
        } else {
            return extRes.getAbsolutePath();
        }
    }

    /**
     * Same resolution as the fixed-name getters, with the caller's type used as the folder name
     * for both the external attempt and the internal fallback.
     */
    public static String getEtOneResourcePath(Context context, String type){
        if (context == null) {
            return null;
        }

        File extRes = context.getExternalFilesDir(type);
        if (extRes == null) {
            return context.getDir(type, Context.MODE_PRIVATE).getAbsolutePath();
        } else {
            return extRes.getAbsolutePath();
        }
    }

    /**
     * Always internal private storage, never the external files area.
     */
    public static String getDirectoryWeb(Context context) {
        if (context == null) {
            return null;
        }
        return context.getDir("web", Context.MODE_PRIVATE).getAbsolutePath();
    }

    public static String getExternalDirectoryLog(Context context) {
        if (context == null) {
            return null;
        }
        File extLog = context.getExternalFilesDir("log");
        if (extLog == null) {
            return context.getDir("log", Context.MODE_PRIVATE).getAbsolutePath();
        } else {
            return extLog.getAbsolutePath();
        }
    }

    public static String getExternalDirectoryCrash(Context context) {
        if (context == null) {
            return null;
        }

        File extCrash = context.getExternalFilesDir("crash");
        if (extCrash == null) {
            return context.getDir("crash", Context.MODE_PRIVATE).getAbsolutePath();
        } else {
            return extCrash.getAbsolutePath();
        }
    }

    public static String getExternalDirectoryTextBooks(Context context) {
        if (context == null) {
            return null;
        }
        File extTextBook = context.getExternalFilesDir("textbooks");
        if (extTextBook == null) {
            return context.getDir("textbooks", Context.MODE_PRIVATE).getAbsolutePath();
        } else {
            return extTextBook.getAbsolutePath();
        }
    }

    public static String getExternalDirectoryGuide(Context context) {
        if (context == null) {
            return null;
        }
        File extGuide = context.getExternalFilesDir("guide");
        if (extGuide == null) {
            return context.getDir("guide", Context.MODE_PRIVATE).getAbsolutePath();
        } else {
            return extGuide.getAbsolutePath();
        }
    }

    public static String getExternalDirectoryDownload(Context context) {
        if (context == null) {
            return null;
        }
        File extDownload = context.getExternalFilesDir("download");
        if (extDownload == null) {
            return context.getDir("download", Context.MODE_PRIVATE).getAbsolutePath();
        } else {
            return extDownload.getAbsolutePath();
        }
    }

    /**
     * Generic form of the getters above, taking the folder name as a parameter.
     */
    private static String getExternalDirectoryFolder(Context context,String folder) {
        if (context == null) {
            return null;
        }
        File extDownload = context.getExternalFilesDir(folder);
        if (extDownload == null) {
            return context.getDir(folder, Context.MODE_PRIVATE).getAbsolutePath();
        } else {
            return extDownload.getAbsolutePath();
        }
    }

    public static String getExternalDirectoryScreenshot(Context context) {
        if (context == null) {
            return null;
        }
        File extDownload = context.getExternalFilesDir("screenshot");
        if (extDownload == null) {
            return context.getDir("screenshot", Context.MODE_PRIVATE).getAbsolutePath();
        } else {
            return extDownload.getAbsolutePath();
        }
    }

    public static String getExternalDirectoryCache(Context context) {
        if (context == null) {
            return null;
        }
        File extCache = context.getExternalFilesDir("cache");
        if (extCache == null) {
            return context.getDir("cache", Context.MODE_PRIVATE).getAbsolutePath();
        } else {
            return extCache.getAbsolutePath();
        }
    }

    /**
     * 获取SD卡可用空间大小 (MB)
     *
     * @return 可用空间，失败时为 -1
     */
    public static int getSDAvailableSize() {
        // Stays -1 when StatFs or the storage lookup throws, because the empty catch leaves it
        // untouched.
        int size = -1;
        try {
            StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Both factors are held as long so the byte product does not overflow int; 4096-byte
            // blocks times 1,000,000 free blocks is 4,096,000,000 bytes, which the two integer
            // divisions truncate to 3906 MB.
            long blockSize = sf.getBlockSize();
            long availableCount = sf.getAvailableBlocks();
            size = (int) (blockSize * availableCount / 1024 / 1024);
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * 获取app可用内存
     */
    public static String getAppMemory() {
        // Each figure is bytes divided by 1,048,576 as a float, so 268,435,456 bytes prints as
        // 256.0M; max is the heap ceiling, total is the heap currently reserved, and free is the
        // unused part of that reserve.
        String maxMemory = "最大可用内存:" + ((float) (Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024))) + "M,";
        String totalMemory = "当前可用内存:" + ((float) (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024))) + "M,";
        String freeMemory = "当前空闲内存:" + ((float) (Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024))) + "M";
        return maxMemory + totalMemory + freeMemory;
    }
}
