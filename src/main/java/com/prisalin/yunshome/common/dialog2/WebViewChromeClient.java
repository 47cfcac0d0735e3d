/*
 * Routes X5 WebView chrome events into a WebViewFragment host by writing its package-visible
 * fields directly. File-chooser requests store the page's callback on the host and ask the host to
 * open a chooser with one of its permission options. Page titles go to the host title bar, and
 * geolocation prompts become an AlertDialog. Fullscreen video is moved into the host's video
 * container while it shows and taken out again when hidden.
 */
package com.prisalin.yunshome.common.dialog2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.X5WebViewInstrumentation;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

@Instrumented
class WebViewChromeClient extends WebChromeClient {

    final WebViewFragment host;

    WebViewChromeClient(WebViewFragment host) {
        this.host = host;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // Single-Uri callback of the older chooser entry point; it always uses the first
        // permission option.
        host.filePathCallback = uploadFile;
        host.requestFileChooser(host.permissionOptions[0]);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        host.filePathCallbacks = filePathCallback;
        // Capture requests pick the second permission option, all other requests the first.
        if (fileChooserParams.isCaptureEnabled()) {
            host.requestFileChooser(host.permissionOptions[1]);
        } else {
            host.requestFileChooser(host.permissionOptions[0]);
        }
        // Returning true tells the WebView that the host now holds filePathCallbacks and will
        // answer it.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        host.titleBar.setTitle(title);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback geolocationPermissionsCallback) {
        super.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback);
        new AlertDialog.Builder(host.getActivity())
                .setMessage(origin + " 请求获取您的位置信息")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With retain false the grant is not remembered, so the origin is asked
                        // again on its next request. The page is granted access before the runtime
                        // location permission request, whose result returns to the host with
                        // request code 100.
                        geolocationPermissionsCallback.invoke(origin, true, false);
                        host.requestPermissions(
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                100);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        geolocationPermissionsCallback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Only one custom view is shown at a time: a second one is released at once through its
        // own callback.
        if (host.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        host.customView = view;
        host.customView.setVisibility(View.VISIBLE);
        host.customViewCallback = callback;
        host.videoContainer.addView(host.customView);
        host.videoContainer.setVisibility(View.VISIBLE);
        host.videoContainer.bringToFront();
        // Landscape while the video shows; onHideCustomView sets portrait to restore it.
        host.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (host.customView == null)
            return;
        host.customView.setVisibility(View.GONE);
        host.videoContainer.removeView(host.customView);
        host.customView = null;
        host.videoContainer.setVisibility(View.GONE);
        // Exceptions from the hide callback are swallowed so that the orientation reset below
        // still runs.
        try {
            host.customViewCallback.onCustomViewHidden();
        } catch (Exception ignored) {
        }
        host.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // Progress is reported to the instrumentation before the default handling.
        X5WebViewInstrumentation.setProgressChanged(webView, newProgress);
        super.onProgressChanged(webView, newProgress);
    }
}
