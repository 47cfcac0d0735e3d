/*
 * Level-gated wrapper around android.util.Log: info needs a level of at least 3 and error at least
 * 5, and blank or "null"-like messages are skipped. At logLevel's starting value of 0, both calls
 * print nothing.
 */
package com.prisalin.yunshome.login.onekey.util;

import android.util.Log;

public class Logger {
    private static final int LOG_DEBUG = 5;
    private static final int LOG_INFO = 3;
    private static final int LOG_NONE = 0;
    private static final Object lock = new Object();
    private static int logLevel = LOG_NONE;

    public Logger() {
    }

    public static void info(String tag, String msg) {
        if (logLevel >= LOG_INFO && !StringUtil.isNullOrEmpty(msg)) {
            Log.i(tag, msg);
        }

    }

    public static void error(String tag, String msg, Throwable tr) {
        if (logLevel >= LOG_DEBUG && !StringUtil.isNullOrEmpty(msg)) {
            Log.e(tag, msg, tr);
        }

    }

}
