/*
 * Decides whether the calling process is the app's main process by comparing the current process
 * name with the package name. The result is computed on the first call and cached in a static
 * AtomicBoolean. Later calls return the cached value without recomputing, even with a different
 * Context.
 */
package com.prisalin.remote_log.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.log.YdLogger;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 判断当前是否是主进程
 */
public class ProcessUtil {
    /**
     * 首次调用时计算并缓存结果
     */
    private static AtomicBoolean isMainProcess;

    public static  boolean isMainProcess(Context context) {
        if (isMainProcess == null) {
            // The flag is created as false before the lookup, so an exception thrown during the
            // lookup leaves false cached for the rest of the process.
            isMainProcess = new AtomicBoolean(false);
            try {
                //判断当前进程名称是否和主进程名称一致
                String currentProcName = getCurrentProcessName(context);
                YdLogger.getInstance().error("RemoteLog","当前进程名："+currentProcName);
                String mainProcName = getMainProcessName(context);
                YdLogger.getInstance().error("RemoteLog","主进程名："+mainProcName);
                // A secondary process named, for example, "pkg:remote" differs from the package
                // "pkg", so only the default-named process counts as main.
                if (TextUtils.equals(currentProcName, mainProcName)) {
                    isMainProcess.set(true);
                }
            } catch (Throwable t) {
                //其他异常
            }
        }
        return isMainProcess.get();
    }

    private static  String getMainProcessName(Context context) {
        return context.getPackageName();
    }

    /**
     * Tries three sources in order: Application.getProcessName on API 28+, then reflective
     * ActivityThread.currentProcessName, then the running-process entry whose pid matches. Any
     * failure falls through to the next source, and an empty string is returned if none succeeds.
     */
    private static  String getCurrentProcessName(Context context) {
        // 如果版本大于等于 9.0（28） 调用 Application.getProcessName()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName();
            }
        } catch (Throwable t) {
        }

        // 否则反射获取 currentProcessName 方法返回当前进程名
        try {
            // The class is loaded without initializing it. A non-String result, such as null,
            // falls through to the ActivityManager lookup.
            Class clazz = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object processName = method.invoke(null);
            if (processName instanceof String) {
                return (String) processName;
            }
        } catch (Throwable t) {
        }

        // 最后通过 ActivityManager 按 pid 查找当前进程名
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningAppProcesses can return null; the loop then throws and the catch sends
            // control to the empty-string return.
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo aInfo : processInfoList) {
                if (aInfo.pid == android.os.Process.myPid()) {
                    return aInfo.processName;
                }
            }
        } catch (Throwable t) {

        }
        // An empty name never equals a non-empty package name, so this path makes isMainProcess
        // report false.
        return "";
    }
}
