// Stand-in for the APM agent's app start hooks (com.welvilio.agent, not served): records the start phases in the log.
package com.welvilio.agent.android.engine.external;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class AppStateInfo {
    private static final String TAG = "AppStateInfo";

    private AppStateInfo() {
    }

    public static void attachBaseContextBegin(Application app, Context base) {
        Log.d(TAG, "attachBaseContext begin " + app.getClass().getName());
    }

    public static void attachBaseContextEnd(Application app) {
        Log.d(TAG, "attachBaseContext end " + app.getClass().getName());
    }

    public static void onCreateAppBegin(String name) {
        Log.d(TAG, "onCreate begin " + name);
    }

    public static void onCreateAppEnd(String name) {
        Log.d(TAG, "onCreate end " + name);
    }
}
