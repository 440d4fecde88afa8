package com.galdetec.welvitra.utils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File helpers. Shared by the main app and the classroom.
 */
public class FileUtil {

    /**
     * Deletes a file, or a directory with everything in it. Returns false when the path does not
     * exist or something in it could not be deleted.
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return deleteFile(file);
    }

    /**
     * Deletes the entries of a directory that the filter accepts; directories among them go with
     * their contents. A path that is no directory is left alone.
     */
    public static void delete(String dirPath, FilenameFilter filter) {
        if (dirPath == null) {
            return;
        }
        File[] files = new File(dirPath).listFiles(filter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteFile(file);
        }
    }

    private static boolean deleteFile(File file) {
        boolean deleted = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleted &= deleteFile(child);
                }
            }
        }
        return file.delete() && deleted;
    }

    /**
     * The name without its last extension: "20180101_a.log" gives "20180101_a". A name without a
     * dot is returned as it is.
     */
    public static String getFileNameWithoutExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        if (dot <= 0) {
            return fileName;
        }
        return fileName.substring(0, dot);
    }
}
