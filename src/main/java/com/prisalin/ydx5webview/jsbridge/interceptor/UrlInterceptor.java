package com.prisalin.ydx5webview.jsbridge.interceptor;

/**
 * Rewrites a url before YdWebView loads it.
 */
public interface UrlInterceptor {
    String process(String url);
}
