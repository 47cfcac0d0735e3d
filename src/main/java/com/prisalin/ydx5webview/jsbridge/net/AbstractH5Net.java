/*
 * Base for the bridge's network requests. Subclasses override request to report a string result
 * through the completion handler.
 */
package com.prisalin.ydx5webview.jsbridge.net;

import com.alibaba.fastjson.JSONObject;
import com.prisalin.ydx5webview.jsbridge.H5SdkInstance;
import com.prisalin.ydx5webview.jsbridge.callback.YdCompletionHandler;

/**
 * 网络请求抽象类
 */
public abstract class AbstractH5Net {

    /**
     * 请求
     */
    public void request(JSONObject param, YdCompletionHandler<String> completionHandler) {

    }


    /**
     * 请求
     */
    public void request(JSONObject param, YdCompletionHandler<String> completionHandler, H5SdkInstance h5SdkInstance) {
        // Ignores the instance and delegates to the two-argument form, whose base body does
        // nothing and never calls the handler.
        request(param, completionHandler);
    }
}
