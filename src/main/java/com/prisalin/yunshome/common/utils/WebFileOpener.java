/*
 * Opens a remote file in the in-app web view by URL-encoding its address as the fileUrl parameter
 * of the getFileToken endpoint on the server configured under SERVER_BPM; any failure is only
 * printed.
 */
package com.prisalin.yunshome.common.utils;

import android.content.Context;

import java.net.URLEncoder;

import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;

public class WebFileOpener {

    public static void openFileInWebView(Context context, String fileUrl) {
        try {

            String url = ServerConfig.getUrl("SERVER_BPM") + "/prod-api/bpmApi/getFileToken?fileUrl=" + URLEncoder.encode(fileUrl, "UTF-8");
            WebViewTencentActivity.start(context, url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
