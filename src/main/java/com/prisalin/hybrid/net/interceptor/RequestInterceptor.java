package com.prisalin.hybrid.net.interceptor;

import com.alibaba.fastjson.JSONObject;
import com.prisalin.ydx5webview.jsbridge.H5SdkInstance;
import com.prisalin.ydx5webview.jsbridge.callback.YdCompletionHandler;

/**
 * <p>
 * 功能描述：请求拦截器
 * <p>
 * intercept 方法中实现自己业务的请求逻辑，然后调用 handler 的 complete 方法返回响应数据。
 */
public interface RequestInterceptor {
    void intercept(JSONObject requestData, YdCompletionHandler<String> handler,  H5SdkInstance mH5SdkInstance);
}
