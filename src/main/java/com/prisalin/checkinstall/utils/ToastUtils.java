/*
 * Shows a short toast through the application context rather than the context passed in.
 */
package com.prisalin.checkinstall.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
