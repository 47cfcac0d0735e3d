package com.prisalin.ydx5webview.jsbridge.callback;

/**
 * Runs script in the page.
 */
public interface JsInterface {
    void evaluateJavascript(String script);
}
