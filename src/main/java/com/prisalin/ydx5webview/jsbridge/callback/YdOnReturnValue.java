package com.prisalin.ydx5webview.jsbridge.callback;

/**
 * Receives what a page's handler returned for a call made from native code.
 */
public interface YdOnReturnValue<T> {
    void onValue(T retValue);
}
