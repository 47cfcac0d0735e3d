/*
 * Sends database debug messages to the shared YdLogger under the "YdDatabase" tag.
 */
package com.prisalin.database.util;

import app.log.YdLogger;

public class DbLogger {

    private static final DbLogger INSTANCE = new DbLogger();

    public static DbLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        YdLogger.getInstance().debug("YdDatabase", message);
    }
}
