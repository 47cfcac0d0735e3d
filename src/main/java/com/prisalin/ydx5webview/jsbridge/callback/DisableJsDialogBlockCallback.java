package com.prisalin.ydx5webview.jsbridge.callback;

/**
 * The page's own switches: native JS dialogs on or off, and its bridge being ready.
 */
public interface DisableJsDialogBlockCallback {
    void disableJsDialogBlock(boolean block);

    void yjsinit(Object callInfo);
}
