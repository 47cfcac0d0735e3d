package com.prisalin.ydx5webview.jsbridge.adapter;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * Serves the shared resources of H5 modules from the app's own cache.
 */
public interface IH5CommonResAdapter {
    WebResourceResponse interceptor(WebResourceRequest request);

    boolean isInterceptor(String requestUrl);
}
