/*
 * Exposes two JavaScript-callable methods on a plain object built with the host Context and
 * WebView: one restores the page's vertical scroll position, and the other turns a JSON menu
 * description into a native jump.
 */
package com.prisalin.yunshome.main.h5;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;

/**
 * 主要作用是通信
 */
public class YdWebRouterModule {

    private final Context context;
    private final WebView webView;

    public YdWebRouterModule(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Keep
    @JavascriptInterface
    public void loadViewFinished(String h5Msg) {
        if (TextUtils.isEmpty(h5Msg) || webView == null) {
            return;
        }
        // The message is the scroll offset as a decimal string; for example, "480" scrolls to y =
        // 480. The scroll is posted to the WebView because JavaScript interface calls arrive off
        // the UI thread.
        final int scrollY = Integer.parseInt(h5Msg);
        webView.post(() -> webView.setScrollY(scrollY));
    }

    @Keep
    @JavascriptInterface
    public void clickComponentsByUrl(String h5Msg) {
        if (!TextUtils.isEmpty(h5Msg)) {
            HomeMenuBean homeMenuBean = JsonUtil.getInstance().fromJson(h5Msg, HomeMenuBean.class);
            HomeMenuJumper.jumpByType(homeMenuBean, context);
        }
    }
}
