/*
 * Posts tasks to the main thread's looper after a given delay, so background callbacks can reach
 * code that needs the UI thread.
 */
package com.prisalin.remote_log.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public class MainThreadExecutor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void executeDelay(long delayMillis, Runnable task) {
        handler.postDelayed(task, delayMillis);
    }
}
