/*
 * Shows a web page in a WebView built in code and connects that page to native features. initView
 * reads the url, extension and showTitle arguments, configures the view, picks which JavaScript
 * bridge to expose based on the url, registers the recorder bridge and loads the page. After that,
 * each finished page on the start url's host is sent the user's token and initial data through
 * page function calls. Calls from the page arrive through MainJsInterface, RecorderJsInterface or
 * ShareJsInterface and lead to downloads, sharing, scanning, location, recording and navigation;
 * answers go back by evaluating named page functions. Results from started activities come back
 * through onActivityResult, which answers the pending file-chooser callback or forwards scan text
 * to the page.
 */
package com.prisalin.yunshome.common.dialog2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prisalin.yunshome.base.base.BaseFragment;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.welvilio.agent.android.engine.external.X5WebViewInstrumentation;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.lll.ydrecording.RecordCallback;
import com.lll.ydrecording.YdRecorder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.CommonModuleInit;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.ui.activity.ImageViewpagerActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.BitmapUtils;
import com.prisalin.yunshome.common.utils.DownloadManager;
import com.prisalin.yunshome.common.utils.FileOpenHelper;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.LocationNavigator;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.WechatUtil;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.dialog.BottomOptionDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the title bar's back button and right-hand text, which
 * initView wires to this fragment.
 */
