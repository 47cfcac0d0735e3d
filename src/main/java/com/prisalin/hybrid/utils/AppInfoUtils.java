/*
 * Gathers app and device details as strings: the launcher label from the PackageManager, the
 * version name from AppVersionUtils, and brand, model and release from android.os.Build.
 */
package com.prisalin.hybrid.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.prisalin.yunshome.base.util.AppVersionUtils;

/**
 * The app's name and version and the phone's brand, model and Android version.
 */
public class AppInfoUtils {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // String.valueOf turns the CharSequence label, which may carry styling, into plain text.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getAppVersion(Context context) {
        return AppVersionUtils.getVersionName(context);
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneVersion() {
        return Build.VERSION.RELEASE;
    }
}
