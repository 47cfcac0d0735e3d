// Stand-in for the APM agent's X5 WebView hooks (com.welvilio.agent, not served): sets the client, logs page events.
package com.welvilio.agent.android.engine.external;

import android.util.Log;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Only the client setter touches the X5 view; the other hooks just log at debug level, and
 * setProgressChanged does nothing.
 */
public final class X5WebViewInstrumentation {
    private static final String TAG = "X5WebViewInstrumentation";

    private X5WebViewInstrumentation() {
    }

    public static void setsetWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public static void webViewPageFinished(WebView webView, String url) {
        Log.d(TAG, "finished " + url);
    }

    public static void setProgressChanged(WebView webView, int progress) {
    }

    public static void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Log.d(TAG, "error " + errorCode + " " + failingUrl);
    }

    public static void onReceivedError(WebView webView, Object request, Object error) {
        Log.d(TAG, "error " + error);
    }

    public static void onReceivedHttpError(WebView webView, Object request, Object response) {
        Log.d(TAG, "http error " + response);
    }

    public static void onReceivedSslError(WebView webView, Object handler, Object error) {
        Log.d(TAG, "ssl error " + error);
    }
}