@Instrumented
public class WebViewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag, shared with DownloadOpenCallback.
     */
    static final String TAG = WebViewFragment.class.getSimpleName();
    /**
     * Photo path returned by ImagePickerUtils for request 10001. onActivityResult checks that the
     * file exists before it hands the file URI to the page.
     */
    String pendingFilePath;
    /**
     * Pending single-Uri file-chooser callback. Every path that answers it sets it back to null,
     * so each request is delivered once.
     */
    ValueCallback<Uri> filePathCallback;
    /**
     * Gets an array, or null, and is then cleared, in the same way as filePathCallback.
     */
    ValueCallback<Uri[]> filePathCallbacks; // Android 5.0+ 多文件回调
    /**
     * Created in initView, replaced on each shareFile call and detached in onDestroyView.
     */
    private IWXAPI wxApi;

    CommonTitleBar titleBar;
    private WebView webView;
    // 全屏支持变量
    View customView;
    IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Bound to the fl_video frame in initView and held alongside customView and customViewCallback
     * for full-screen video.
     */
    FrameLayout videoContainer;

    /**
     * The start address. initView may append query parameters to it, and onPageFinished compares
     * each page's host with the host of this value.
     */
    private String url;
    /**
     * Inserted verbatim as the argument of the page calls setProcessDetail and setSalaryParam, so
     * it must already be a valid JavaScript expression such as a JSON object. When it is null, the
     * setProcessDetail call is skipped.
     */
    private String extension;
    private boolean showTitle;

    /**
     * Created on the first granted location request and reused after that.
     */
    private LocationNavigator locationHelper;
    /**
     * Created in initView. onDestroyView clears everything posted to it.
     */
    private Handler handler;

    /**
     * 文件选择方式选项组合
     **/
    final String[][] permissionOptions = new String[][]{
            {"拍照", "文件选择"},
            {"拍照"}
    };

    /**
     * Leaves showTitle unset, so initView's default of true shows the title bar.
     */
    public static WebViewFragment newInstance(String url, String extension) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("extension", extension);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes the same arguments as newInstance plus an explicit flag for showing the title bar.
     */
    public static WebViewFragment newInstanceWithTitle(String url, String extension, boolean showTitle) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("extension", extension);
        args.putBoolean("showTitle", showTitle);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives String events on the main thread while the fragment is registered, between
     * onCreateView and onDestroyView. Each of the two save types calls the matching page save
     * function and shows a loading dialog; handleProcess dismisses that dialog when the page
     * reports processSaveFailed. Any other string is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String type) {
        LogDispatcher.debug(TAG, "save : " + type);
        if (type.equals("save_with_agree")) {
            // Each script goes to loadUrl and also to the analytics helper's loadUrl2 hook, the
            // same pairing used in initView and getSalaryParam.
            webView.loadUrl("javascript:saveWithAgree()");
            SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:saveWithAgree()");
            PermissionDialogHelper.showLoading(getContext());
        } else if (type.equals("save_with_reject")) {
            webView.loadUrl("javascript:saveWithReject()");
            SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:saveWithReject()");
            PermissionDialogHelper.showLoading(getContext());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.common_frag_webview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens with view creation so that it pairs with the unregister call in
        // onDestroyView, not with the fragment's own lifecycle.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Passing a null token removes every pending callback and message.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The clients are removed and scripting is turned off before destroy(). The field is then
        // nulled, so getWebView returns null from here on.
        if (webView != null) {
            webView.setWebChromeClient(null);
            X5WebViewInstrumentation.setsetWebViewClient(webView,null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.destroy();
            webView = null;
        }
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    @Override
    public void initView(View rootView) {
        handler = new Handler();
        videoContainer = ViewFinder.findView(rootView, R.id.fl_video);
        extension = getArguments().getString("extension");
        url = getArguments().getString("url");
        // Defaults to true when the argument is absent, as it is with newInstance.
        showTitle = getArguments().getBoolean("showTitle", true);
        titleBar = ViewFinder.findView(rootView, R.id.ctb_webview);
        titleBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // The WebView is created in code rather than inflated, then added to ll_webview with both
        // dimensions set to MATCH_PARENT.
        webView = new WebView(getContext());
        LinearLayout ll = ViewFinder.findView(rootView, R.id.ll_webview);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        ll.addView(webView);
        titleBar.setOnBackClickListener(this);
        titleBar.setRightTextOnClickListener(this);
        WebSettings webSettings = webView.getSettings();
        // The bridges and page calls below depend on JavaScript; file access and DOM storage are
        // also enabled for the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // 启用宽视图端口以支持全屏缩放
        webSettings.setUseWideViewPort(true);
        // A wide viewport with overview mode lays the page out at its declared width and then
        // zooms out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // 启用内置缩放控制
        webSettings.setBuiltInZoomControls(true);
        // 隐藏默认的缩放控制UI
        webSettings.setDisplayZoomControls(false);

        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The geolocation database is kept in the app-private "database" directory of the module
        // context.
        String cacheDir = CommonModuleInit.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(cacheDir);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // 设置不用系统浏览器打开,直接显示界面
        webView.setWebChromeClient(new WebViewChromeClient(this));
        // Installed through the instrumentation wrapper. Each override below calls both super and
        // the matching X5WebViewInstrumentation hook.
        X5WebViewInstrumentation.setsetWebViewClient(webView,new WebViewClient() {

            // Returning true stops the WebView from loading pageUrl itself. Links starting with
            // "intent" are parsed and launched as external activities. Anything that neither fully
            // matches the web URL pattern nor passes URLUtil.isValidUrl is opened with
            // ACTION_VIEW. Everything else returns false and loads inside the page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String pageUrl) {
                LogDispatcher.error(TAG, "shouldOverrideUrlLoading ------- > " + pageUrl);
                try {
                    LogDispatcher.error(TAG, "" + Patterns.WEB_URL.matcher(pageUrl).matches() + URLUtil.isValidUrl(pageUrl));
                    if (pageUrl.startsWith("intent")) {
                        // URI_INTENT_SCHEME parsing reads the link's own action, data and extras.
                        // BROWSABLE is added and the component and selector are cleared, so the
                        // intent is resolved by category and data rather than by an explicit
                        // target.
                        Intent intent = Intent.parseUri(pageUrl, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // NEW_TASK with RESET_TASK_IF_NEEDED launches the target in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                        return true;
                    } else if (!Patterns.WEB_URL.matcher(pageUrl).matches() && !URLUtil.isValidUrl(pageUrl)) {
                        // 第三方app跳转
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // A malformed intent URI, or a launch with no matching activity, ends up here
                    // and leaves the URL to the WebView.
                    return false;
                }
                return false;
            }

            // Runs for every finished page, including pages reached by later navigation. If
            // extension is set it goes to setProcessDetail, and a page-finished event is posted
            // every time. The token, the employee id and initData are sent only when the page host
            // equals the start url's host, compared case-insensitively. A null host on either side
            // fails the comparison, so that page receives neither.
            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                X5WebViewInstrumentation.webViewPageFinished(webView, pageUrl);

                super.onPageFinished(webView, pageUrl);
                LogDispatcher.debug(TAG, "onPageFinished : " + pageUrl);
                if (extension != null) {
                    WebViewFragment.this.webView.loadUrl("javascript:setProcessDetail(" + extension + ")");
                    LogDispatcher.error(TAG, extension);
                }
                EventPoster.postEvent(R.id.web_page_finished, null);
                // A JSONException from put is only printed; the object keeps whatever was added
                // before the failure.
                JSONObject json = new JSONObject();
                try {
                    json.put("token", PrefUtils.getToken());
                    json.put("empId", PrefUtils.getEmpId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String pageHost = Uri.parse(pageUrl).getHost();
                if (pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    // The object's toString turns the argument into a JSON literal, for example
                    // getAppInfoResult({"token":"t","empId":"9"}).
                    WebViewFragment.this.webView.evaluateJavascript("javascript:getAppInfoResult(" + json + ")",
                            value -> {

                            });
                    initJsData();
                }
            }


            // Both error overloads and the HTTP and SSL handlers only forward to super and to the
            // instrumentation hook.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                X5WebViewInstrumentation.onReceivedError(webView, errorCode, description, failingUrl);

            }

            // Android 6.0 及以上版本
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                X5WebViewInstrumentation.onReceivedError(view, request, error);
            }

            // 处理 HTTP 错误
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                X5WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
            }

            // 处理 SSL 错误
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                X5WebViewInstrumentation.onReceivedSslError(view, handler, error);
            }
        });
        // The lambda parameter url is the download address and shadows the field. The name is
        // guessed from the URL and the Content-Disposition header without a MIME type, and is used
        // only as the display name when the file opens.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            String fileName = URLUtil.guessFileName(url, contentDisposition, null);
            LogDispatcher.debug(TAG, url + "----------" + contentDisposition + "----------" + fileName);
            downloadFile(url, fileName);
        });
        // Built for every page, but exposed only on the portal branch below.
        ShareJsInterface ydJavascriptInterface = new ShareJsInterface(getContext());
        wxApi = WechatUtil.createApi(getContext());
        // Addresses containing the fixed portal path get source and channel parameters appended
        // from the stored user details, plus the share bridge as YDJavascript. All other addresses
        // get MainJsInterface as YunPlusJavascript. Exactly one of these two names is bound.
        if (url.contains("https://h5.example/portal/index.html#/bee")) {
            this.url += ("&source=yzj" + "&channelName=" + PrefUtils.getEmpName() + "&channelMobile=" + PrefUtils.getPhone()
                    + "&channelId=" + PrefUtils.getEmpId());
            LogDispatcher.debug(TAG, this.url);
            webView.addJavascriptInterface(ydJavascriptInterface, "YDJavascript");
        } else {
            LogDispatcher.debug(TAG, this.url);
            webView.addJavascriptInterface(new MainJsInterface(getContext()), "YunPlusJavascript");
        }
        // The recorder bridge is added on both branches, before the first load.
        registerRecorder();
        // Loads this.url, including any parameters appended above.
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Override
    public void initData() {

    }

    //将初始化数据传到js
    private void initJsData() {
        // Called from onPageFinished only for same-host pages. The object with userId, empName and
        // appId is formatted into the %s slot as a JSON literal. A JSONException is rethrown
        // unchecked.
        String js = "javascript:initData(%s);";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", PrefUtils.getEmpId());
            jsonObject.put("empName", PrefUtils.getEmpName());
            jsonObject.put("appId", "YOUR_APP_ID");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        String formattedJs = String.format(js, jsonObject);

        // The returned value is only logged.
        webView.evaluateJavascript(formattedJs, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogDispatcher.debug(TAG, "evaluateJavascript initData:");
            }
        });

    }

    //录音器接口
    private void registerRecorder() {
        // On success the text comes back as {"info": text, "status": "1"}; on error the message
        // comes back as {"errorInfo": message, "status": "0"}. Both are passed to the page's
        // receiveNativeRecordAudioText, while onWarning only logs. The page starts and stops
        // recording through RecorderJsInterface.
        YdRecorder.configure(new RecordCallback() {
            @Override
            public void onWarning(String message) {
                LogDispatcher.error(TAG, "recordfailed: " + message);
            }

            @Override
            public void onSuccess(String text) {
                LogDispatcher.error(TAG, "changeToTextSuccess: " + text);
                String js = "javascript:receiveNativeRecordAudioText(%s);";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("info", text);
                    jsonObject.put("status", "1");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                String formattedJs = String.format(js, jsonObject);


                ValueCallback<String> valueCallback = new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogDispatcher.debug(TAG, "evaluateJavascript changeToTextSuccesss:");
                    }
                };
                webView.evaluateJavascript(formattedJs, valueCallback);
            }

            @Override
            public void onError(String message) {
                LogDispatcher.error(TAG, "changeToTextFailed: " + message);
                String js = "javascript:receiveNativeRecordAudioText(%s);";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errorInfo", message);
                    jsonObject.put("status", "0");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                String formattedJs = String.format(js, jsonObject);


                ValueCallback<String> valueCallback = new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogDispatcher.info(TAG, value);
                        LogDispatcher.debug(TAG, "evaluateJavascript changeToTextFailed:");
                    }
                };
                webView.evaluateJavascript(formattedJs, valueCallback);
            }
        }, getContext(), getActivity(), "YOUR_APP_ID", PrefUtils.getOrgId(), PrefUtils.getEmpId(), "4", true);
        // Exposed as "recorder" on every page, whichever main bridge was chosen.
        webView.addJavascriptInterface(new RecorderJsInterface(getContext()), "recorder");
    }

    /**
     * Needs storage permission; RxPermissions emits true only when it is granted. The name on disk
     * is the URL's last 50 characters: an 80-character URL keeps characters 30 to 79, and a
     * 40-character URL is used whole. Because that name can contain path segments,
     * resolveCacheFile may reject it. In that case a failure toast is shown and nothing is
     * downloaded. If permission is denied, a dialog explains that storage access is needed.
     */
    @SuppressLint("CheckResult")
    private void downloadFile(String url, String fileName) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(grant -> {
            if (grant) {
                // 权限已申请成功
                String cacheName = url.length() > 50 ? url.substring(url.length() - 50) : url;
                if (resolveCacheFile(cacheName) == null) {
                    ToastUtils.show("附件下载失败");
                    return;
                }
                // The loading dialog is shown only after the path check passes, and
                // DownloadOpenCallback dismisses it on both outcomes.
                PermissionDialogHelper.showLoading(getContext());
                // Saved in the external cache directory under cacheName. fileName travels to
                // DownloadOpenCallback for display only.
                DownloadManager.getInstance().download(url, getContext().getExternalCacheDir().getAbsolutePath(),
                        cacheName,
                        new DownloadOpenCallback(WebViewFragment.this, fileName)
                );
            } else {
                PermissionDialogHelper.showPermissionDeniedDialog(getContext(), "外部存储");
            }
        });
    }

    // 申请相机和存储权限后弹出拍照/文件选择对话框
    @SuppressLint("CheckResult")
    final void requestFileChooser(String[] operation) {
        // Both camera and storage permission must be granted. The options go into a non-cancelable
        // bottom dialog whose listener reads index 0 as the camera and index 1 as the document
        // picker, matching the order in each row of permissionOptions.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(grant -> {
                    if (grant) {
                        hideSoftInput();
                        BottomOptionDialog.create(getContext(), new FileChooserListener(this))
                                .setOptions(operation)
                                .showWithCancelable(false);
                    } else {
                        PermissionDialogHelper.showPermissionDeniedDialog(getContext(), "相机", "外部存储");
                    }
                });
    }

    /**
     * Uses request code 10000 and accepts any MIME type, limited to openable documents.
     * onActivityResult handles the result.
     */
    final void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 10000);
    }

    /**
     * Dispatches on request code. 10002 and 10004 carry scan text from the screens that assetScan
     * and assetScanALM open with those codes, 10000 is the document picker and 10001 is the
     * camera. A cancelled result of any code answers the pending chooser with null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10002) {
                // 资产扫码结果
                if (data.getStringExtra("result") != null) {
                    String h5Str = data.getStringExtra("result");
                    // JSONObject.quote turns the text into a quoted and escaped JavaScript string
                    // literal; for example, a"b becomes "a\"b".
                    webView.evaluateJavascript("javascript:setAssetScanResult(" + JSONObject.quote(h5Str) + ")", value -> {
                    });
                }
            } else if (requestCode == 10004) {
                // ALM 资产扫码结果
                if (data.getStringExtra("result") != null) {
                    String h5Str = data.getStringExtra("result");
                    webView.evaluateJavascript("javascript:setAssetScanALMResult(" + JSONObject.quote(h5Str) + ")", value -> {
                    });
                }
            } else {
                // With no chooser waiting, a late or unrelated result is ignored.
                if (filePathCallback == null && filePathCallbacks == null) {
                    return;
                }
                if (requestCode == 10000) {
                    // 文件选择
                    Uri result = data == null ? null : data.getData();
                    if (filePathCallbacks != null) {
                        handleFileChooserResult(requestCode, resultCode, data);
                    } else if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(result);
                        filePathCallback = null;
                    }
                } else if (requestCode == 10001 && fileExists(pendingFilePath)) {
                    // 拍照
                    Uri result = Uri.fromFile(new File(pendingFilePath));
                    if (filePathCallbacks != null) {
                        filePathCallbacks.onReceiveValue(new Uri[]{result});
                        filePathCallbacks = null;
                    } else if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(result);
                        filePathCallback = null;
                    }
                } else if (requestCode == 10001) {
                    // The camera returned OK, but no photo exists at pendingFilePath.
                    cancelFileChooser();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Covers the user backing out of both the picker and the camera.
            cancelFileChooser();
        }
    }

    /**
     * Answers the waiting chooser with null so the page's file input is released. The single-Uri
     * callback is checked first, and each call answers at most one callback.
     */
    final void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
            filePathCallbacks = null;
        }
    }

    /**
     * Builds a path under the external cache directory and returns it only if its canonical form
     * lies inside that directory. For example, "a.pdf" passes while "../a.pdf" returns null. An
     * IOException during canonicalisation also returns null.
     */
    private File resolveCacheFile(String fileName) {
        String basePath = getContext().getExternalCacheDir().getAbsolutePath();
        File file = new File(basePath.concat(File.separator).concat(fileName));
        try {
            String baseCanonical = new File(basePath).getCanonicalPath();
            // The separator is appended so that a sibling directory is not accepted as a prefix
            // match: with base /x/cache, the path /x/cache2/a starts with /x/cache but not with
            // /x/cache/.
            if (!file.getCanonicalPath().startsWith(baseCanonical + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * A null path makes the File constructor throw; the exception is caught and reported as false.
     */
    public static boolean fileExists(String path) {
        try {
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds the array for the multi-file callback from each ClipData item in order. If a data
     * string is present, a one-element array holding it replaces that list. When the intent is
     * missing or carries neither, null is delivered. The callback is cleared after it answers.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10000 && filePathCallbacks != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallbacks.onReceiveValue(results);
            filePathCallbacks = null;
        }
    }

    /**
     * Fast repeat clicks are dropped, but the early return still ends instrumentation and tracks
     * the click, so every enter has a matching end. Back steps through web history before
     * finishing the activity; the right-hand text finishes it directly.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, WebViewFragment.class);
        if (ClickFilter.isFastClick(view)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.fl_common_title_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                getActivity().finish();
            }
        } else if (id == R.id.tv_common_title_right) {
            getActivity().finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Bridge exposed as YunPlusJavascript on pages that do not match the portal address. Page
     * script calls these methods; view work is posted with runOnUiThread, and answers go back by
     * evaluating page functions.
     */
    public class MainJsInterface {

        MainJsInterface(Context context) {
        }

        @JavascriptInterface
        public void finishDealingWithProcess() {
            EventPoster.postEvent("refresh_approve");
            getActivity().finish();
        }

        @JavascriptInterface
        public void downloadImage(String base64Img, String fileName) {
            LogDispatcher.debug(TAG, base64Img);
            getActivity().runOnUiThread(() -> BitmapUtils.saveBase64ImageToGallery(getActivity(), base64Img));
        }

        /**
         * Empty or null data skips the event but the activity is still finished.
         */
        @JavascriptInterface
        public void finishActivity(String data) {
            LogDispatcher.debug(TAG, data);
            if (!TextUtils.isEmpty(data)) {
                EventPoster.postEvent(data);
            }
            getActivity().finish();
        }

        @JavascriptInterface
        public void postEvent(String data) {
            if (!TextUtils.isEmpty(data)) {
                EventPoster.postEvent(data);
            }
        }

        /**
         * Replaces wxApi with a fresh instance on every call and requires the WeChat client to be
         * installed. fileName must resolve inside the external cache directory. A cached file is
         * shared to a chat session straight away; otherwise it is downloaded first using
         * downloadAndAct mode 2.
         */
        @JavascriptInterface
        public void shareFile(String fileUrl, String fileName) {
            wxApi = WechatUtil.createApi(getContext());
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.show("您需要安装微信客户端");
                return;
            }
            File file = resolveCacheFile(fileName);
            if (file == null) {
                ToastUtils.show("文件下载失败");
                return;
            }
            if (file.exists()) {
                WechatUtil.shareFile(requireContext(), file, wxApi, SendMessageToWX.Req.WXSceneSession);
            } else {
                downloadAndAct(fileUrl, fileName, 2);
            }
        }

        /**
         * Uses the same cache lookup as shareFile. A cached file opens through FileOpenHelper;
         * otherwise it is downloaded first with mode 1.
         */
        @JavascriptInterface
        public void openByOtherApps(String fileUrl, String fileName) {
            File file = resolveCacheFile(fileName);
            if (file == null) {
                ToastUtils.show("文件下载失败");
                return;
            }
            if (file.exists()) {
                FileOpenHelper.openFile(getContext(), file);
            } else {
                downloadAndAct(fileUrl, fileName, 1);
            }
        }

        /**
         * Only hides the title bar: passing false leaves it as it is, and nothing here shows it
         * again.
         */
        @JavascriptInterface
        public void hiddeNav(boolean hide) {
            if (hide) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleBar.setVisibility(View.GONE);
                    }
                });
            }
        }

        @JavascriptInterface
        public void openMaps(String lat, String lng, String address) {
            LocationNavigator.navigateToAddress(getActivity(), lat, lng, address);
        }

        /**
         * Opens the calendar content URI with the time/epoch type in a new task. If no activity
         * can handle it, the failure is only logged.
         */
        @JavascriptInterface
        public void openCalendar() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse("content://com.android.calendar/");
            intent.setDataAndType(uri, "time/epoch");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogDispatcher.error(TAG, "openCalendar: no activity");
            }
        }

        /**
         * 获取薪酬参数列表
         */
        @JavascriptInterface
        public void getSalaryParam() {
            //主线程中同步加载js
            getActivity().runOnUiThread(() -> {
                // extension is concatenated as is, so a null field becomes the script literal
                // null.
                String js = "javascript:setSalaryParam(" + extension + ")";
                webView.loadUrl(js);
                SensorsDataAutoTrackHelper.loadUrl2(webView, js);
            });
        }

        /**
         * Permissions and the result are handled by requestLocation, which is started on the UI
         * thread.
         */
        @JavascriptInterface
        public void getCurrentLocationInfo() {
            // 获取位置信息
            requireActivity().runOnUiThread(WebViewFragment.this::requestLocation);
        }


        /**
         * Needs camera and read-storage permission. Shows the main module provider's scanner with
         * request code 10002, whose result onActivityResult forwards to setAssetScanResult.
         * needAlbum is passed through unchanged, and nothing happens if the provider is missing.
         */
        @SuppressLint("CheckResult")
        @JavascriptInterface
        public void assetScan(boolean needAlbum) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RxPermissions rxPermissions = new RxPermissions(WebViewFragment.this);
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(isGranted -> {
                                if (isGranted) {
                                    IModuleMainProvider provider = (IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider");
                                    if (provider != null) {
                                        provider.showFragment(getActivity(), 10002, needAlbum);
                                    }
                                } else {
                                    // 权限被拒绝，进行相应的处理
                                    PermissionDialogHelper.showPermissionDeniedDialog(requireActivity(), "相机", "外部存储");
                                }
                            });
                }
            });

        }

        /**
         * Works the same as assetScan, except that it uses request code 10004 and the result is
         * answered through setAssetScanALMResult.
         */
        @SuppressLint("CheckResult")
        @JavascriptInterface
        public void assetScanALM(boolean needAlbum) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RxPermissions rxPermissions = new RxPermissions(WebViewFragment.this);
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(isGranted -> {
                                if (isGranted) {
                                    IModuleMainProvider provider = (IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider");
                                    if (provider != null) {
                                        provider.showFragment(getActivity(), 10004, needAlbum);
                                    }
                                } else {
                                    // 权限被拒绝，进行相应的处理
                                    PermissionDialogHelper.showPermissionDeniedDialog(requireActivity(), "相机", "外部存储");
                                }
                            });
                }
            });

        }

        /**
         * Reports the outcome of a save triggered through onEvent. A failed save closes the
         * loading dialog and shows msg as a toast; reject and agree post their success events. Any
         * other type is only logged.
         */
        @JavascriptInterface
        public void handleProcess(String type, String msg) {
            LogDispatcher.debug(TAG, "receive web process : " + type);
            switch (type) {
                case "processSaveFailed":

                    PermissionDialogHelper.dismissLoading();
                    ToastUtils.show(msg);
                    break;
                case "processReject":
                    EventPoster.postEvent("save_with_reject_success");
                    break;
                case "processAgree":
                    EventPoster.postEvent("save_with_agree_success");
                    break;
            }
        }

        /**
         * The height is forwarded unchanged in a set_webview_height event.
         */
        @JavascriptInterface
        public void setWebviewHeight(float height) {
            LogDispatcher.error(TAG, "setWebviewHeight: " + height);
            EventPoster.postEvent(R.id.set_webview_height, height);
        }

        /**
         * Logs both arguments and always returns false to the page.
         */
        @JavascriptInterface
        public boolean postMessage(String msg, String success) {
            LogDispatcher.debug(TAG, "postMessage: " + msg + " - " + success);
            return false;
        }

        /**
         * Skipped when the fragment has no context. It uses the wxApi from initView or from the
         * most recent shareFile call.
         */
        @JavascriptInterface
        public void toMiniProgram(String appId, String lwbId, String path) {
            LogDispatcher.debug(TAG, appId + " - " + lwbId + " - " + path);
            if (getContext() != null) {
                WechatUtil.launchMiniProgram(getContext(), appId, lwbId, path, wxApi);
            }
        }

        /**
         * Starts ACTION_VIEW only when some activity resolves the URI; otherwise the call does
         * nothing.
         */
        @JavascriptInterface
        public void toOtherApp(String uri) {
            if (getContext() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(uri);
                intent.setData(content_url);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }

        /**
         * detail is JSON parsed into ProcessBean, and type is passed on as given to the to-do
         * module's provider. Nothing happens when that provider is absent.
         */
        @JavascriptInterface
        public void toProcessDetail(String detail, int type) {
            ProcessBean processBean = JsonUtil.getInstance().fromJson(detail, ProcessBean.class);
            IModuleTodoProvider provider = (IModuleTodoProvider) ModuleProviderFactory
                    .getProviderByPath("/todo/provider");
            if (provider != null) {
                provider.openProcessDetail(getContext(), processBean, type);
            }
        }

        /**
         * images is a JSON array of FileBean objects, which are shown in the image pager.
         */
        @JavascriptInterface
        public void loadImages(String images) {
            // The anonymous TypeToken subclass preserves the List<FileBean> element type for
            // parsing.
            List<FileBean> list = JsonUtil.getListInstance().fromJson(images, new TypeToken<List<FileBean>>() {
            }.getType());
            ImageViewpagerActivity.start(getContext(), (ArrayList<FileBean>) list);
        }

        /**
         * A processType of "1" opens the menu item directly; any other value, including null, goes
         * through jumpByType.
         */
        @JavascriptInterface
        public void turnTo(String detail) {
            HomeMenuBean homeMenuBean = JsonUtil.getInstance().fromJson(detail, HomeMenuBean.class);
            if (TextUtils.equals("1", homeMenuBean.getProcessType())) {
                HomeMenuJumper.openMenuItem(getContext(), homeMenuBean);
            } else {
                HomeMenuJumper.jumpByType(homeMenuBean, getContext());
            }
        }
    }

    /**
     * Bridge exposed as "recorder" on every page; recording results come back through the
     * callbacks set in registerRecorder.
     */
    public class RecorderJsInterface {
        public RecorderJsInterface(Context context) {
        }

        @JavascriptInterface
        public void initParam() {
        }

        @JavascriptInterface
        public void startRecordAudio() {
            LogDispatcher.error(TAG, "startRecordAudio");
            YdRecorder.startRecording();
        }

        @JavascriptInterface
        public void stopRecordAudio() {
            LogDispatcher.error(TAG, "stopRecordAudio");
            YdRecorder.stopRecording();
        }

        /**
         * Finishes the activity directly, without first stepping back through web history as the
         * title bar's back button does.
         */
        @JavascriptInterface
        public void pageBack() {
            LogDispatcher.error(TAG, "pageBack");
            getActivity().finish();
        }

        /**
         * Unlike MainJsInterface.hiddeNav, this always hides the title bar.
         */
        @JavascriptInterface
        public void hiddeNav() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Bridge exposed as YDJavascript only on the portal address. Images arrive base64-encoded;
     * shareFriends sends to a chat session and shareMoments to the timeline, both through the
     * current wxApi.
     */
    public class ShareJsInterface {

        ShareJsInterface(Context context) {
        }

        @JavascriptInterface
        public void shareFriends(String base64Img, String fileName) {
            WechatUtil.shareImage(base64Img, wxApi, SendMessageToWX.Req.WXSceneSession);
        }

        @JavascriptInterface
        public void shareMoments(String base64Img, String fileName) {
            WechatUtil.shareImage(base64Img, wxApi, SendMessageToWX.Req.WXSceneTimeline);
        }

        @JavascriptInterface
        public void downloadImage(String base64Img, String fileName) {
            getActivity().runOnUiThread(() -> BitmapUtils.saveBase64ImageToGallery(getActivity(), base64Img));
        }
    }

    /**
     * Downloads into the external cache directory under fileName, the same place resolveCacheFile
     * checks. Mode 1 then opens the file and mode 2 shares it to a chat session; any other mode
     * only closes the loading dialog. A failed download shows a toast and closes the dialog.
     */
    private void downloadAndAct(String url, String fileName, final int mode) {
        PermissionDialogHelper.showLoading(getContext());
        DownloadManager.getInstance().download(url,
                getContext().getExternalCacheDir().getAbsolutePath(), fileName, new DownloadManager.DownloadListener() {
                    @Override
                    public void onDownloaded(File file) {
                        PermissionDialogHelper.dismissLoading();
                        switch (mode) {
                            case 1:
                                FileOpenHelper.openFile(getContext(), file);
                                break;
                            case 2:
                                WechatUtil.shareFile(requireContext(), file, wxApi, SendMessageToWX.Req.WXSceneSession);
                                break;
                        }
                    }

                    @Override
                    public void onDownloadProgress(int progress) {

                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        ToastUtils.show("文件下载失败");
                        PermissionDialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * Needs both coarse and fine location permission. The LocationNavigator is created once and
     * reused, and each result is inserted verbatim into setLoctionDictionaryResult. Exceptions
     * thrown while starting are printed and not reported to the page.
     */
    @SuppressLint("CheckResult")
    private void requestLocation() {
        // 获取位置信息
        RxPermissions rxPermissions = new RxPermissions(WebViewFragment.this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        try {
                            if (locationHelper == null) {
                                locationHelper = new LocationNavigator();
                            }
                            locationHelper.startLocation(requireActivity(), locationJson -> {
                                webView.evaluateJavascript("javascript:setLoctionDictionaryResult(" + locationJson + ")", s -> {
                                });
                            });
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        // 权限被拒绝，进行相应的处理
                        PermissionDialogHelper.showPermissionDeniedDialog(requireActivity(), "定位", "外部存储");
                    }
                });
    }

    /**
     * Returns null before initView and after onDestroyView.
     */
    public WebView getWebView() {
        return webView;
    }
}
