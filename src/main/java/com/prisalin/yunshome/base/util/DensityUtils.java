/*
 * Converts dp to whole pixels by the screen density; dp2px and dipToPx forward to the same
 * conversion.
 */
package com.prisalin.yunshome.base.util;

import android.content.Context;

/**
 * dp to pixels on the device's screen.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
