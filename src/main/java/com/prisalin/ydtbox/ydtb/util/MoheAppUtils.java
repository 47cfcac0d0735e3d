package com.prisalin.ydtbox.ydtb.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * 应用信息：包名与签名摘要
 */
public class MoheAppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The MD5 of the app's signing certificate in lower-case hex; empty when it cannot be read.
     */
    public static String getRawSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
