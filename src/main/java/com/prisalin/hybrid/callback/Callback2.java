/*
 * Single-method callback that delivers a URL, module name, version and online flag.
 */
package com.prisalin.hybrid.callback;

public interface Callback2 {
    void handle(String url, String moduleName, String version, boolean isOnline);
}
