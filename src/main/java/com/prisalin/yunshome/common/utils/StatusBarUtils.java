package com.prisalin.yunshome.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

/**
 * The status bar of a screen: its colour, and dark or light icons and text on it.
 */
public class StatusBarUtils {

    /** Colours the status bar with the colour resource. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setColor(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    /** Dark icons and text on the status bar (for light colours), or light ones. */
    public static void setStatusBarLightMode(Activity activity, boolean darkFont) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(darkFont);
    }

    public static void setLightMode(Activity activity, boolean darkFont) {
        setStatusBarLightMode(activity, darkFont);
    }

    public static void setDarkFont(Activity activity, boolean darkFont) {
        setStatusBarLightMode(activity, darkFont);
    }

    public static void setLightStatusBar(Activity activity) {
        setStatusBarLightMode(activity, true);
    }

    /** Lays the screen out under a transparent status bar. */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
