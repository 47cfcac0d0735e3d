package com.prisalin.ydx5webview.jsbridge.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadSwitch {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs at once on the main thread, or is posted to it from any other thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
