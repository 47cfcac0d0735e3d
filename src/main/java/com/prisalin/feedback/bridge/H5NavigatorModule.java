/*
 * Lets the page's JavaScript close its screen. finishPage ignores its argument, finishes the SDK
 * instance's context when that context is an Activity, and prints any exception instead of
 * throwing it.
 */
package com.prisalin.feedback.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.prisalin.ydx5webview.jsbridge.module.BaseH5Module;

@Keep
public class H5NavigatorModule extends BaseH5Module {

    @JavascriptInterface
    @Keep
    public void finishPage(Object o) {
        try {
            if (getH5SdkInstance().getContext() instanceof Activity) {
                ((Activity) getH5SdkInstance().getContext()).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
