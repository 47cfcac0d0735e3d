/*
 * Shows a fixed-width notice dialog whose body is either a web page loaded from a URL or HTML
 * text. Chained setters fill the fields before show(), and onCreate reads them to size the window
 * and choose a body. A URL selects the web container; otherwise the scrolling text view is used.
 * loadWebView creates the WebView, onStop tears it down, and onStart rebuilds it when the dialog
 * comes back. The close icon and the checkbox both dismiss the dialog, and the confirm listener
 * runs only when the checkbox is ticked at that moment.
 */
package com.prisalin.yunshome.main.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.welvilio.agent.android.engine.external.WebViewInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.main.R;

@Instrumented
public class NoticeDialog extends Dialog implements View.OnClickListener {

    /**
     * Host activity, cast from the constructor's context so its window manager can supply the
     * screen width and the WebView can be built on it. A context that is not an AppCompatActivity
     * makes the constructor throw ClassCastException.
     */
    private final AppCompatActivity activity;

    private String content;
    private String url;

    private String buttonText;
    private View.OnClickListener confirmListener;
    private String title;
    private CheckBox checkBox;
    /**
     * When true, onCreate applies ViewFinder.applyGray to the whole window decor view.
     */
    private boolean gray;
    /**
     * Current WebView, or null when none is attached. onStop sets it back to null so that onStart
     * knows to rebuild it.
     */
    private WebView webView;

    public NoticeDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        activity = (AppCompatActivity) context;
    }

    public NoticeDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public NoticeDialog setGray(boolean gray) {
        this.gray = gray;
        return this;
    }

    public NoticeDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public NoticeDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * The listener is not bound to a button view. onClick calls it when the dialog closes with the
     * checkbox ticked, and btnName only relabels the txt_cancel text.
     */
    public NoticeDialog setButtonAction(String btnName, View.OnClickListener listener) {
        buttonText = btnName;
        confirmListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_notice_dialog);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog is three quarters of the screen width in pixels. Multiplying before dividing
        // keeps integer precision, so a 1080-pixel screen gives 810.
        lp.width = (dm.widthPixels * 3 / 4);
        getWindow().setAttributes(lp);

        // Neither the back key nor a tap outside can close the dialog, so the only exits are the
        // views wired to onClick.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        if (gray) {
            ViewFinder.applyGray(getWindow().getDecorView());
        }

        TextView txtContent = findViewById(R.id.tv_content);
        TextView txtTitle = findViewById(R.id.txt_title);
        ImageView ivDisMiss = findViewById(R.id.iv_dismiss);
        TextView mTxtCancel = findViewById(R.id.txt_cancel);
        ScrollView scrollView = findViewById(R.id.scrollView);
        FrameLayout frameLayout = findViewById(R.id.web_container);
        checkBox = findViewById(R.id.cb_cancel);

        // 设置按钮
        ivDisMiss.setOnClickListener(this);
        checkBox.setOnClickListener(this);

        // The URL wins over content, so if both are set only the web page is shown. If neither is
        // set, both containers keep the visibility given by the layout.
        if (!TextUtils.isEmpty(url)) {
            frameLayout.setVisibility(View.VISIBLE);
            loadWebView(frameLayout, url);
        } else if (!TextUtils.isEmpty(content)) {
            scrollView.setVisibility(View.VISIBLE);
            // content is parsed as HTML, so tags in it render as formatting rather than as literal
            // text.
            txtContent.setText(Html.fromHtml(content));
        }

        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            mTxtCancel.setText(buttonText);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadWebView(FrameLayout frameLayout, String mUrl) {
        webView = new WebView(activity);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on so scripted pages render. SINGLE_COLUMN and overview mode fit the page
        // to the narrow dialog.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        WebViewInstrumentation.setsetWebViewClient(webView, new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow links itself, which keeps navigation
                // inside the dialog instead of handing it to another app.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each callback runs the default behaviour first and then reports the event to the
                // instrumentation helper.
                WebViewInstrumentation.webViewPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebViewInstrumentation.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                WebViewInstrumentation.onReceivedSslError(view, handler, error);
            }
        });
        webView.loadUrl(mUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, mUrl);
        // The WebView is added to the container after loading starts, and the container holds it
        // until onStop removes it.
        frameLayout.addView(webView); //关联容器
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate has already created the WebView, so this branch only runs
        // after onStop has destroyed it. It then rebuilds the view from the same URL.
        if (webView == null && !TextUtils.isEmpty(url)) {
            loadWebView(findViewById(R.id.web_container), url);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view is detached from its parent before destroy(), so the container never keeps a
        // destroyed view.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, NoticeDialog.class);
        // A CheckBox toggles before its click listener runs. Tapping an unchecked box therefore
        // checks it, fires the confirm listener and closes the dialog in one step.
        if (view.getId() == R.id.iv_dismiss || view.getId() == R.id.cb_cancel) {
            if (checkBox.isChecked() && confirmListener != null) {
                confirmListener.onClick(view);
            }
            dismiss();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
