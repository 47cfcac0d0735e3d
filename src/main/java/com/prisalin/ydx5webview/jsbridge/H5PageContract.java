package com.prisalin.ydx5webview.jsbridge;

import android.content.Context;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

/**
 * The views a page container lends to its YdWebView.
 */
public interface H5PageContract {

    /**
     * The loading bar laid over the top of the page.
     */
    interface IProgressBar {
        View createProgressBar(Context context);

        void showProgressBar(boolean isShow);

        void showProgeress(int newProgress);

        void destroy();

        View getView();

        /**
         * Shows the page's loading progress and hides the bar once it reaches 100.
         */
        default void progressChanged(WebView webView, int progress) {
            showProgeress(progress);
            showProgressBar(progress < YdWebView.MAX_PROGRESS);
        }
    }
}
