/*
 * Shows the service agreement page in a WebView. initLogic configures the WebView, then reads the
 * requested content type from the intent extras, defaulting to the privacy policy when no extras
 * are present. For that type it sets the title and loads a URL built from the configured H5 base
 * URL. Any other or absent type leaves the page blank, and the close control finishes the
 * activity.
 */
package com.prisalin.ydtbox.ydtb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.ydtbox.ydtb.R;
import com.prisalin.ydtbox.ydtb.config.YdtbConfig;

/**
 * 隐私政策，用户协议等H5页面
 */

public class PrivacyAgreementActivity extends BaseSdkActivity {

    public static final String CONTENT_TYPE = "ContentType";

    public static final String PRIVACY_POLICY = "PRIVACY_POLICY";

    private static final String H5_Policy = "html/policy.html";

    /**
     * Built once when the class initializes by appending the relative policy path to the
     * configured base, with no separator added between the two.
     */
    private static final String PRIVACY_POLICY_URL = YdtbConfig.getConfig("BASE_URL_FOR_H5") + H5_Policy;

    private WebView mWebView;

    private TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_agreement;
    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.web_view);
        titleView = findViewById(R.id.title_view);
    }

    @Override
    public void initLogic() {
        setWebViewSettings(mWebView, getApplicationContext());
        Bundle bundle = getIntent().getExtras();
        String contentType;
        if (bundle != null) {
            // When extras are present but have no ContentType key this is null, and nothing is
            // loaded.
            contentType = bundle.getString(CONTENT_TYPE);
        } else {
            contentType =PRIVACY_POLICY;
        }
        if (contentType != null) {
            switch (contentType) {
                case PRIVACY_POLICY:
                    titleView.setText("服务协议");
                    mWebView.loadUrl(PRIVACY_POLICY_URL);
                    SensorsDataAutoTrackHelper.loadUrl2(mWebView, PRIVACY_POLICY_URL);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.cl_closed).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PrivacyAgreementActivity.class);
                finish();//结束页面
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setWebViewSettings(WebView mWebView, Context context) {
        if(mWebView == null){
            return;
        }

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setTextZoom(100);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // The app cache lives in a private directory named appcache inside the app's data, which
        // getDir creates if it is absent.
        webSetting.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        // Removes any JavaScript interface registered under this name on the WebView.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
    }
}
