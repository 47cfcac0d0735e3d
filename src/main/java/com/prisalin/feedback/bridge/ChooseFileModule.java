/*
 * Connects a web page's file input to native pickers. The page calls setChooseType and then
 * initFileChooser, which installs a WebChromeClient whose onShowFileChooser stores the page's
 * callback in valueCallback and runs selectFile. The gallery and camera pickers answer through
 * onResult or onCancel, and the document picker answers through onActivityResult and handleResult.
 * Each of these answer paths hands at most one Uri to the pending callback and then clears it.
 */
package com.prisalin.feedback.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.welvilio.agent.android.engine.external.X5WebViewInstrumentation;
import com.prisalin.ydx5webview.jsbridge.module.BaseH5Module;

import java.util.List;

import org.json.JSONObject;

@Keep
public class ChooseFileModule extends BaseH5Module implements OnResultCallbackListener<LocalMedia> {

    private String chooseType;
    /**
     * Holds the callback from the page while a picker request waits for its answer. Each new
     * onShowFileChooser call replaces it.
     */
    ValueCallback<Uri[]> valueCallback;

    /**
     * Passed to startActivityForResult in selectFile and matched in onActivityResult to pick out
     * the document picker's answer.
     */
    public final static int REQUEST_PICK_FILE = 1001;

    /**
     * A null uri is passed on as a null array, and any other uri as a one-element array. Clearing
     * the field afterwards keeps a second result from reaching a callback that was already
     * answered.
     */
    public void handleResult(android.net.Uri uri) {

        if (valueCallback != null) {
            valueCallback.onReceiveValue(uri == null ? null : new android.net.Uri[]{uri});
            valueCallback = null;
        }

    }

    /**
     * The argument is ignored. The call replaces the WebView's whole WebChromeClient, so it must
     * run before the page's file input is used.
     */
    @JavascriptInterface
    @Keep
    public void initFileChooser(Object obj) {
        getH5SdkInstance().getWebView().setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                X5WebViewInstrumentation.setProgressChanged(webView, newProgress);
                super.onProgressChanged(webView, newProgress);
                Log.e("--progress---","" + newProgress);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // fileChooserParams is never read, so accept types and multiple selection play no
                // part. Returning true tells the WebView that the request is handled and the
                // callback will be called.
                valueCallback = filePathCallback;

                selectFile();
                return true;
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the document picker's code is handled here. Any result other than RESULT_OK is
        // answered as null.
        if (requestCode == REQUEST_PICK_FILE) {
            handleResult(resultCode == Activity.RESULT_OK ? data.getData() : null);
        }
    }

    @Override
    public void onCancel() {
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
            valueCallback = null;
        }
    }

    @Override
    public void onResult(List<LocalMedia> list) {
        if (list != null && list.size() > 0) {
            String path = list.get(0).getPath();
            Uri filePath = path != null && path.startsWith("/")
                    ? android.net.Uri.fromFile(new java.io.File(path))
                    : android.net.Uri.parse(path);
            if (valueCallback != null) {
                valueCallback.onReceiveValue(new android.net.Uri[]{filePath});
                valueCallback = null;
            }
        } else {
            onCancel();
        }
    }

    /**
     * The SDK instance's context must be an Activity, because every picker is started from it. A
     * null context returns before any picker opens.
     */
    public void selectFile() {

        Context context = getH5SdkInstance().getContext();
        if (context == null) {
            return;
        }
        Activity activity = (Activity) context;


        // Picks a single gallery image with no camera entry and no GIFs. The result comes back to
        // this object's onResult or onCancel.
        if ("1".equals(chooseType)) {//选择图片
            try {
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())//选择图片
                        .selectionMode(PictureConfig.SINGLE)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isSingleDirectReturn(true)//单选且不需要裁剪时，是否立即返回
                        .isCamera(false)
                        .isGif(false)
                        .forResult(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("2".equals(chooseType)) {
            try {
                PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofImage())//拍照
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");//设置类型
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf",//pdf
                        "application/msword",//doc
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//docx
                        "application/vnd.ms-powerpoint",//ppt
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",//pptx
                        "application/vnd.ms-excel",//xls
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",//xlsx
                        "image/png",
                        "image/jpeg",
                        "image/jpg",
                });
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.addFlags(0);
                activity.startActivityForResult(intent, REQUEST_PICK_FILE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置文件选择的类型
     * @param obj 含 "type" 的 JSONObject："1"：相册图片，"2"：拍照，其他：文件
     */
    @JavascriptInterface
    @Keep
    public void setChooseType(Object obj) {
        // An argument that is not a JSONObject leaves chooseType unchanged. A JSONObject without
        // "type" gives "" from optString, and a null chooseType before any call behaves the same:
        // both select the document picker.
        if (obj instanceof JSONObject) {
            chooseType = ((JSONObject) obj).optString("type");
        }
    }


}
