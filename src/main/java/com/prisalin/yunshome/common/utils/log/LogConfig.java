/*
 * Holds the process-wide switch, off until setEnabled(true), that every LogDispatcher print method
 * checks first.
 */
package com.prisalin.yunshome.common.utils.log;

public class LogConfig {
    private static boolean enabled = false;

    public static void setEnabled(boolean logEnabled) {
        enabled = logEnabled;
    }

    public static boolean getEnabled() {
        return enabled;
    }
}
