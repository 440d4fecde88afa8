package com.elbelix.etthree.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips and unzips folders for the native core (resources, logs, records).
 */
public class ZipUtils {

    /**
     * Extracts every entry of zipFileString under outPathString, creating folders as needed.
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        File outDir = new File(outPathString);
        ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileString)));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = inZip.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                String outCanonical = outDir.getCanonicalPath();
                String targetCanonical = target.getCanonicalPath();
                if (!targetCanonical.equals(outCanonical)
                        && !targetCanonical.startsWith(outCanonical + File.separator)) {
                    throw new IOException("Zip entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream out = new FileOutputStream(target);
                try {
                    int len;
                    while ((len = inZip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            inZip.close();
        }
    }

    /**
     * Packs srcFileString (a file, or a folder with its content under the folder's name) into
     * zipFileString.
     */
    public static void ZipFolder(String srcFileString, String zipFileString) throws Exception {
        File src = new File(srcFileString);
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));
        try {
            zipFiles(src, src.getName(), outZip);
        } finally {
            outZip.close();
        }
    }

    private static void zipFiles(File file, String entryName, ZipOutputStream outZip) throws IOException {
        if (file.isDirectory()) {
            outZip.putNextEntry(new ZipEntry(entryName + "/"));
            outZip.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zipFiles(child, entryName + "/" + child.getName(), outZip);
                }
            }
            return;
        }
        outZip.putNextEntry(new ZipEntry(entryName));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                outZip.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        outZip.closeEntry();
    }
}
