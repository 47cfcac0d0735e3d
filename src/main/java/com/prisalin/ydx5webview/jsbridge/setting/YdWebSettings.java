/*
 * Applies one fixed set of options to a WebView from the com.tencent.smtt.sdk package and keeps
 * that view's WebSettings in a field. Call setWebSettings before getSettings, which returns null
 * until then; a null WebView leaves the field unchanged.
 */
package com.prisalin.ydx5webview.jsbridge.setting;

import android.os.Build;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

/**
 * 配置WebView
 */
public final class YdWebSettings {

    /**
     * Set only by setWebSettings, so it holds the settings of the last non-null WebView passed in.
     */
    private com.tencent.smtt.sdk.WebSettings settings;

    /**
     * 配置Webview
     */
    public void setWebSettings(WebView mWebView) {
        if (mWebView != null) {

            settings = mWebView.getSettings();

            // Third-party cookies and the mixed-content mode are set only on Lollipop and later,
            // the levels where these calls exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Android 5.0上WebView默认不允许加载Http与Https混合内容
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
                settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // 设置缓存模式
            settings.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_DEFAULT);
            //设置是否允许应用程序缓存API 生效
            settings.setAppCacheEnabled(true);
            //设置是否允许访问Content Provider中的内容
            settings.setAllowContentAccess(true);
            settings.setJavaScriptEnabled(true);
            //打开本地缓存提供JS调用,至关重要
            settings.setDomStorageEnabled(true);
            // 允许访问文件
            settings.setAllowFileAccess(true);

            //扩大比例的缩放
            settings.setUseWideViewPort(true);

            //自适应屏幕
            settings.setLoadWithOverviewMode(true);

            // Together with the wide viewport and overview mode above, this fits the page to the
            // screen width while the user cannot zoom.
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);// 不使用内置缩放机制
            settings.setDisplayZoomControls(false);// 不显示缩放控件

            settings.setDatabaseEnabled(true);
            settings.setDefaultTextEncodingName("UTF-8");
            // The file-URL limits are applied only on Jelly Bean and later; local file access
            // itself stays enabled above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // 不允许通过file url 加载的Js代码访问其他本地文件及其他源
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
        }
    }

    public com.tencent.smtt.sdk.WebSettings getSettings() {
        return settings;
    }
}
