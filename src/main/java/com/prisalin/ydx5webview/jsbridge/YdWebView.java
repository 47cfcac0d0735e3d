/*
 * Hosts H5 pages in an X5 WebView and runs a two-way JavaScript bridge. init exposes the JsBridge
 * object to pages under "_yjsbridge", or on older Android only tags the user agent. It installs
 * its own chrome client, which handles progress, file choosing and JS dialogs, and its own web
 * view client. Native-to-page calls go through callHandler, which stores each reply callback in
 * handlerMap, a map shared with InnerH5Module. While callInfoList is non-null, calls are queued;
 * the page's yjsinit signal flushes the queue and sets the list to null. Every load or reload
 * starts a new empty queue, and setH5SdkInstance must run so the inner module is registered.
 */
package com.prisalin.ydx5webview.jsbridge;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.EditText;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.prisalin.ydx5webview.jsbridge.bean.CallInfo;
import com.prisalin.ydx5webview.jsbridge.callback.DisableJsDialogBlockCallback;
import com.prisalin.ydx5webview.jsbridge.callback.JsInterface;
import com.prisalin.ydx5webview.jsbridge.callback.YdOnReturnValue;
import com.prisalin.ydx5webview.jsbridge.defalult.DefaultView;
import com.prisalin.ydx5webview.jsbridge.interceptor.UrlInterceptor;
import com.prisalin.ydx5webview.jsbridge.interceptor.UrlInterceptorManager;
import com.prisalin.ydx5webview.jsbridge.module.InnerH5Module;
import com.prisalin.ydx5webview.jsbridge.setting.YdWebSettings;
import com.prisalin.filemanager.file.FileUtils2;
import com.prisalin.ydx5webview.jsbridge.util.ThreadSwitch;
import com.prisalin.ydx5webview.jsbridge.webviewclient.YdWebviewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YdWebView extends WebView {

    /**
     * Intermediate progress values are ignored; the progress bar is notified only when progress
     * equals this value.
     */
    public static final int MAX_PROGRESS = 100;
    /**
     * Key under which the InnerH5Module is cached in the SDK instance and registered with the
     * module manager.
     */
    public static final String DEFAULT_INNER_NAMESPACE = "_life";
    /**
     * 表示H5容器基础版本：由js bridge以及h5-sdk组成
     */
    public static final String CONTAINER_USERAGENT = "; ydh5container";

    /**
     * When the caller's stored chrome client implements this interface, file choosing goes through
     * it with a single-Uri callback.
     */
    @Deprecated
    public interface FileChooser {
        /*
         * param acceptType is get like <input type="file" accept="image/*">'s accept
         * */
        //For Android  > 4.1.1
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);
        //For Android  > 3.0
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        void openFileChooser(ValueCallback uploadMsg, String acceptType);
    }

    /**
     * Null means calls go straight to the page; a non-null list holds calls until the page sends
     * yjsinit. The field starts null, so calls made before any load are sent at once.
     */
    private ArrayList<CallInfo> callInfoList;
    /**
     * Remains null until setProgressBarView runs; onProgressChanged and onScrollChanged both check
     * for null.
     */
    H5PageContract.IProgressBar mProgressBarView;
    private H5SdkInstance mH5SdkInstance;

    private boolean isDebug =false;
    /**
     * Counts up from 0 over the view's lifetime and is not reset on reload. Each value becomes the
     * callback key in handlerMap.
     */
    int callId=0;

    /**
     * While true, JS alert, confirm and prompt fall through to the default handling. It is
     * volatile because the bridge callback and disableJavascriptDialogBlock write it, and the
     * chrome client reads it.
     */
    volatile boolean alertBoxBlock = true;

    /**
     * The same map instance is handed to InnerH5Module, which can then find the callback for a
     * returned callbackId.
     */
    Map<Integer, YdOnReturnValue> handlerMap = new HashMap<>();


    /**
     * Exposed to pages as BRIDGE_NAME; configExecJs gives it a way to run script in this view.
     */
    JsBridge innerJavascriptInterface = new JsBridge();

    private static final String BRIDGE_NAME = "_yjsbridge";

    /**
     * Holds the client a caller passed to setWebChromeClient. It is never installed, only
     * consulted by onShowFileChooser.
     */
    WebChromeClient webChromeClient;

    /**
     * Both constructors finish through init, so the bridge, settings and clients exist before any
     * load.
     */
    public YdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YdWebView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The bridge gets the instance before addInternalJavascriptObject runs, because that method
     * reads mH5SdkInstance. Calling this again replaces the cached "_life" module with a new one.
     */
    public void setH5SdkInstance(H5SdkInstance sdkInstance) {
        this.mH5SdkInstance = sdkInstance;
        //加入通信协议
        sdkInstance.setWebView(this);
        innerJavascriptInterface.setH5SdkInstance(mH5SdkInstance);
        addInternalJavascriptObject();
    }

    /**
     * A null view is replaced by DefaultView.ProgressBarView inside initLoading.
     */
    public void setProgressBarView(H5PageContract.IProgressBar view, Context context) {
        this.mProgressBarView = view;
        initLoading(context);
    }

    public void setWebContentsDebugEnabled(boolean isDebug) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Debugging is process-wide, since the call is static, and it runs only on KitKat and
            // later. The flag is still stored and passed to the bridge on older versions.
            this.setWebContentsDebuggingEnabled(isDebug);
        }
        this.isDebug = isDebug;
        innerJavascriptInterface.setDebug(isDebug);
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        /**
         * Notify the host application that the current progress of loading a page has changed.
         */
        @MainThread
        @Override
        public void onProgressChanged(final WebView webView, final int progress) {
            if (progress == MAX_PROGRESS && mProgressBarView != null) {
                mProgressBarView.progressChanged(webView, progress);
            }
        }

        /**
         * Ask the host application to show a file chooser.
         */
        @MainThread
        public boolean onShowFileChooser(final WebView webView,
                                         final ValueCallback<Uri[]> uploadFile,
                                         final WebChromeClient.FileChooserParams fileChooserParams) {
            // Without a client, false is returned and the WebView's default handling applies.
            if (webChromeClient != null && webChromeClient instanceof FileChooser) {
                // The accept type comes from the intent's MIME type and stays "" when none is set.
                Intent intent = fileChooserParams.createIntent();
                String acceptType = "";
                if (intent.getType() != null && !TextUtils.isEmpty(intent.getType())) {
                    acceptType = intent.getType();
                }

                ((FileChooser) webChromeClient).openFileChooser(
                        new ValueCallback<Uri>() {
                            @Override
                            public void onReceiveValue(Uri uri) {
                                // A cancelled pick (null) is reported as an empty array, so the
                                // page's upload callback is still answered.
                                if (uri == null) {
                                    uploadFile.onReceiveValue(new Uri[]{});
                                } else {
                                    uploadFile.onReceiveValue(
                                            new Uri[]{uri});
                                }
                            }
                        }, acceptType);
                return true;
            }
            // another client (the feedback page's file chooser) answers the page itself
            return webChromeClient != null && webChromeClient.onShowFileChooser(webView, uploadFile, fileChooserParams);
        }


        @MainThread
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // When blocking is off, a non-cancelable dialog is shown, so the only way out is OK,
            // which confirms the result; returning true tells the WebView the alert is handled.
            if (!alertBoxBlock) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setTitle("Alert");
                alertDialog.setMessage(message);
                alertDialog.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                result.confirm();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                alertDialog.setCancelable(false);
                alertDialog.create().show();
                return true;
            }
            return super.onJsAlert(view, url, message, result);
        }

        @MainThread
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if (!alertBoxBlock) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setTitle("Alert");
                alertDialog.setMessage(message);
                // One listener serves both buttons: BUTTON_POSITIVE confirms, and any other button
                // cancels.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            result.confirm();
                        } else {
                            result.cancel();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                };
                alertDialog.setPositiveButton("OK", listener);
                alertDialog.setNegativeButton("Cancel", listener);
                alertDialog.setCancelable(false);
                alertDialog.create().show();
                return true;
            }
            return super.onJsConfirm(view, url, message, result);
        }

        @MainThread
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            if (!alertBoxBlock) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setTitle("Alert");
                alertDialog.setMessage(message);
                // defaultValue is not put into the EditText; on OK the text typed there is
                // returned to the page.
                final EditText editText = new EditText(getContext());
                alertDialog.setView(editText);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            result.confirm(editText.getText().toString());
                        } else {
                            result.cancel();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                };
                alertDialog.setPositiveButton("OK", listener);
                alertDialog.setNegativeButton("Cancel", listener);
                alertDialog.setCancelable(false);
                alertDialog.create().show();
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    };


    @Keep
    private void init(Context context) {
        // The bridge needs its evaluator before anything else can call into the page.
        configExecJs();
        YdWebSettings ydWebSettings = new YdWebSettings();
        ydWebSettings.setWebSettings(this);
        // The user agent gains the suffix "; android; ydh5container", e.g. "<default UA>; android;
        // ydh5container".
        ydWebSettings.getSettings()
                .setUserAgentString(ydWebSettings.getSettings().getUserAgentString() +"; android"+ CONTAINER_USERAGENT);
        // super is needed because this class's setWebChromeClient only stores the client.
        super.setWebChromeClient(mWebChromeClient);
        insertNativeMethodIntoJs(ydWebSettings);
        super.setWebViewClient(new YdWebviewClient(H5SdkEngine.getInstance(), getContext()));
    }



    private void insertNativeMethodIntoJs(YdWebSettings settings) {
        // JELLY_BEAN is API 16, so only API 17 and later register the interface. Older versions
        // instead append " _yjsbridge; ydh5container" to the user agent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            super.addJavascriptInterface(innerJavascriptInterface, BRIDGE_NAME);
        } else {
            settings.getSettings().setUserAgentString(settings.getSettings().getUserAgentString()
                    + " " + BRIDGE_NAME + CONTAINER_USERAGENT);
        }
    }

    private void configExecJs() {
        // Script run by the bridge goes through evaluateJavascript(String), which moves it to the
        // main thread.
        innerJavascriptInterface.setJsInterface(new JsInterface() {
            @Override
            public void evaluateJavascript(String url) {
                YdWebView.this.evaluateJavascript(url);
            }
        });
    }

    private void initLoading(Context context) {
        if (mProgressBarView == null) {
            mProgressBarView = new DefaultView.ProgressBarView();
        }

        // Children implementing IProgressBar are removed before the new bar view is added.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            if (childView instanceof H5PageContract.IProgressBar) {
                removeView(childView);
            }
        }
        View view = mProgressBarView.createProgressBar(context);
        addView(view);
    }

    @Keep
    /**
     * 存放所有系统事件
     */
    private void addInternalJavascriptObject() {
        // The module shares handlerMap with this view, so replies it receives can reach the
        // callbacks that callHandler stored.
        InnerH5Module innerH5Module = new InnerH5Module(handlerMap,getContext());
        mH5SdkInstance.getH5ModuleCache().put(DEFAULT_INNER_NAMESPACE, innerH5Module);
        //全局js方法注入
        YdH5ModuleManager.getInstance().registerModule(innerH5Module.getClass(), YdWebView.DEFAULT_INNER_NAMESPACE);
        innerH5Module.setDialogBlockCallback(new DisableJsDialogBlockCallback() {
            @Override
            public void disableJsDialogBlock(boolean block) {
                // block true keeps default dialog handling, and false lets the native dialogs
                // above appear.
                alertBoxBlock = block; //放开弹窗
            }

            @Override
            public void yjsinit(Object callInfo) {
                // Sent by the page once its bridge is ready; it flushes the calls queued since the
                // last load.
                dispatchStartupQueue();
            }
        });

    }

    private void ydEvaluateJavascript(String url) {
        // On KitKat and later no result callback is passed. Older versions run the script as a
        // URL, e.g. "f()" becomes "javascript:f()".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.evaluateJavascript(url, null);
        } else {
            url = "javascript:" + url;
            super.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(this, url);
        }
    }

    /**
     * Can be called from any thread; the script always runs on the main thread.
     */
    public void evaluateJavascript(final String url) {
        ThreadSwitch.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ydEvaluateJavascript(url);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        UrlInterceptor urlInterceptor = UrlInterceptorManager.getInstance().getUrlInterceptor();
        if (urlInterceptor != null) {
            // The interceptor may rewrite the URL, and its result is loaded as returned.
            String newUrl = urlInterceptor.process(url);
            executeLoadUrl(newUrl);
        }else{
            executeLoadUrl(url);
        }

    }

    private void executeLoadUrl(final String url) {
        ThreadSwitch.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A new empty list is created on the main thread just before loading, so calls
                // made before the new page's yjsinit are held for it.
                callInfoList = new ArrayList<>();
                YdWebView.super.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(YdWebView.this, url);
            }
        });
    }


    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        ThreadSwitch.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Resets the queue the same way as the single-argument load.
                callInfoList = new ArrayList<>();
                YdWebView.super.loadUrl(url, additionalHttpHeaders);
                SensorsDataAutoTrackHelper.loadUrl2(YdWebView.this, url, additionalHttpHeaders);
            }
        });
    }

    @Override
    public void reload() {
        ThreadSwitch.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A reload also waits for a new yjsinit before queued calls are sent.
                callInfoList = new ArrayList<>();
                YdWebView.super.reload();
            }
        });
    }

    /**
     * It is synchronized with callHandler, so no call can be added while the list is flushed and
     * set to null. Calls are sent in the order they were queued.
     */
    private synchronized void dispatchStartupQueue() {
        if (callInfoList != null) {
            for (CallInfo callInfo : callInfoList) {
                dispatchJavascriptCall(callInfo);
            }
            callInfoList = null;
        }
    }

    /**
     * The CallInfo's toString() becomes the argument, e.g. "window._handleMessageFromNative(" +
     * info + ")".
     */
    private void dispatchJavascriptCall(CallInfo callInfo) {
        //执行js方法
        evaluateJavascript(String.format("window._handleMessageFromNative(%s)", callInfo.toString()));
    }

    /**
     * 同步互相调用
     */
    public synchronized <T> void callHandler(String handlerName, Object[] data, YdOnReturnValue<T> handler) {

        // Example: the first call gets id 0. If a handler is given, it is stored under the
        // CallInfo's callbackId; the call is queued if the page is not ready, else sent at once.
        CallInfo info = new CallInfo(handlerName, callId++, data);
        if (handler != null) {
            handlerMap.put(info.callbackId, handler);
        }
        if (callInfoList != null) {
            callInfoList.add(info);
        } else {
            dispatchJavascriptCall(info);
        }
    }

    /**
     * Fire-and-forget form: no callback is stored.
     */
    public void callHandler(String method, Object[] data) {
        callHandler(method, data, null);
    }

    /**
     * Passes null data to the full overload.
     */
    public <T> void callHandler(String handlerName, YdOnReturnValue<T> handler) {
        callHandler(handlerName, null, handler);
    }


    /**
     * Uses the reserved page handler "_hasJavascriptMethod" with the queried name as its only
     * argument; the answer arrives through existCallback.
     */
    public void hasJavascriptMethod(String handlerName, YdOnReturnValue<Boolean> existCallback) {
        callHandler("_hasJavascriptMethod", new Object[]{handlerName}, existCallback);
    }

    // 设置不支持js弹窗
    public void disableJavascriptDialogBlock(boolean disable) {
        // disable=true clears alertBoxBlock, so the chrome client shows its own dialogs; false
        // restores default handling.
        alertBoxBlock = !disable;
    }


    /**
     * The client is only stored, and mWebChromeClient stays installed. The stored client is
     * consulted only for file choosing.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        this.webChromeClient = client;
    }

    /**
     * 清除h5缓存
     */
    @Override
    public void clearCache(boolean isCloseAll) {
        super.clearCache(isCloseAll);
    }

    /**
     * 删除所有cookie
     */
    public void removeAllCookie() {
        // Goes through the X5 CookieManager singleton rather than anything held by this view.
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * 删除webview缓存以及db
     */
    public void clearCacheAndDb() {
        // A failure while deleting the databases is printed and ignored, so the cache directory is
        // still removed.
        Context context = getContext();
        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is <app cache dir>/webviewCache, deleted only if it exists.
        File appCacheDir = new File(context.getCacheDir().getAbsolutePath() + "/webviewCache");
        if (appCacheDir.exists()) {
            FileUtils2.deleteFile(appCacheDir);
        }
    }

    /**
     * 设置loading位置
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar is moved by the scroll offset so it stays at the top-left of the visible area,
        // e.g. scrolling to (0, 300) puts it at x=0, y=300. The cast throws if the bar's layout
        // params are not AbsoluteLayout.LayoutParams.
        if (mProgressBarView != null) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBarView.getView().getLayoutParams();
            lp.x = l;
            lp.y = t;
            mProgressBarView.getView().setLayoutParams(lp);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
