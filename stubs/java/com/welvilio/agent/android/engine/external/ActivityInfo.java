// Stand-in for the APM agent's activity tracing hooks (com.welvilio.agent, not served): logs each traced phase.
package com.welvilio.agent.android.engine.external;

import android.util.Log;

/**
 * Each hook writes one debug line of phase, a space and then name, such as "resume Main";
 * stopActivity takes no name and logs an empty one.
 */
public final class ActivityInfo {
    private static final String TAG = "ActivityInfo";

    private ActivityInfo() {
    }

    private static void trace(String phase, String name) {
        Log.d(TAG, phase + " " + name);
    }

    public static void startTraceActivity(String name) { trace("create", name); }

    public static void endTraceActivity(String name) { trace("created", name); }

    public static void onStartTrace(String name) { trace("start", name); }

    public static void endStartTrace(String name) { trace("started", name); }

    public static void onReStartTrace(String name) { trace("restart", name); }

    public static void endReStartTrace(String name) { trace("restarted", name); }

    public static void resumeActivity(String name) { trace("resume", name); }

    public static void endResumeTrace(String name) { trace("resumed", name); }

    public static void pauseActivity(String name) { trace("pause", name); }

    public static void endPauseActivity(String name) { trace("paused", name); }

    public static void finishActivity(String name) { trace("finish", name); }

    public static void stopActivity() { trace("stop", ""); }
}
