/*
 * Adds up file lengths over a whole folder tree and turns a byte count into short text.
 * getFileSize uses the same recursive sum, so a folder path gives its total size as well.
 */
package com.prisalin.yunshome.base.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of files and folders.
 */
public class FileSizeUtil {

    /** Bytes in the folder and all below it. */
    public static long getFolderSize(String path) {
        return sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        // A plain file gives its own length, and File.length is 0 for a path that does not exist.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a folder it cannot read, and that folder then counts as 0
        // bytes.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** The file's size as text: "512B", "1.5KB", "2.25MB", "1.01GB". */
    public static String getFileSize(String path) {
        return formatSize(path == null ? 0 : sizeOf(new File(path)));
    }

    public static String formatSize(long bytes) {
        // "#.##" drops trailing zeros, so 1536 bytes prints as "1.5KB" and not "1.50KB".
        DecimalFormat format = new DecimalFormat("#.##");
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            // For 1048575 bytes, just under the MB limit, the value is 1023.999..., which rounds
            // to "1024KB".
            return format.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024 * 1024 * 1024) {
            return format.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return format.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }
}
