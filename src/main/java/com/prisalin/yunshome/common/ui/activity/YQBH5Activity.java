/*
 * Hosts a WebView that loads the address passed in the "url" extra, first asking TokenRepository
 * for a token and appending it when the address has no "token=" part. The page calls back through
 * WebJsInterface, exposed as "YunPlusJavascript", to post EventPoster events, close the screen,
 * hide the title bar, save images, or open maps and the calendar. Camera and recording go through
 * VideoChromeClient, and only after requestCameraPermission or requestCameraAndSomePermissions
 * have confirmed the runtime permissions. Request codes 11 and 12 link requestPermissions,
 * onRequestPermissionsResult, the settings screen and onActivityResult. A user sent to settings
 * therefore has the permissions checked again on return.
 */
package com.prisalin.yunshome.common.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.welvilio.agent.android.engine.external.WebViewInstrumentation;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.CommonModuleInit;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.net.TokenRepository;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.BitmapUtils;
import com.prisalin.yunshome.common.utils.LocationNavigator;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.utils.web.VideoChromeClient;
import com.prisalin.yunshome.common.utils.web.WebViewManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

@Instrumented
public class YQBH5Activity extends CommonBaseActivity {

    /**
     * Address of the page. loadTokenUrl overwrites it with the token-carrying form before loading,
     * so afterwards it holds the final address.
     */
    private String url;

    private WebView webView;

    private CommonTitleBar titleBar;

    /**
     * Created in initWebView. Both permission paths end by calling openCamera or
     * openCameraAndRecord on it, so they depend on initView having run first.
     */
    private VideoChromeClient chromeClient;
    /**
     * Keeps the flag given to requestCameraAndSomePermissions across the asynchronous permission
     * round trip, so the grant branch of onRequestPermissionsResult can pass the same value to
     * openCameraAndRecord.
     */
    private boolean pendingBelowApi21;
    /**
     * Null whenever no permission dialog is open. Both dialog buttons and onDestroy dismiss it and
     * reset it to null.
     */
    AlertDialog permissionDialog;
    /**
     * Subscription of the token request. onDestroy disposes it, so a late token response cannot
     * load into a destroyed WebView.
     */
    private Disposable tokenDisposable;

    /**
     * Launches the screen with the page address in the "url" extra, which initView reads back
     * under the same key.
     */
    public static void start(Context mContext, String url) {
        Intent in = new Intent(mContext, YQBH5Activity.class);
        in.putExtra("url", url);
        mContext.startActivity(in);
    }

