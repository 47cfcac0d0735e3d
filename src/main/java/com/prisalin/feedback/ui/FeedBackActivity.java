/*
 * Shows the feedback web page and links it to native code. onCreate styles the window and inflates
 * the layout, then runs addWebView, addBridge, getArgs and loadPage in that order. The view and
 * its H5SdkInstance must exist before the bridges are attached, and the navigatorInfo object is
 * added before the first load. onStart, onResume, onPause, onStop and onDestroy are forwarded to
 * the H5SdkInstance, as are activity and permission results, and onDestroy also tears the view
 * down.
 */
package com.prisalin.feedback.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.log.YdLogger;

import com.alibaba.fastjson.JSON;
import com.prisalin.feedback.FeedBackSDK;
import com.prisalin.feedback.R;
import com.prisalin.feedback.bridge.ChooseFileModule;
import com.prisalin.feedback.bridge.H5NavigatorModule;
import com.prisalin.feedback.bridge.NavigatorInfoInterface;
import com.prisalin.ydx5webview.jsbridge.H5SdkInstance;
import com.prisalin.ydx5webview.jsbridge.YdH5ModuleManager;
import com.prisalin.ydx5webview.jsbridge.YdH5SdkManager;
import com.prisalin.ydx5webview.jsbridge.YdWebView;
import com.prisalin.ydx5webview.jsbridge.defalult.DefaultView;

import java.util.HashMap;

/**
 * 显示功能主页
 */
public class FeedBackActivity extends AppCompatActivity {

    /**
     * Read from the "page_url" extra; a null or empty value makes loadPage close the activity.
     */
    private String url;

    private H5SdkInstance h5SdkInstance;

    /**
     * Holds the "data" extra. addBridge reads it without a null check, so callers must always pass
     * a HashMap of strings.
     */
    private HashMap<String, String> dataMap;

    /**
     * These are the keys of the JSON handed to the page. userId, phoneNumber, workerId and name
     * take their values from dataMap under the same names, and the app fields come from
     * FeedBackSDK.
     */
    private static final String PARAM_APP_ID = "appId";

    private static final String PARAM_APP_KEY = "appKey";

    private static final String PARAM_APP_NAME = "appName";

    private static final String PARAM_WORKER_ID = "workerId";

    private static final String PARAM_PHONE_NUMBER = "phoneNumber";

    private static final String PARAM_USER_ID = "userId";

    private static final String PARAM_NAME = "name";


    private YdWebView mYdWebView;

    private void addBridge() {
        // These names are the ones the page's JavaScript uses. Registration is on a shared manager
        // and runs again on each onCreate.
        YdH5ModuleManager.getInstance().registerModule(ChooseFileModule.class, "feedback_fileChooser");
        YdH5ModuleManager.getInstance().registerModule(H5NavigatorModule.class, "navigator");

        HashMap<String, String> map = new HashMap<>();

        dataMap = (HashMap<String, String>) getIntent().getSerializableExtra("data");

        map.put(PARAM_APP_ID, FeedBackSDK.getInstance().getAppId());
        map.put(PARAM_APP_KEY, FeedBackSDK.getInstance().getAppKey());
        map.put(PARAM_APP_NAME, FeedBackSDK.getInstance().getAppName());

        // A key missing from dataMap puts null into map. fastjson leaves null map values out by
        // default, so the page then gets no such key at all.
        map.put(PARAM_USER_ID, dataMap.get("userId"));
        map.put(PARAM_PHONE_NUMBER, dataMap.get("phoneNumber"));
        map.put(PARAM_WORKER_ID, dataMap.get("workerId"));

        map.put(PARAM_NAME, dataMap.get("name"));


        // Added before loadPage so the interface is present when the page first loads.
        mYdWebView.addJavascriptInterface(new NavigatorInfoInterface(JSON.toJSONString(map)), "navigatorInfo");

    }

    private void addWebView() {
        // The view is built in code and fills web_container. The H5SdkInstance is tied to this
        // Activity, set on the view and told that the activity was created.
        mYdWebView = new YdWebView(this);
        mYdWebView.setProgressBarView(new DefaultView.ProgressBarView(), this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout layout = findViewById(R.id.web_container);
        layout.addView(mYdWebView, params);
        h5SdkInstance = new H5SdkInstance(this);
        mYdWebView.setH5SdkInstance(h5SdkInstance);
        h5SdkInstance.onActivityCreate();
    }


    private void getArgs() {
        url = getIntent().getStringExtra("page_url");
    }

    private void loadPage() {
        if (TextUtils.isEmpty(url)) {
            YdLogger.getInstance().error("FeedBackSDK", "WebActivity url 为空 页面关闭");
            finish();
            return;
        }
        mYdWebView.loadUrl(url);
    }


    private void onReleaseWebview() {
        // Clears history, replaces the page with an empty URL, stops loading, clears the cache
        // including disk files, and then detaches the view from its container.
        if (mYdWebView != null) {
            mYdWebView.clearHistory();
            mYdWebView.loadUrl("");
            mYdWebView.stopLoading();
            mYdWebView.clearCache(true);
            ((ViewGroup) mYdWebView.getParent()).removeView(mYdWebView);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (h5SdkInstance != null) {
            h5SdkInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the version check.
        // The flag is OR-ed in so that flags already set are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The window feature is requested before super.onCreate and setContentView, because
        // features cannot be requested once content is set.
        this.supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_bback);
        addWebView();
        addBridge();
        getArgs();
        loadPage();
    }

    @Override
    public void onDestroy() {
        onReleaseWebview();
        // Page cache entries are keyed by this activity's hashCode.
        YdH5SdkManager.getInstance().removePageCache(hashCode());
        if (h5SdkInstance != null) {
            h5SdkInstance.onActivityDestroy();
            // After onActivityDestroy, the instance is pointed at the application context instead
            // of this finished Activity.
            h5SdkInstance.setContext(getApplicationContext());
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and closes the screen only when there is none
        // left. Returning true consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mYdWebView != null && mYdWebView.canGoBack()) {
                mYdWebView.goBack();// 返回前一个页面
            } else {
                finish();// 返回
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (h5SdkInstance != null) {
            h5SdkInstance.onActivityPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (h5SdkInstance != null) {
            h5SdkInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (h5SdkInstance != null) {
            h5SdkInstance.onActivityResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (h5SdkInstance != null) {
            h5SdkInstance.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (h5SdkInstance != null) {
            h5SdkInstance.onActivityStop();
        }
    }
}
