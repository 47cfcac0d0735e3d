/*
 * Watches the lifecycle of every activity in the application once register is called. A shared
 * count of started activities shows when the app moves between background and foreground, and each
 * move is logged through LogDispatcher. Each time a ScanKitActivity resumes, its gallery layout is
 * shown or hidden according to PrefUtils.isNeedAlbum.
 */
package com.prisalin.yunshome.common.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;

public class AppLifecycleHelper {

    private static AppLifecycleHelper instance;
    /**
     * Rises on each activity start and falls on each stop; zero means no activity is started.
     */
    private int startedCount = 0;

    public static AppLifecycleHelper getInstance() {
        if (instance == null) {
            instance = new AppLifecycleHelper();
        }
        return instance;
    }

    public void register(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    // The post-increment tests the old value, so only a start from 0 counts as a
                    // return to the foreground.
                    if (startedCount++ == 0) {
                        //应用从后台回到前台需要的操作
                        LogDispatcher.error("LifecycleHelper", "后台 --> 前台");
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    super.onActivityResumed(activity);
                    // If the layout has no gallery_Layout, findViewById returns null; the
                    // resulting exception is caught and printed instead of crashing the scanner
                    // screen.
                    try {
                        if (activity instanceof ScanKitActivity) {
                            activity.findViewById(R.id.gallery_Layout).setVisibility(PrefUtils.isNeedAlbum() ? View.VISIBLE : View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // The pre-decrement fires on the stop that brings the count to 0. A new
                    // activity starts before the previous one stops, so moving between screens
                    // keeps the count at 1 or more.
                    if (--startedCount == 0) {
                        //应用从前台进入后台需要的操作
                        LogDispatcher.error("LifecycleHelper", "前台 --> 后台");
                    }
                }
            });
        }
    }
}
