/*
 * Applies one fixed set of options to a system WebView. These are third-party cookies, JavaScript,
 * DOM storage, database, file and content access, default caching, a wide viewport fitted to the
 * screen, no zoom, and UTF-8 as the default text encoding. The class keeps no state, so each call
 * sets everything again on the given view.
 */
package com.prisalin.yunshome.main.h5;

import android.annotation.SuppressLint;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 配置系统WebView（与 ydx5webview 的 YdWebSettings 相同的设置，用于 android.webkit.WebView）
 */
public final class YdWebSettings2 {

    @SuppressLint("SetJavaScriptEnabled")
    public void configure(WebView webView) {
        // With a null view, nothing is changed.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        // 只允许Http图片等与Https混合, 不允许Http脚本
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }
}
