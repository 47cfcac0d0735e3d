/*
 * Forwards log calls by level. The short methods pass a null throwable to the matching print
 * method. That method returns at once while LogConfig is disabled; otherwise it hands the message
 * to each LogPrinter in the array, or to android.util.Log at the same level when the array is
 * null.
 */
package com.prisalin.yunshome.common.utils.log;

import android.util.Log;

/**
 * 真正的打印类，所有的日志都通过这个类输出
 * 实现原理：将log分发(dispatch)到特定实现了LogPrinter的类中
 */
public class LogDispatcher {

    /**
     * When null, output goes to android.util.Log; when set, it goes only to these printers, so an
     * empty array prints nothing.
     */
    private static LogPrinter[] printers;

    public static void verbose(String tag, String msg) {
        printVerbose(tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        printDebug(tag, msg, null);
    }

    public static void info(String tag, String msg) {
        printInfo(tag, msg, null);
    }

    public static void error(String tag, String msg) {
        printError(tag, msg, null);
    }

    public static void printVerbose(String tag, String msg, Throwable tr) {
        // Checked on every call, so toggling LogConfig takes effect from the next message.
        if (!LogConfig.getEnabled()) {
            return;
        }

        if (printers != null) {
            // Printers receive the message in array order.
            for (LogPrinter logger : printers) {
                logger.verbose(tag, msg, tr);
            }
        } else {
            Log.v(tag, msg, tr);
        }
    }

    public static void printDebug(String tag, String msg, Throwable tr) {
        if (!LogConfig.getEnabled()) {
            return;
        }

        if (printers != null) {
            for (LogPrinter logger : printers) {
                logger.debug(tag, msg, tr);
            }
        } else {
            Log.d(tag, msg, tr);
        }
    }

    public static void printInfo(String tag, String msg, Throwable tr) {
        if (!LogConfig.getEnabled()) {
            return;
        }

        if (printers != null) {
            for (LogPrinter logger : printers) {
                logger.info(tag, msg, tr);
            }
        } else {
            Log.i(tag, msg, tr);
        }
    }

    public static void printError(String tag, String msg, Throwable tr) {
        if (!LogConfig.getEnabled()) {
            return;
        }

        if (printers != null) {
            for (LogPrinter logger : printers) {
                logger.error(tag, msg, tr);
            }
        } else {
            Log.e(tag, msg, tr);
        }
    }

    /**
     * 自定义log打印类需要继承的抽象类
     */
    public static abstract class LogPrinter {

        /**
         * tr is null whenever the call came through verbose, debug, info or error.
         */
        public abstract void verbose(String tag, String msg, Throwable tr);

        public abstract void debug(String tag, String msg, Throwable tr);

        public abstract void info(String tag, String msg, Throwable tr);

        public abstract void error(String tag, String msg, Throwable tr);
    }
}
