/*
 * Serves file-related calls from an H5 page: fetching a token from the server, opening or sharing
 * a file the page names, and closing the page. Open and share first map the file name into the
 * external cache directory through resolveCacheFile. They use the cached copy when it exists;
 * otherwise downloadAndOpen downloads the file and, once the download succeeds, opens or shares it
 * according to an action type. Calls that need the activity do nothing unless the module's context
 * is an H5ActionActivity. The wxApi field is set by sendFileShare and read later by the download
 * callback.
 */
package com.prisalin.yunshome.main.h5;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.prisalin.ydx5webview.jsbridge.callback.YdCompletionHandler;
import com.prisalin.ydx5webview.jsbridge.module.BaseH5Module;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.ui.activity.H5ActionActivity;
import com.prisalin.yunshome.common.utils.DownloadManager;
import com.prisalin.yunshome.common.utils.FileOpenHelper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.common.utils.WechatUtil;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.main.api.MainApiClient;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件h5通讯
 */
public class YunFileRouterModule extends BaseH5Module {
    /**
     * Created on each sendFileShare call and kept so that a share made after a download can use
     * it; the open path never sets it.
     */
    private IWXAPI wxApi;

    @Keep
    @JavascriptInterface
    public void getAppInfo(Object h5Msg, final YdCompletionHandler<String> handler) {
        // Unlike RouterModule's version, the token here comes from a network request to the
        // SERVER_APP server for the stored employee id. The handler is completed in onSuccess,
        // which runs on the main thread because of the io-to-main transformer.
        MainApiClient mainModel = MainApiClient.forServer("SERVER_APP");
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("token", stringStringMap.get("token"));
                    jsonObject.put("empId", PrefUtils.getEmpId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(JSONObjectInstrumentation.toString(jsonObject));
            }

            @Override
            public void onFinish() {

            }
        };
        mainModel.getToken(PrefUtils.getEmpId()).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
    }

    @Keep
    @JavascriptInterface
    public void sendFileShare(Object h5Msg) {
        if (getContext() instanceof H5ActionActivity) {
            H5ActionActivity act = ((H5ActionActivity) getContext());
            try {
                // The message must be a JSON object carrying fileUrl and fileName; if the JSON is
                // malformed, only a stack trace is printed.
                JSONObject jsonObject = new JSONObject(h5Msg.toString());
                String fileUrl = jsonObject.optString("fileUrl");
                String fileName = jsonObject.optString("fileName");
                wxApi = WechatUtil.createApi(getContext());
                // When the WeChat client is not installed, nothing is cached or downloaded and
                // only a toast is shown.
                if (wxApi.isWXAppInstalled()) {
                    File file = resolveCacheFile(getContext().getExternalCacheDir(), fileName);
                    if (file == null) {
                        return;
                    }
                    if (file.exists()) {
                        WechatUtil.shareFile(getContext(), file, wxApi, SendMessageToWX.Req.WXSceneSession);
                    } else {
                        // Action type 2 makes the download callback share the file instead of
                        // opening it, while chooseFileOpen passes 1 to have it opened.
                        downloadAndOpen(act, fileUrl, fileName,2);
                    }
                } else {
                    ToastUtils.show("\u60a8\u9700\u8981\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Keep
    @JavascriptInterface
    public void chooseFileOpen(Object h5Msg) {
        if (getContext() instanceof H5ActionActivity) {
            H5ActionActivity act = ((H5ActionActivity) getContext());
            try {
                JSONObject jsonObject = new JSONObject(h5Msg.toString());
                String fileUrl = jsonObject.optString("fileUrl");
                String fileName = jsonObject.optString("fileName");
                File file = resolveCacheFile(getContext().getExternalCacheDir(), fileName);
                if (file == null) {
                    return;
                }
                if (file.exists()) {
                    FileOpenHelper.openFile(getContext(), file);
                } else {
                    downloadAndOpen(act, fileUrl, fileName,1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    @Keep
    @JavascriptInterface
    public void routePop(Object h5Msg) {
        if (getContext() instanceof H5ActionActivity) {
            H5ActionActivity act = ((H5ActionActivity) getContext());
            // Closing the host activity is the only effect; for any other context this does
            // nothing.
            act.finish();
        }
    }
    /**
     * Returns the canonical file for fileName inside baseDir, or null when the name resolves
     * outside it. The name is joined to the canonical base and canonicalized again, so ".."
     * segments and links are resolved before the prefix check. For example, "docs/a.pdf" yields
     * base/docs/a.pdf, while "../a.pdf" resolves to the base's parent and is rejected. Requiring a
     * separator after the base path also rejects the base itself and sibling folders whose names
     * start with the base name. An IOException also gives null.
     */
    private static File resolveCacheFile(File baseDir, String fileName) {
        try {
            File base = baseDir.getCanonicalFile();
            File file = new File(base, fileName).getCanonicalFile();
            if (file.getPath().startsWith(base.getPath() + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void downloadAndOpen(H5ActionActivity context, String fileUrl, String fileName,int actionType) {
        // The name is checked again here because this method receives the raw name, and the
        // download below writes into the cache directory under that same name.
        if (resolveCacheFile(context.getExternalCacheDir(), fileName) == null) {
            return;
        }
        // The loading dialog shown here is dismissed in both onFail and onSuccess; progress
        // updates are ignored.
        PermissionDialogHelper.showLoading(context);
        DownloadManager.getInstance().download(fileUrl, context.getExternalCacheDir().getAbsolutePath(),
                fileName, new DownloadManager.DownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show("\u6587\u4ef6\u4e0b\u8f7d\u5931\u8d25");
                        PermissionDialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        PermissionDialogHelper.dismissLoading();
                        if (actionType== 1){
                            FileOpenHelper.openFile(context, file);
                        }else if(actionType==2){
                            // Sharing uses the wxApi field that sendFileShare set before the
                            // download started.
                            WechatUtil.shareFile(YunFileRouterModule.this.getContext(), file, wxApi, SendMessageToWX.Req.WXSceneSession);
                        }
                    }
                });
    }
}
