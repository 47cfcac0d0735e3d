package com.prisalin.ydweex.base;

import android.app.Activity;

/**
 * Handles a page's navigator push of a page action itself; returning true skips the router.
 */
public abstract class AbstractNavigatorDispatcher {
    public abstract boolean pushDispatcher(String pageAction, String params, Activity activity);
}
