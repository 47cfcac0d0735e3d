package com.prisalin.ydx5webview.jsbridge.adapter;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * Loads a page's images through the app's image loader; null lets the page load it.
 */
public interface IH5ImgLoaderAdapter {
    WebResourceResponse loadRes(WebResourceRequest request);
}
