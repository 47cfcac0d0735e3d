/*
 * Exposes a JavaScript-callable method that reads a background colour and a dark-font flag from a
 * JSON object and applies them to the status bar through StatusBarUtils, but only when the SDK
 * instance's context is an Activity.
 */
package com.prisalin.hybrid.module;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.prisalin.hybrid.utils.StatusBarUtils;

import org.json.JSONObject;

public class StatusBarModule extends CommonModule {

    @JavascriptInterface
    public void setStatusBarStyle(Object params){
        // Any other parameter type is ignored and nothing is reported back.
        if(params instanceof JSONObject){
            JSONObject jsonObject = (JSONObject) params;
            final String bgColor =  jsonObject.optString("bgColor");
            final boolean isDarkFont = jsonObject.optBoolean("isDarkFont");
            try {
                if(getH5SdkInstance().getContext() instanceof Activity){
                    final Activity activity = (Activity)getH5SdkInstance().getContext();
                    // JavaScript interface calls arrive off the main thread, so the window change
                    // is posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            StatusBarUtils.applyStatusBar(activity, bgColor, isDarkFont);
                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
