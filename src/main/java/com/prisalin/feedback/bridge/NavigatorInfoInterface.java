/*
 * Gives page JavaScript one string, set at construction, through getNavigatorInfo; nothing in the
 * class changes it later.
 */
package com.prisalin.feedback.bridge;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

@Keep
public class NavigatorInfoInterface {

    private String navigatorInfo;

    public NavigatorInfoInterface(String info) {
        this.navigatorInfo = info;
    }
    @JavascriptInterface
    @Keep
    public String getNavigatorInfo() {
        return navigatorInfo;
    }
}
