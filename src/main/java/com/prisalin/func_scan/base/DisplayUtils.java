/*
 * Reads the screen orientation from the context's current resource configuration, so the value
 * follows device rotation.
 */
package com.prisalin.func_scan.base;

import android.content.Context;

public class DisplayUtils {

    /** Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