    @Override
    public int getContentView() {
        return R.layout.common_act_yqb;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        Log.d("YQBH5Activity", String.valueOf(url));
        webView = ViewFinder.findView(this, R.id.webview);
        initWebView();
        // A null address loads nothing and leaves a blank page. One that already carries "token="
        // is loaded directly. Any other address waits for an asynchronous token first.
        if (url != null) {
            if (url.contains("token=")) {
                webView.loadUrl(url);
                // Each loadUrl in this class is paired with a loadUrl2 call so that page loads are
                // reported to Sensors analytics.
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            } else {
                loadTokenUrl();
            }
        }


        // The title bar is looked up only after loading starts. setTitle depends on this field, so
        // it must not be called before initView.
        titleBar = ViewFinder.findView(this, R.id.ctb);
        titleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, YQBH5Activity.class);
                // Back first steps through the page's own history and closes the activity only
                // when there is no earlier page.
                if (webView.canGoBack() == true) {
                    webView.goBack();
                } else {
                    finish();
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Fetches a token for the stored employee id on an IO thread and handles the result on the
     * main thread, as the WebView calls require. With token abc, "page?a=1" becomes
     * "page?a=1&token=abc" and "page" becomes "page?token=abc".
     */
    private void loadTokenUrl() {
        TokenRepository.getInstance("SERVER_APP")
                .getToken(PrefUtils.getEmpId())
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        tokenDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<Map<String, String>> response) {
                        // The token is read from the "token" key of the response's data map.
                        String token = response.getData().get("token");
                        url = url.contains("?") ? url + "&token=" + token : url + "?token=" + token;
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the token request fails, the page is still shown, just without a
                        // token.
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initData() {

    }

    private void initWebView() {

        // Each callback forwards to the WebViewInstrumentation hook and, except the SSL one, also
        // to the default WebViewClient behaviour.
        WebViewClient client = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default result lets the WebView follow every link itself instead
                // of handing it to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewInstrumentation.webViewPageFinished(view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                WebViewInstrumentation.onReceivedSslError(webView, sslErrorHandler, sslError);
                Log.e("YQBH5Activity", "webview访问网址ssl证书无效！询问客户");
                // Cancelling makes the WebView abort any page whose certificate fails validation
                // instead of loading it anyway. No dialog is shown to the user.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                WebViewInstrumentation.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                WebViewInstrumentation.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        };
        // Installs the client through the instrumentation wrapper, which lets the monitoring agent
        // observe it.
        WebViewInstrumentation.setsetWebViewClient(webView, client);
        chromeClient = new VideoChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        // 添加一个对象, 让网页可调用Android方法, 第二个参数是在html里的对象
        webView.addJavascriptInterface(new WebJsInterface(this), "YunPlusJavascript");
        // WebViewManager is given the application context rather than this activity. Its
        // REQUEST_RECORD_VIDEO results are passed back to it in onActivityResult.
        WebViewManager.getInstance().attach(webView, CommonModuleInit.getContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("YQBH5Activity", "onActivityResult --------" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 12 and 11 come back here after openAppSettings, which starts the settings screen
        // with the same code, so the permission check is simply run again. The 11 path passes
        // false, which also resets pendingBelowApi21.
        if (requestCode == WebViewManager.REQUEST_RECORD_VIDEO) {
            Log.d("YQBH5Activity", "onActivityResult recordVideo");
            if (WebViewManager.getInstance().handleActivityResult(requestCode, resultCode, data))
                return;
        } else if (requestCode == 12) {// 相机权限申请返回
            Log.d("YQBH5Activity", "onActivityResult camera");
            requestCameraPermission();
        } else if (requestCode == 11) {//相机 + 录音权限申请返回
            Log.d("YQBH5Activity", "onActivityResult cameraAndSome");
            requestCameraAndSomePermissions(false);
        }
    }

    /**
     * If CAMERA is granted, the camera opens at once. On Android 6.0 and later, both rationale
     * branches make the same runtime request with code 12. Older versions have no runtime request,
     * so the settings dialog is shown.
     */
    public void requestCameraPermission() {
        if (checkPermissionResult(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.d("YQBH5Activity", "checkSelfPermission false");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(YQBH5Activity.this, Manifest.permission.CAMERA)) {
                    Log.d("YQBH5Activity", "shouldShowRequestPermissionRationale true");
                    ActivityCompat.requestPermissions(YQBH5Activity.this, new String[]{Manifest.permission.CAMERA}, 12);
                } else {
                    Log.d("YQBH5Activity", "shouldShowRequestPermissionRationale false");
                    ActivityCompat.requestPermissions(YQBH5Activity.this, new String[]{Manifest.permission.CAMERA}, 12);
                }
            } else {
                promptPermission(12);
            }
        } else {
            Log.d("YQBH5Activity", "checkSelfPermission true");
            chromeClient.openCamera();
        }
    }

    public void requestCameraAndSomePermissions(boolean optimizeApi21) {
        Log.d("YQBH5Activity", "requestCameraAndSomePermissionsNew");
        // Stored before any early return, so every later path, including the asynchronous grant in
        // onRequestPermissionsResult, sees the value from this call.
        this.pendingBelowApi21 = optimizeApi21;
        // If either permission is missing, both are requested together under code 11. The result
        // arrays therefore always list CAMERA first and RECORD_AUDIO second.
        if (checkPermissionResult(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || checkPermissionResult(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Log.d("YQBH5Activity", "checkSelfPermissionNew false");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(YQBH5Activity.this, Manifest.permission.CAMERA) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(YQBH5Activity.this, Manifest.permission.RECORD_AUDIO)) {
                    Log.d("YQBH5Activity", "shouldShowRequestPermissionRationale true");
                    ActivityCompat.requestPermissions(YQBH5Activity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 11);
                } else {
                    Log.d("YQBH5Activity", "shouldShowRequestPermissionRationale false");
                    ActivityCompat.requestPermissions(YQBH5Activity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 11);
                }
            } else {
                promptPermission(11);
            }
        } else {
            chromeClient.openCameraAndRecord(this.pendingBelowApi21);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A grantResults array of length zero means the request was interrupted. In that case
        // neither branch acts and the page stays open.
        switch (requestCode) {
            case 11:
                // After a denial, a false shouldShowRequestPermissionRationale means the user
                // chose not to be asked again, so only the settings screen can grant the
                // permission. A true value is a plain denial, which closes the activity.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //说明相机权限获取成功
                        // Index 1 is RECORD_AUDIO because requestCameraAndSomePermissions lists it
                        // second.
                        if (grantResults[1] == PackageManager.PERMISSION_GRANTED) { //说明录音权限获取成功
                            Log.d("YQBH5Activity", "PERMISSION_QUEST_CAMERA_RECORD_VERIFY GRANTED ");
                            chromeClient.openCameraAndRecord(this.pendingBelowApi21);
                        } else {//录音权限获取失败
                            //shouldShowRequestPermissionRationale 如果是 false,则说明" Never ask again " 机制已经开启，引导用户进入系统设置就可以了
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(YQBH5Activity.this, Manifest.permission.RECORD_AUDIO)) { //说明录音权限被拒绝且提示不再提醒
                                // A long toast tells the user to enable the recording permission
                                // in the system settings before the settings dialog appears.
                                Toast.makeText(YQBH5Activity.this, "请前往设置->应用->权限中打开录制权限，否则功能无法正常运行", Toast.LENGTH_LONG).show();
                                promptPermission(11);
                            } else {//说明录音权限被拒绝，但是没有提示不再提醒
                                Log.d("YQBH5Activity", "onRequestPermissionsResult  record deny");
                                finishOnPermissionDenied();
                            }
                        }
                    } else {//相机权限获取失败
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(YQBH5Activity.this, Manifest.permission.CAMERA)) { //说明相机权限被拒绝且提示不再提醒
                            Toast.makeText(YQBH5Activity.this, "请前往设置->应用->权限中打开相机权限，否则功能无法正常运行", Toast.LENGTH_LONG).show();
                            promptPermission(11);
                        } else {//说明相机权限被拒绝，但是没有提示不再提醒
                            Log.d("YQBH5Activity", "onRequestPermissionsResult  camera deny");
                            finishOnPermissionDenied();
                        }
                    }
                }
                break;
            // Camera-only path with the same rule: a permanent denial leads to the settings
            // dialog, a plain denial closes the screen.
            case 12:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("YQBH5Activity", "onRequestPermissionsResult grant");
                        chromeClient.openCamera();
                    } else {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED
                                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            Log.d("YQBH5Activity", "onRequestPermissionsResult deny");
                            promptPermission(12);
                        } else {
                            Log.d("YQBH5Activity", "拒绝权限并且之前没有点击不再提醒");
                            finishOnPermissionDenied();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the dialog that leads to the app's system settings page and passes the request code
     * on, so the return lands in onActivityResult.
     */
    private void promptPermission(int requestCode) {
        showPermissionDialog(requestCode);
    }

    /**
     * Opens this app's details page in system settings. The resolveActivity check avoids
     * ActivityNotFoundException. If nothing resolves, nothing starts, and the user stays on the
     * page with the dialog already gone.
     */
    private void openAppSettings(int code) {
        String packageName = getApplicationContext().getPackageName();
        Uri packageURI = Uri.fromParts("package", packageName, null);
        Intent settings_intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(settings_intent, 0);
        if (resolveInfo != null) {
            startActivityForResult(settings_intent, code);
        }
    }

    /**
     * The isFinishing check skips a second finish when the activity is already closing.
     */
    private void finishOnPermissionDenied() {
        Toast.makeText(YQBH5Activity.this, "用户拒绝了权限,退出刷脸", Toast.LENGTH_SHORT).show();
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Non-cancelable, so back or an outside tap cannot dismiss it; the user must pick a button.
     * The positive button opens settings with the request code, and the negative button closes the
     * activity.
     */
    private void showPermissionDialog(int requestCode) {
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("权限申请提示")
                .setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        // Cleared after dismissal so that onDestroy does not act on a dialog that
                        // is already closed.
                        permissionDialog = null;
                        openAppSettings(requestCode);
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        permissionDialog = null;
                        if (!isFinishing()) {
                            finish();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * Stops a token request still in flight and closes any open permission dialog so that it is
     * not leaked with the window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tokenDisposable != null) {
            tokenDisposable.dispose();
        }
        if (permissionDialog != null) {
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            permissionDialog = null;
        }
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED. From Android 6.0 it checks the runtime
     * grant. Below that it asks the PackageManager whether the permission was granted at install
     * time.
     */
    private int checkPermissionResult(String strPermission) {
        int checkPermResult;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermResult = ContextCompat.checkSelfPermission(this, strPermission);
            Log.d("YQBH5Activity", "checkSdkPermission >=23 " + checkPermResult + " permission=" + strPermission);
        } else {
            checkPermResult = getPackageManager().checkPermission(strPermission, this.getPackageName());
            Log.d("YQBH5Activity", "checkSdkPermission <23 =" + checkPermResult + " permission=" + strPermission);
        }
        return checkPermResult;
    }

    /**
     * Overload taking a String that writes to the custom title bar and is not the Activity title.
     * It needs titleBar to have been set in initView.
     */
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    /**
     * 本类作用： 和 H5 交互,供 js 里面调用
     */
    public class WebJsInterface {

        /**
         * Holds no state of its own. Every method works on the enclosing activity.
         */
        WebJsInterface(Context context) {
        }

        /**
         * Posts "refresh_approve" before closing, so listeners are told before the screen goes
         * away.
         */
        @JavascriptInterface
        public void finishDealingWithProcess() {
            EventPoster.post("refresh_approve");
            finish();
        }

        @JavascriptInterface
        public void downloadImage(String source, String extraData) {
            LogDispatcher.error("YQBH5Activity", source);
            YQBH5Activity.this.runOnUiThread(() -> BitmapUtils.saveBase64ImageToGallery(YQBH5Activity.this, source));
        }

        @JavascriptInterface
        public void finishActivity(String data) {
            LogDispatcher.debug("YQBH5Activity", data);
            // A null or empty value skips the event, but the activity is closed in either case.
            if (!TextUtils.isEmpty(data)) {
                EventPoster.post(data);
            }
            finish();
        }

        @JavascriptInterface
        public void hiddeNav(boolean data) {
            // Only hides the title bar. Passing false does not show it again.
            if (data) {
                YQBH5Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleBar.setVisibility(View.GONE);
                    }
                });
            }
        }

        @JavascriptInterface
        public void openMaps(String lat, String lng, String address) {
            LocationNavigator.navigateToAddress(YQBH5Activity.this, lat, lng, address);
        }

        @JavascriptInterface
        public void openCalendar() {
            // Opens the calendar app's content URI with the "time/epoch" type.
            // FLAG_ACTIVITY_NEW_TASK starts it in its own task. If no app handles the intent, the
            // failure is only logged.
            Uri calendarContentUri = Uri.parse("content://com.android.calendar/");
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.addCategory(Intent.CATEGORY_DEFAULT);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setDataAndType(calendarContentUri, "time/epoch");
            try {
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                Log.e("YQBH5Activity", "openCalendar: no activity", e);
            }
        }

        @JavascriptInterface
        public void handleProcess(String event, String msg) {
            LogDispatcher.debug("YQBH5Activity", "receive web process : " + event);
            switch (event) {
                case "processAgree":
                    EventPoster.post("save_with_agree_success");
                    break;
                case "processReject":
                    EventPoster.post("save_with_reject_success");
                    break;
                case "processAssisting":
                    break;
                case "processSaveFailed":
                    PermissionDialogHelper.dismissLoading();
                    ToastUtils.show(msg);
                    break;
            }
        }
    }

}
