/*
 * Collects facts about the host app: the package name, a digest of its signing certificate, the
 * display name and the launcher icon as Base64 PNG text. Each method reads from the PackageManager
 * when called and keeps no state.
 */
package com.prisalin.ydtbox.ydtb.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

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
            // Only the first certificate is hashed, so an app signed with several is identified by
            // that one alone.
            for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as an unknown package, gives the same empty string as having no
            // certificates.
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The app's icon drawn into a bitmap. */
    public static Bitmap getBitmap2(Activity activity) {
        Drawable icon = activity.getApplicationInfo().loadIcon(activity.getPackageManager());
        // Some drawables report an intrinsic size of -1. Math.max keeps each side at least 1
        // pixel, because createBitmap throws on a zero or negative size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable would paint nothing, so the bounds are set to cover the
        // whole bitmap.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }

    /** The bitmap as PNG, Base64-encoded. */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP leaves out line breaks, giving one continuous string.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
