/*
 * Exposes small device and app services to page JavaScript. Each public method is a bridge entry
 * point that takes one argument from the page, works through getContext(), and either triggers a
 * platform action (toast, dialer) or returns a string. Returned values come from toString() on
 * maps or lists, not from a JSON encoder, so the page receives Java's "{key=value, ...}" form.
 */
package com.prisalin.hybrid.module;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import app.log.YdLogger;

import com.prisalin.hybrid.utils.AppInfoUtils;
import com.prisalin.hybrid.utils.ContactUtils;
import com.prisalin.ydx5webview.jsbridge.module.BaseH5Module;

import java.util.HashMap;
import java.util.Map;

@Keep
public class CommonModule extends BaseH5Module {

    @JavascriptInterface
    @Keep
    public void toast(Object content) {
        // Concatenating with "" turns any argument into text, so a null content shows the word
        // null instead of throwing.
        Toast.makeText(getContext(), content + "", Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    @Keep
    public void log(Object logMessage) {
        try {
            // Exceptions thrown while logging are caught and printed, so they do not travel back
            // into the page's call.
            YdLogger.getInstance().info("h5: " + logMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    @Keep
    public String getAppInfo(Object appInfo) {
        // The capacity of 5 matches the five keys put below.
        Map<String, String> infoMap = new HashMap<>(5);
        infoMap.put("appName", AppInfoUtils.getAppName(getContext()));
        infoMap.put("appVersion", AppInfoUtils.getAppVersion(getContext()));
        infoMap.put("phoneBrand", AppInfoUtils.getPhoneBrand());
        infoMap.put("phoneModel", AppInfoUtils.getPhoneModel());
        infoMap.put("phoneVersion", AppInfoUtils.getPhoneVersion());
        // HashMap.toString gives "{key=value, ...}" with no fixed key order, which is not JSON.
        return infoMap.toString();
    }

    @JavascriptInterface
    @Keep
    public void callPhone(Object phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call. The argument is appended to the tel: scheme as plain text.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        getContext().startActivity(intent);
    }

    @JavascriptInterface
    @Keep
    public String getContact(Object appInfo) {
        return ContactUtils.getContacts(getContext()).toString();
    }

    @JavascriptInterface
    @Keep
    public String currentResolution(Object o) {

        // The window size is only reachable through an activity's window manager, so any other
        // context yields an empty string.
        if (getContext() instanceof AppCompatActivity) {
            Display defaultDisplay = ((AppCompatActivity)getContext()).getWindowManager().getDefaultDisplay();
            Point outPoint = new Point();
            defaultDisplay.getSize(outPoint);
            int width = outPoint.x;
            int height = outPoint.y;
            // Width and height are joined with "=", so a 1080 by 2160 window returns "1080=2160".
            return width + "=" + height;
        }

        return "";
    }

}
