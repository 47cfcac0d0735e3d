package com.prisalin.yunshome.common.utils.web;

import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.prisalin.yunshome.common.ui.activity.YQBH5Activity;

/**
 * Chrome client of YQBH5Activity: the page's camera request (getUserMedia) and its video file
 * chooser first get the runtime permissions from the activity, which then calls openCamera or
 * openCameraAndRecord; the page title goes to the title bar.
 */
public class VideoChromeClient extends WebChromeClient {
    private final YQBH5Activity activity;
    private PermissionRequest permissionRequest;

    public VideoChromeClient(YQBH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        permissionRequest = request;
        activity.requestCameraPermission();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        WebViewManager.getInstance().setFileCallback(filePathCallback);
        activity.requestCameraAndSomePermissions(false);
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }

    /** Camera permission granted: the page gets the resources it asked for. */
    public void openCamera() {
        if (permissionRequest != null) {
            permissionRequest.grant(permissionRequest.getResources());
            permissionRequest = null;
        }
    }

    /** Camera and recording permissions granted: the video is recorded for the file chooser. */
    public void openCameraAndRecord(boolean belowApi21) {
        WebViewManager.getInstance().recordVideo(activity);
    }
}
