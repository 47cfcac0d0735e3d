/*
 * Bridges JavaScript network requests to whichever RequestInterceptor is registered in
 * InterceptorRegistry, passing the request JSON, completion handler and SDK instance through
 * unchanged.
 */
package com.prisalin.hybrid.net;

import com.alibaba.fastjson.JSONObject;
import com.prisalin.ydx5webview.jsbridge.H5SdkInstance;
import com.prisalin.ydx5webview.jsbridge.callback.YdCompletionHandler;
import com.prisalin.ydx5webview.jsbridge.net.AbstractH5Net;

import com.prisalin.hybrid.net.interceptor.RequestInterceptor;

/**
 * <p>
 * 功能描述：请求工具类
 * <p>
 * JsBridge实现自己的请求，可在拦截器里面实现自己的请求业务逻辑。
 */
public class JsNetRequest extends AbstractH5Net {

    @Override
    public void request(JSONObject requestData, YdCompletionHandler<String> handler, H5SdkInstance mH5SdkInstance) {
        RequestInterceptor interceptor = InterceptorRegistry.getInstance().getInterceptor();
        // With no interceptor registered, the request is dropped and the handler is never
        // completed.
        if (interceptor != null) {
            interceptor.intercept(requestData, handler, mH5SdkInstance);
        }
    }
}
