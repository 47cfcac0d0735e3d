/*
 * Declares one abstract method that takes a URL and an Activity and returns a boolean.
 */
package com.prisalin.hybrid;

import android.app.Activity;

public abstract class UrlHandler {
    public abstract boolean handle(String url, Activity context);
}
