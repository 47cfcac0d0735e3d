/*
 * Hosts an H5 page in a YdWebView inside an activity and forwards each lifecycle, activity-result
 * and permission callback to an H5SdkInstance. onCreate builds the root layout, from HybridCore's
 * view factory when one is set or else as a bare FrameLayout. It then creates the SDK instance,
 * adds the web view, creates the title bar and reads the url and options from the intent; the page
 * itself loads only when loadH5Page or loadLocal is called. Loading applies a UiConfig taken from
 * the "pushUiConfig" option or from the global config, writes the options as cookies for the
 * page's host, and exposes them to page script as "navigatorInfo". On destroy the web view is
 * detached and its context is switched to the application context.
 */
package com.prisalin.hybrid.container;

import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.prisalin.hybrid.HybridCore;
import com.prisalin.hybrid.R;
import com.prisalin.hybrid.config.UiConfig;
import com.prisalin.feedback.bridge.NavigatorInfoInterface;
import com.prisalin.hybrid.utils.ColorUtils;
import com.prisalin.hybrid.utils.StatusBarUtils;
import com.prisalin.hybrid.utils.UrlBuilder;
import com.prisalin.hybrid.view.H5Container;
import com.prisalin.hybrid.view.H5TitleBar;
import com.prisalin.ydx5webview.jsbridge.H5SdkInstance;
import com.prisalin.ydx5webview.jsbridge.YdH5SdkManager;
import com.prisalin.ydx5webview.jsbridge.YdWebView;
import com.prisalin.ydx5webview.jsbridge.defalult.DefaultView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class H5BaseActivity extends AppCompatActivity {

    /**
     * Starts as an empty map and is replaced in getArgs only when the intent carries a bundle URL
     * together with YD_ROUTER_PUSH.
     */
    public Map<String, Object> optionsMap = new HashMap<>();

    DefaultView.ProgressBarView progressBarView;

    private YdWebView webView;
    private FrameLayout rootLayout;
    private H5TitleBar titleBar;

    /**
     * Holds the container built by the view factory; it stays null when HybridCore has no factory.
     */
    H5Container lifecycleHandler;

    protected H5SdkInstance sdkInstance;

    public String url = null;

    private UiConfig uiConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. initView must run first because initWebView adds the web view to
        // rootLayout. sdkInstance must exist before initWebView and initTitleBar, because both are
        // handed the instance.
        initView();
        sdkInstance = new H5SdkInstance(this);
        //核心生命周期函数，必须声明。
        sdkInstance.onActivityCreate();
        initWebView();

        initTitleBar();

        getArgs();

    }

    private void initView() {

        if (HybridCore.getInstance().getViewFactory() != null) {
            lifecycleHandler = HybridCore.getInstance().getViewFactory().createContainer(this);
            setContentView(lifecycleHandler.getLayoutId());
            // The factory layout is set first, then findContainer picks from it the FrameLayout
            // that will hold the web view.
            rootLayout = lifecycleHandler.findContainer(findViewById(android.R.id.content));
            lifecycleHandler.onContainerCreated();
        } else {
            rootLayout = new FrameLayout(this);
            setContentView(rootLayout);
        }
    }


    private void getArgs() {
        Intent intent = getIntent();
        // ydBundleUrl is checked before mBundleUrlOnline, and both need YD_ROUTER_PUSH to be
        // present. Otherwise url stays null and optionsMap keeps its empty default.
        if (intent.hasExtra("ydBundleUrl") && intent.hasExtra("YD_ROUTER_PUSH")) {
            url = intent.getStringExtra("ydBundleUrl");
            optionsMap = getCustomOpt();
        } else if (intent.hasExtra("mBundleUrlOnline") && intent.hasExtra("YD_ROUTER_PUSH")) {
            url = intent.getStringExtra("mBundleUrlOnline");
            optionsMap = getCustomOpt();
        }
    }


    private void initTitleBar() {
        titleBar = new H5TitleBar(this);
        titleBar.setH5SdkInstance(sdkInstance);
    }


    private void initWebView() {
        //用MutableContextWrapper包装，销毁时可将其替换为ApplicationContext
        webView = new YdWebView(new MutableContextWrapper(this));
        //设置加载进度条view
        progressBarView = new DefaultView.ProgressBarView();
        webView.setProgressBarView(progressBarView, this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        rootLayout.addView(webView);
        webView.setH5SdkInstance(sdkInstance);

    }

    //处理Activity的请求返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check is needed because onDestroy clears sdkInstance; the same guard appears in
        // each forwarding callback below.
        if (sdkInstance != null) {
            sdkInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    //处理Activity请求权限的返回
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (sdkInstance != null) {
            sdkInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (sdkInstance != null) {
            sdkInstance.onActivityStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sdkInstance != null) {
            sdkInstance.onActivityResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sdkInstance != null) {
            sdkInstance.onActivityStop();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (sdkInstance != null) {
            sdkInstance.onActivityPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is released first and super.onDestroy is called last. The SDK instance gets
        // the application context before it is dropped, so it holds no reference to this destroyed
        // activity.
        onReleaseWebview();
        // hashCode() identifies this page. The same key is passed to the title bar's nav-bar calls
        // in applyTitleBarConfig.
        YdH5SdkManager.getInstance().removePageCache(hashCode());
        if (sdkInstance != null) {
            sdkInstance.onActivityDestroy();
            sdkInstance.setContext(getApplicationContext());
            sdkInstance = null;
        }
        if (lifecycleHandler != null) {
            lifecycleHandler.onActivityDestroy();
            lifecycleHandler = null;
        }
        super.onDestroy();
    }

    public YdWebView getYdx5Web() {
        return webView;
    }

    public void loadH5Page(String url) {
        loadH5Page(url, null);
    }

    /**
     * The UI config is applied even when webView is null, and any exception from it is only
     * printed, so loading goes on with the previous styling.
     */
    public void loadH5Page(String url, Map<String, Object> optionsMap) {
        try {
            applyUiConfig(optionsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webView == null) {
            return;
        }
        // Cookies are written only when the URL is non-empty, options exist and the parsed URI has
        // a host. A URL without a host skips the cookie step but is still loaded.
        if (!TextUtils.isEmpty(url) && null != optionsMap) {
            Uri loadUri = Uri.parse(url);
            final String host = loadUri.getHost();
            if (!TextUtils.isEmpty(host)) {
                syncCookie(host, optionsMap);
            }
        }
        webView.loadUrl(url);
        // The options, now without "pushUiConfig", are serialised to JSON and bound to page script
        // under the name "navigatorInfo".
        webView.addJavascriptInterface(
                new NavigatorInfoInterface(JSON.toJSONString(optionsMap)),
                "navigatorInfo");
    }

    /**
     * A per-page "pushUiConfig" takes precedence over the global config. It is removed from the
     * map so that it is neither written as a cookie nor exposed through navigatorInfo. If parsing
     * fails or the value is null, uiConfig keeps whatever it held before.
     */
    private void applyUiConfig(Map<String, Object> optionsMap) {//从跳转的参数获取UiConfig
        if (optionsMap != null && optionsMap.containsKey("pushUiConfig")) {
            try {
                Object configObj = optionsMap.get("pushUiConfig");
                if (configObj != null) {
                    uiConfig = JSON.parseObject(JSON.toJSONString(configObj), UiConfig.class);
                }
                optionsMap.remove("pushUiConfig");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//从全局配置获取UiConfig
            uiConfig = HybridCore.getInstance().getUiConfig();
        }
        if (uiConfig != null) {
            String statusBarColor;
            // The status bar colour falls back to the action bar colour, in the same way as
            // UiConfig.Builder.
            if (TextUtils.isEmpty(uiConfig.getStatusBarColor())) {
                statusBarColor = uiConfig.getActionBarColor();
            } else {
                statusBarColor = uiConfig.getStatusBarColor();
            }
            if (!TextUtils.isEmpty(statusBarColor)) {
                StatusBarUtils.applyStatusBar(this, statusBarColor, uiConfig.isStatusDarkFont());
            }
            if (!TextUtils.isEmpty(uiConfig.getProgressColor())) {
                applyProgressColor();
            }
            applyTitleBarConfig();
        }
    }

    private void applyTitleBarConfig() {
        // setActionBarHidden takes an int flag: 1 hides the bar and 0 shows it. When the bar is
        // hidden, no other title-bar setting is applied.
        int hidden = !uiConfig.isShowActionBar() ? 1 : 0;
        titleBar.setActionBarHidden(hidden, false);
        if (!uiConfig.isShowActionBar()) {
            return;
        }
        titleBar.setCapsuleVisible(uiConfig.isShowCapsule());
        if (!TextUtils.isEmpty(uiConfig.getActionBarColor())) {
            titleBar.setActionBarBackground(uiConfig.getActionBarColor());
        }

        // A custom left item given as JSON replaces the back button; the back icon is used only
        // when no left item is set.
        String left = uiConfig.getLeft();
        if (TextUtils.isEmpty(left)) {
            if (uiConfig.getBackIcon() != null) {
                titleBar.setLeftIcon(uiConfig.getBackIcon());
            }
        } else {
            titleBar.setNavBarLeftItem(hashCode(), left);
        }

        // Title and right item are always passed, possibly as empty strings, so a new config also
        // replaces the contents of earlier slots.
        titleBar.setNavBarTitle(hashCode(), uiConfig.getCenter());
        titleBar.setNavBarRightItem(hashCode(), uiConfig.getRight());
    }

    private void applyProgressColor() {
        String progressColor = uiConfig.getProgressColor();
        // White works as the "leave unchanged" value. A colour that fails to parse keeps the WHITE
        // default, and an explicit "#FFFFFF" parses to WHITE; in both cases the default bar is
        // left as it is.
        int color = Color.WHITE;
        try {
            color = Color.parseColor(progressColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (color == Color.WHITE) {
            return;
        }
        String progressBgColor = uiConfig.getProgressBgColor();
        // R.color.color_E6E6E6 is the default passed to ColorUtils for the track colour.
        int bgColor = ColorUtils.parseColorOrDefault(progressBgColor, ContextCompat.getColor(this, R.color.color_E6E6E6));

        ColorDrawable progressDrawable = new ColorDrawable();
        progressDrawable.setColor(color);
        // Clipped horizontally from the left, so the bar's progress level shows a growing share of
        // the colour from the left edge.
        ClipDrawable clipDrawable = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        ColorDrawable progressBgDrawable = new ColorDrawable();
        progressBgDrawable.setColor(bgColor);

        try {
            ProgressBar progressBar = (ProgressBar) progressBarView.getView();
            Drawable progressBarDrawable = progressBar.getProgressDrawable();
            // Layers are swapped only when the existing drawable is a LayerDrawable. Resetting the
            // progress drawable afterwards makes the bar pick up the new layers, and a failed
            // ProgressBar cast is caught.
            if (progressBarDrawable instanceof LayerDrawable) {
                ((LayerDrawable) progressBarDrawable).setDrawableByLayerId(android.R.id.progress, clipDrawable);
                ((LayerDrawable) progressBarDrawable).setDrawableByLayerId(android.R.id.background, progressBgDrawable);
            }
            progressBar.setProgressDrawable(progressBarDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadLocal(String moduleName, String version) {
        loadLocal(moduleName, version, null);
    }

    public void loadLocal(String moduleName, String version, Map<String, Object> options) {
        // UrlBuilder turns the module name and version into the URL, which then follows the same
        // path as any other page load.
        String localServer = UrlBuilder.buildLocalUrl(moduleName, version);
        loadH5Page(localServer, options);
    }

    /**
     * 设置cookie
     */
    public void syncCookie(String host, Map<String, Object> optionsMap) {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        // removeAllCookie clears every stored cookie, not just this host's, before the options are
        // written.
        cookieManager.removeAllCookie();

        Set<Map.Entry<String, Object>> sets = optionsMap.entrySet();

        for (Map.Entry<String, Object> entry : sets) {
            // For HashMap entries, toString() gives "key=value", so each option becomes one cookie
            // of that form for the host.
            cookieManager.setCookie(host, entry.toString());
        }

        CookieSyncManager.getInstance().sync();

    }

    private void onReleaseWebview() {
        if (webView != null) {
            // Teardown order: clear history, load an empty URL, stop loading, clear the cache,
            // then detach the view from its parent. The cast assumes the view is still attached.
            webView.clearHistory();
            webView.loadUrl("");
            webView.stopLoading();
            webView.clearCache(true);
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The base context is changed to the application context so the wrapper no longer
            // references this activity. The field is cleared only when the context is a
            // MutableContextWrapper.
            if (webView.getContext() instanceof MutableContextWrapper) {
                MutableContextWrapper mContext = (MutableContextWrapper) webView.getContext();
                mContext.setBaseContext(mContext.getApplicationContext());
                webView = null;
            }
        }
    }


    /**
     * Parses the "navigatorInfo" string extra as JSON into a HashMap. When the extra is absent or
     * empty, an empty map with initial capacity 16 is returned.
     */
    public Map<String, Object> getCustomOpt() {
        Map<String, Object> customOpt = new HashMap<>(16);
        Intent intent = getIntent();
        String opt = null;
        if (intent != null && intent.hasExtra("navigatorInfo")) {
            opt = intent.getStringExtra("navigatorInfo");
        }
        if (!TextUtils.isEmpty(opt)) {
            customOpt = JSON.parseObject(opt, HashMap.class);
        }
        return customOpt;
    }
}
