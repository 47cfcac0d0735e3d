package com.prisalin.ydx5webview.jsbridge;

import android.app.Application;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import app.config.SdkConfig;

/**
 * Starts the X5 web engine for the application the SDK was configured with; pages fall back to
 * the system WebView until (or unless) the X5 core is ready.
 */
public class YdX5Manager {
    private static final String TAG = "YdX5Manager";

    public static void init() {
        Application application = SdkConfig.getInstance().getApplication();
        if (application == null) {
            Log.e(TAG, "X5 init skipped: SdkConfig has no application yet");
            return;
        }
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.i(TAG, "X5 view init finished, X5 core: " + isX5Core);
            }
        });
    }
}
