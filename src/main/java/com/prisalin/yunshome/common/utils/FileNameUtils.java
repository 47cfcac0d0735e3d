package com.prisalin.yunshome.common.utils;

import android.net.Uri;
import android.text.TextUtils;

public class FileNameUtils {

    /** The name with the characters a file name cannot hold replaced by "_". */
    public static String formatFileName(String name) {
        return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    /** The file name in a URL: its last path segment. */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String segment = Uri.parse(url).getLastPathSegment();
        return formatFileName(segment == null ? url : segment);
    }
}
