/*
 * Process-wide wrapper over android.util.Log, created lazily with double-checked locking. Each
 * method writes only while enabled is true. The one-argument forms use the fixed tag "yd_log" and
 * the two-argument forms use the caller's tag. Prefixing "" turns a null message into the text
 * "null" rather than passing null to Log.
 */
package app.log;

import android.util.Log;

public class YdLogger {

    private String logTag;
    /**
     * Set to true in the constructor and never changed in this class, so every call logs.
     */
    private boolean enabled;

    private static volatile YdLogger instance;

    private YdLogger() {
        this.enabled = true;
        this.logTag = "yd_log";
    }

    public static YdLogger getInstance() {
        if (instance == null) {
            synchronized (YdLogger.class) {
                if (instance == null) {
                    instance = new YdLogger();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void debug(String message) {
        if (enabled) {
            Log.d(logTag, "" + message);
        }
    }

    public void info(String message) {
        if (enabled) {
            Log.i(logTag, "" + message);
        }
    }

    public void error(String message) {
        if (enabled) {
            Log.e(logTag, "" + message);
        }
    }

    public void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, "" + message);
        }
    }

    public void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, "" + message);
        }
    }

    public void warn(String tag, String message) {
        if (enabled) {
            Log.w(tag, "" + message);
        }
    }

    public void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, "" + message);
        }
    }
}
