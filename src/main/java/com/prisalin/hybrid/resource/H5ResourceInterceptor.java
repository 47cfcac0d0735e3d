/*
 * Adapts H5ResourceCache to the SDK's IH5CommonResAdapter. isInterceptor decides which request
 * URLs to claim, and interceptor hands each claimed request to the shared cache. The cache returns
 * a local or downloaded response, or null.
 */
package com.prisalin.hybrid.resource;

import android.content.Context;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.prisalin.ydx5webview.jsbridge.adapter.IH5CommonResAdapter;

public class H5ResourceInterceptor implements IH5CommonResAdapter {
    private Context context;

    public H5ResourceInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public WebResourceResponse interceptor(WebResourceRequest request) {

        if (null == context) {
            throw new IllegalArgumentException("mConntext不能为空");
        }
        return H5ResourceCache.getInstance(context).interceptRequest(request);
    }


    /**
     * 拦截带有 resource 参数的公共资源请求
     */
    @Override
    public boolean isInterceptor(String requestUrl) {

        // Only URLs starting with exactly this host, port and resource query prefix are claimed.
        // The match is case-sensitive, and a null URL throws.
        if (requestUrl.startsWith("http://h5app.example:9988/resource?resource=")) {
            return true;
        }
        return false;
    }
}
