package com.prisalin.ydx5webview.jsbridge.callback;

/**
 * Answers a page's asynchronous call: complete ends the call, setProgressData sends a partial
 * answer and keeps it open.
 */
public interface YdCompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
