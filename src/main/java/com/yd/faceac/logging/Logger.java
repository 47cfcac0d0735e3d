/*
 * Static logging facade: each call writes to Android's Log at its level when enabled is true, and
 * separately hands the same level, tag and message to a LogSink if one is set. Both fields are
 * static, so the settings apply process-wide.
 */
package com.yd.faceac.logging;

import android.util.Log;

public class Logger {
    private static boolean enabled = true;
    private static LogSink sink = null;

    /**
     * level receives the android.util.Log constant, for example Log.WARN from warn.
     */
    public interface LogSink {
        void write(int level, String tag, String message);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void info(String tag, String string) {
        if (enabled) {
            Log.i(tag, string);
        }

        // This check ignores enabled, so a sink still gets messages while logcat output is off.
        if (sink != null) {
            sink.write(Log.INFO, tag, string);
        }
    }

    public static void error(String tag, String string) {
        if (enabled) {
            Log.e(tag, string);
        }

        if (sink != null) {
            sink.write(Log.ERROR, tag, string);
        }
    }

    public static void debug(String tag, String string) {
        if (enabled) {
            Log.d(tag, string);
        }

        if (sink != null) {
            sink.write(Log.DEBUG, tag, string);
        }
    }

    public static void verbose(String tag, String string) {
        if (enabled) {
            Log.v(tag, string);
        }

        if (sink != null) {
            sink.write(Log.VERBOSE, tag, string);
        }
    }

    public static void warn(String tag, String string) {
        if (enabled) {
            Log.w(tag, string);
        }

        if (sink != null) {
            sink.write(Log.WARN, tag, string);
        }
    }
}
