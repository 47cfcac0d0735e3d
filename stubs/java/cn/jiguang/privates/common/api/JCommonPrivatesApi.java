// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: its message routes, to the app's receiver and to the platform plug-ins' threads.
package cn.jiguang.privates.common.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jiguang.privates.common.log.JCommonLog;
import cn.jiguang.privates.common.observer.JObserver;

public class JCommonPrivatesApi {

    public static final String ACTION_MESSAGE = "cn.jiguang.privates.intent.MESSAGE";
    public static final String EXTRA_WHAT = "what";
    public static final String EXTRA_DATA = "data";
    public static final int CONNECT_STATUS = 1001;
    public static final int NOTIFICATION_STATUS = 1002;
    /** Meta-data value that names a platform plug-in (the meta-data name is its JObserver class). */
    private static final String OBSERVER = "JObserver";

    private static final List<JObserver> observers = new CopyOnWriteArrayList<>();
    private static final Map<String, Handler> threads = new HashMap<>();
    private static boolean observersLoaded;

    /** Hands a message to the app's JCommonReceiver. */
    public static void sendMessageToMainProcess(Context context, int what, Bundle data) {
        context.sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_WHAT, what).putExtra(EXTRA_DATA, data));
    }

    /** Runs a command on the named thread, in each plug-in that supports it. */
    public static void sendMessage(Context context, String threadName, int cmd, Bundle data) {
        Handler handler;
        synchronized (threads) {
            handler = threads.get(threadName);
            if (handler == null) {
                HandlerThread thread = new HandlerThread(threadName);
                thread.start();
                handler = new Handler(thread.getLooper());
                threads.put(threadName, handler);
            }
        }
        handler.post(() -> {
            for (JObserver observer : observers) {
                if (observer.isSupport(cmd)) {
                    observer.handleMessage(context, cmd, data);
                }
            }
        });
    }

    /** Hands a command to each plug-in that supports it, loading the plug-ins the manifest names. */
    public static synchronized void dispatch(Context context, int cmd, Bundle data) {
        if (!observersLoaded) {
            observersLoaded = true;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    for (String key : info.metaData.keySet()) {
                        if (OBSERVER.equals(info.metaData.get(key))) {
                            observers.add((JObserver) Class.forName(key).getDeclaredConstructor().newInstance());
                        }
                    }
                }
            } catch (Exception e) {
                JCommonLog.w("JCommonPrivatesApi", "load plug-ins failed " + e.getMessage());
            }
        }
        for (JObserver observer : observers) {
            if (observer.isSupport(cmd)) {
                observer.dispatchMessage(context, cmd, data);
            }
        }
    }
}
