/*
 * Shows a web page whose URL arrives under the "url" extra, with JavaScript and DOM storage on.
 * The title bar follows each loaded page's title. Its back button steps back through the page
 * history and closes the screen only from the first page.
 */
package com.prisalin.yunshome.common.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;

/**
 * 网页（系统 WebView）：首页菜单的跳转类型 125
 */
public class WebViewActivity extends CommonBaseActivity implements View.OnClickListener {
    private WebView webView;
    private CommonTitleBar titleBar;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.common_act_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        titleBar = findViewById(R.id.ctb_web);
        titleBar.setOnBackClickListener(this);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes followed links load inside this view instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces whatever title the layout gave the bar each time a page reports its
                // own.
                titleBar.setTitle(title);
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
