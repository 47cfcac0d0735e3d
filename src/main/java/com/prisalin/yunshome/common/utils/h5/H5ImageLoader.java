/*
 * Answers each web view resource request by passing it to H5ImageCache, which is built with the
 * module's application context, and returns whatever response shouldInterceptRequest produces.
 */
package com.prisalin.yunshome.common.utils.h5;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.prisalin.h5_img_cache.H5ImageCache;
import com.prisalin.ydx5webview.jsbridge.adapter.IH5ImgLoaderAdapter;
import com.prisalin.yunshome.common.CommonModuleInit;

public class H5ImageLoader implements IH5ImgLoaderAdapter {
    @Override
    public WebResourceResponse loadRes(WebResourceRequest webResourceRequest) {
        return H5ImageCache.getInstance(CommonModuleInit.getContext()).shouldInterceptRequest(webResourceRequest);
    }
}
