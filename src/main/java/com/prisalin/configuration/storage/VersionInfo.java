package com.prisalin.configuration.storage;

import android.content.Context;

import com.prisalin.yunshome.base.util.AppVersionUtils;

/**
 * The installed app's version name and code as text.
 */
public class VersionInfo {

    public static String getVersionName(Context context) {
        return AppVersionUtils.getVersionName(context);
    }

    public static String getVersionCode(Context context) {
        return String.valueOf(AppVersionUtils.getVersionCode(context));
    }
}
