/*
 * Routes an incoming url either out of the app or into an embedded WebViewFragment. initData reads
 * the url and extension extras and picks a path: a wxminiprogram url launches a WeChat mini
 * program, and an otherapp url opens its decoded path in another app unless that path is an
 * applink web address. Any other url goes through dispatchUrl, which may fetch a token before
 * showWebFragment builds the fragment. The url field is shared state that these steps rewrite in
 * turn. Afterwards, the back key and scan results from onActivityResult are forwarded to the
 * fragment's WebView.
 */
package com.prisalin.yunshome.common.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.ToastUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.WebView;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.net.TokenRepository;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.common.utils.WechatUtil;
import com.prisalin.yunshome.common.dialog2.WebViewFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.Map;

public class WebViewTencentActivity extends CommonBaseActivity {
    public static final String TAG = WebViewTencentActivity.class.getSimpleName();

    private String url;
    private String extension;
    private WebViewFragment webFragment;
    private IWXAPI wxApi;
    private Disposable tokenDisposable;

    /**
     * Sends no extension extra, so extension is null when initData reads it.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebViewTencentActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    /**
     * The extension is passed to WebViewFragment, and the value action_news also makes onPause
     * post a home page change.
     */
    public static void start(Context context, String url, String extension) {
        Intent starter = new Intent(context, WebViewTencentActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("extension", extension);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.common_act_webview_tecent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        extension = getIntent().getStringExtra("extension");

        if (url != null) {
            // The query keys username, path and type become the mini program arguments. The
            // activity finishes right after the launch because it shows nothing itself.
            if (url.startsWith("wxminiprogram")) {
                Uri uri = Uri.parse(url);
                String originId = uri.getQueryParameter("username");
                String path = uri.getQueryParameter("path");
                String type = uri.getQueryParameter("type");
                wxApi = WechatUtil.createApi(this);
                WechatUtil.launchMiniProgram(this, originId, path, type, wxApi);
                finish();
            } else if (url.startsWith("otherapp")) {
                try {
                    Uri uri = Uri.parse(url);
                    String path = URLDecoder.decode(uri.getQueryParameter("path"), "UTF-8");
                    if (!path.startsWith("http://applink") && !path.startsWith("https://applink")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri data = Uri.parse(path);
                        intent.setData(data);
                        // The intent is started only if some app resolves it, but the activity
                        // finishes either way. An exception from parsing or decoding also just
                        // finishes it.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        // The decoded path replaces url, so the token check and the fragment both
                        // work on the real address.
                        url = path;
                        dispatchUrl();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            } else {
                dispatchUrl();
            }
        }
    }

    // Loads the page directly if it already carries a token, otherwise fetches one first
    private void dispatchUrl() {
        if (url.contains("token=")) {
            showWebFragment();
        } else {
            requestAccessToken();
        }
    }

    private void requestAccessToken() {
        // Requests a token for the stored employee id. The subscription is kept in tokenDisposable
        // so that onDestroy can dispose it.
        TokenRepository.getInstance("SERVER_APP")
                .getToken(PrefUtils.getEmpId())
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        tokenDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<Map<String, String>> tokenResponse) {
                        String token = tokenResponse.getData().get("token");
                        // Adds the token with & if the url already has a query and with ?
                        // otherwise. For example, a.com/p?x=1 becomes a.com/p?x=1&token=T, and
                        // a.com/p becomes a.com/p?token=T.
                        url = url.contains("?") ? (url + "&token=" + token) : (url + "?token=" + token);
                        showWebFragment();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed token request still shows the page, just without a token.
                        showWebFragment();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showWebFragment() {
        webFragment = WebViewFragment.newInstance(url, extension);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fl_container holds, so a repeated call installs a fresh
        // fragment rather than stacking one.
        transaction.replace(R.id.fl_container, webFragment);
        transaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // extension is cleared after posting, so later pauses of the same activity do not post the
        // event again.
        if (TextUtils.equals("action_news", extension)) {
            EventPoster.post(R.id.change_home_page, 3);
            extension = "";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webFragment != null) {
            WebView webView = webFragment.getWebView();
            // Back first walks the WebView history. Only when the WebView cannot go back does the
            // key fall through to the default handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late token response from reaching onNext after the activity is
        // destroyed.
        if (tokenDisposable != null) {
            tokenDisposable.dispose();
        }
        if (wxApi != null) {
            // wxApi is set only in the mini program branch, so it is null for every other url.
            wxApi.detach();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 10004, any non-OK result tells the page setAssetScanALMResult("back"). This
        // check runs before the early return below, which would otherwise skip it.
        if (requestCode == 10004 && resultCode != RESULT_OK) {
            webFragment.getWebView().evaluateJavascript("javascript:setAssetScanALMResult(\"back\")", value -> {
                //此处为 js 返回的结果
            });
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 10002 || requestCode == 10004) {
            //获取扫码结果
            int errorCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
            // A missing SCAN_RESULT_CODE defaults to 0 and counts as success.
            if (errorCode == 0) {
                Object obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null && obj instanceof HmsScan && !TextUtils.isEmpty(((HmsScan) obj).getOriginalValue())) {
                    if (requestCode == 10002) {
                        // JSONObject.quote turns the scanned text into a quoted, escaped string
                        // literal, so quotes in the value stay inside the JavaScript argument.
                        webFragment.getWebView().evaluateJavascript("javascript:setAssetScanResult(" + JSONObject.quote(((HmsScan) obj).getOriginalValue()) + ")", value -> {
                            //此处为 js 返回的结果
                        });
                    } else {
                        // Request 10004 delivers the same value to setAssetScanALMResult instead
                        // of setAssetScanResult.
                        webFragment.getWebView().evaluateJavascript("javascript:setAssetScanALMResult(" + JSONObject.quote(((HmsScan) obj).getOriginalValue()) + ")", value -> {
                            //此处为 js 返回的结果
                        });
                    }
                }
            } else if (errorCode == -1000) {
                // Code -1000 shows a camera initialization error toast, and other nonzero codes
                // are ignored.
                ToastUtils.show("相机初始化异常");
            }
        }
    }
}
