/*
 * Converts dp to pixels and reports screen width, height and density. Each call first refreshes
 * one shared static DisplayMetrics from the given context's resources and then reads from it.
 */
package com.prisalin.yunshome.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static DisplayMetrics displayMetrics;

    public static int dp2px(Context context, float dip) {
        float density = getDensity(context);
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 3dp at
        // density 1.5 is 4.5, which becomes 5.
        return (int) (dip * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        updateMetrics(context);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        updateMetrics(context);
        return displayMetrics.heightPixels;
    }

    public static float getDensity(Context context) {
        updateMetrics(context);
        return displayMetrics.density;
    }

    private static synchronized void updateMetrics(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Reads the system resources rather than an app context and does not round: 10dp at 480 dpi
     * gives 480 / 160 × 10 = 30.0.
     */
    public static float systemDp2px(float dp) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.densityDpi / 160f * dp;
    }
}
