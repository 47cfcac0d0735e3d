package com.prisalin.ydx5webview.jsbridge.callback;

/**
 * Applies a page's title bar settings (JSON text) to the page with the given id.
 */
public interface IH5ActionBarListener {
    boolean setActionBarBackground(int siteId, String colorStr);

    boolean setNavBarRightItem(int siteId, String rightBarConfig);

    boolean clearNavBarRightItem(int siteId, String option);

    boolean setNavBarLeftItem(int siteId, String leftBarConfig);

    boolean clearNavBarLeftItem(int siteId, String option);

    boolean setNavBarTitle(int siteId, String titleBarConfig);
}
