package com.prisalin.ydweex;

/**
 * A Weex page's title bar as the navigator module reaches it by the page's activity.
 */
public interface YdActionBarSetter {
    /** Sets the bar's colour ({"color": "#3366FF"}) when instanceId is its activity's; true when applied. */
    boolean setActionBarBackground(int instanceId, String param);
}
