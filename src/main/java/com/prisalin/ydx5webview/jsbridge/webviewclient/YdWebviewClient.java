/*
 * A WebViewClient that asks the engine's InitConfig on each request, letting the shared-resource
 * adapter claim URLs first and the image adapter answer next, then falls back to normal loading.
 * It also blocks network images while a page loads when YdH5ConfigManager says so.
 */
package com.prisalin.ydx5webview.jsbridge.webviewclient;

import android.content.Context;
import android.graphics.Bitmap;

import com.prisalin.ydx5webview.jsbridge.H5SdkEngine;
import com.prisalin.ydx5webview.jsbridge.YdH5ConfigManager;
import com.prisalin.ydx5webview.jsbridge.adapter.IH5CommonResAdapter;
import com.prisalin.ydx5webview.jsbridge.adapter.IH5ImgLoaderAdapter;
import com.prisalin.ydx5webview.jsbridge.config.InitConfig;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Serves a page's requests from the engine's adapters (shared module resources first, then
 * images) and holds back network images until the page has loaded when that option is on.
 */
public class YdWebviewClient extends WebViewClient {

    private final H5SdkEngine engine;

    public YdWebviewClient(H5SdkEngine engine, Context context) {
        this.engine = engine;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The config is read on every request, so a later H5SdkEngine.initialize applies to open
        // pages too.
        InitConfig config = engine.getInitConfig();
        String url = request.getUrl().toString();
        IH5CommonResAdapter resAdapter = config.getH5CommonResAdapter();
        if (resAdapter != null && resAdapter.isInterceptor(url)) {
            // Once the resource adapter claims a URL, its answer is final, even null, and the
            // image adapter is not asked.
            return resAdapter.interceptor(request);
        }
        IH5ImgLoaderAdapter imgAdapter = config.getH5ImgLoaderAdapter();
        if (imgAdapter != null) {
            WebResourceResponse response = imgAdapter.loadRes(request);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (YdH5ConfigManager.getInstance().isBlockImageEnable()) {
            view.getSettings().setBlockNetworkImage(true);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Unblocking runs at every finish, whether or not blocking was on, and releases the images
        // held back since onPageStarted.
        view.getSettings().setBlockNetworkImage(false);
    }
}
