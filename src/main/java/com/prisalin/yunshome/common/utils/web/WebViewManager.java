package com.prisalin.yunshome.common.utils.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets up an android.webkit page for camera and recording pages, and hands a recorded video back to
 * the page's file chooser (request code 17).
 */
public class WebViewManager {
    public static final int REQUEST_RECORD_VIDEO = 17;

    private static final WebViewManager INSTANCE = new WebViewManager();

    private ValueCallback<Uri[]> fileCallback;

    public static WebViewManager getInstance() {
        return INSTANCE;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void attach(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDatabasePath(context.getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    void setFileCallback(ValueCallback<Uri[]> callback) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = callback;
    }

    /** Records a video with the front camera for the page that asked through its file chooser. */
    void recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_RECORD_VIDEO);
        } else {
            setFileCallback(null);
        }
    }

    /** Returns true when the result was the recorded video, which then goes to the page (null when cancelled). */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_RECORD_VIDEO || fileCallback == null) {
            return false;
        }
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        fileCallback.onReceiveValue(result == null ? null : new Uri[]{result});
        fileCallback = null;
        return true;
    }
}
