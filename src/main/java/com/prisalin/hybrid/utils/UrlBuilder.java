/*
 * Builds the URL of a module's index page on the local HTTP server at the port that HybridCore
 * reports.
 */
package com.prisalin.hybrid.utils;

import android.net.Uri;

import com.prisalin.hybrid.HybridCore;

public class UrlBuilder {

    /**
     * 构建本地服务器的url
     * @param module 模块简称
     * @param moduleVersion 版本号
     * @return String
     */
    public static String buildLocalUrl(String module, String moduleVersion){
        int port = HybridCore.getInstance().getServerPort();
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("http");
        uri.encodedAuthority("localhost:" + port);
        uri.appendPath("ydH5");
        uri.appendPath(module);
        uri.appendPath(moduleVersion);
        uri.appendPath("ydH5IndexPage");
        uri.appendQueryParameter("name", module);
        // The seconds timestamp makes the URL change from one second to the next, for example
        // ydH5/user/1.0.60/ydH5IndexPage?name=user&time=<seconds>.
        uri.appendQueryParameter("time", String.valueOf(System.currentTimeMillis() / 1000));
        return uri.build().toString();
    }
}
