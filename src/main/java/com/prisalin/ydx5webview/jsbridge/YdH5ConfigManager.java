package com.prisalin.ydx5webview.jsbridge;

/**
 * Page loading options: with image blocking on, a page's network images load only after the
 * page itself has finished.
 */
public class YdH5ConfigManager {
    private static final YdH5ConfigManager INSTANCE = new YdH5ConfigManager();

    private volatile boolean blockImageEnable;

    public static YdH5ConfigManager getInstance() {
        return INSTANCE;
    }

    public void setBlockImageEnable(boolean enable) {
        blockImageEnable = enable;
    }

    public boolean isBlockImageEnable() {
        return blockImageEnable;
    }
}
