/*
 * Runs the "appConfig" task in the background: it fetches splash-screen settings and the nextBox
 * switch from the server and stores the results through PrefUtils for other screens to read.
 * Intents without extras, or with another taskName, are ignored. The two requests are subscribed
 * one after the other, and neither depends on the other's result. The splash response may also
 * start an image download into the cache directory, and the local path is saved only when that
 * download succeeds. onCreate puts the service in the foreground with a bare notification.
 */
package com.prisalin.yunshome.login.ui;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.utils.DownloadManager;
import com.prisalin.yunshome.common.utils.FileNameUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.RsaEncryptor;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.login.api.LoginApiClient;
import com.prisalin.yunshome.login.bean.SplashBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AppConfigService extends IntentService {

    public AppConfigService() {
        super("appConfigService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) return;
        String taskName = intent.getExtras().getString("taskName");
        if (TextUtils.equals("appConfig", taskName)) {
            // splash
            fetchSplashConfig();
            // nextBox switch
            fetchNextBoxSwitch();
        }
    }

    /**
     * 获取 nextBox 开关配置
     */
    private void fetchNextBoxSwitch() {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("code", "nextBox_switch");
        RequestBody body = JsonUtil.mapToRequestBody(requestMap, true);
        LoginApiClient.getInstance("SERVER_APP").getDictData(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<BaseResponse<Map<String, Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Map<String, Object>> response) {
                        // The switch is stored as true only when description's string form equals
                        // "true" exactly, so "TRUE" or "1" store false. A missing data map or
                        // description also stores false. Because onError is empty, a failed
                        // request leaves the previously stored value in place.
                        Map<String, Object> data = response.getData();
                        if (data != null) {
                            Object description = data.get("description");
                            if (description != null) {
                                PrefUtils.setYdSpaceSwitch(TextUtils.equals("true", description.toString()));
                            } else {
                                PrefUtils.setYdSpaceSwitch(false);
                            }
                        } else {
                            PrefUtils.setYdSpaceSwitch(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取闪屏页
     */
    private void fetchSplashConfig() {
        String code;
        try {
            // If encryption throws, the stack trace is printed and the request still goes out with
            // a null code.
            code = RsaEncryptor.encryptData("homeView_AdImageUrl");
        } catch (Exception e) {
            code = null;
            e.printStackTrace();
        }
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("code", code);
        RequestBody body = JsonUtil.mapToRequestBody(requestMap, true);
        LoginApiClient.getInstance("SERVER_APP").getSplashData(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<BaseResponse<List<SplashBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<SplashBean>> response) {
                        // These defaults apply when a code is missing from the response: no image,
                        // an empty H5 url, a show time of 0 and H5 switched off. All three are
                        // still written to prefs below, so a missing entry overwrites an earlier
                        // setting.
                        String url = "";
                        String h5Url = "";
                        long showTime = 0L;
                        boolean needOpenH5 = false;
                        // Entries are matched by code, and if a code appears twice the later entry
                        // wins. AdSwitch turns H5 on only for the exact description "open".
                        // AdImageCloseTime goes through Long.parseLong, so "3" gives 3.
                        for (SplashBean splashBean : response.getData()) {
                            if (TextUtils.equals(splashBean.getCode(), "AdImageUrl")) {
                                // 获取图片url，进行下载
                                url = splashBean.getDescription();
                            } else if (TextUtils.equals(splashBean.getCode(), "AdSwitch")) {
                                needOpenH5 = TextUtils.equals(splashBean.getDescription(), "open");
                            } else if (TextUtils.equals(splashBean.getCode(), "AdImageGotoUrl")) {
                                h5Url = splashBean.getDescription();
                            } else if (TextUtils.equals(splashBean.getCode(), "AdImageCloseTime")) {
                                showTime = Long.parseLong(splashBean.getDescription());
                            }
                        }
                        // The image path is saved only from the download's success callback, so an
                        // empty url or a failed download keeps whatever path was saved before.
                        if (!TextUtils.isEmpty(url)) {
                            downloadAdImage(url);
                        }
                        PrefUtils.setSplashShowTime(showTime);
                        PrefUtils.setSplashNeedOpen(needOpenH5);
                        PrefUtils.setSplashH5Url(h5Url);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 下载闪屏页图片
     */
    private void downloadAdImage(String url) {
        // Saves into the app cache directory under a file name derived from the url; progress and
        // errors are ignored.
        DownloadManager.getInstance().download(url, getCacheDir().getAbsolutePath(), FileNameUtils.getFileName(url), new DownloadManager.DownloadListener() {
            @Override
            public void onSuccess(File file) {
                PrefUtils.setSplashPath(file.getAbsolutePath());
            }

            @Override
            public void onProgress(int precent) {

            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, where a notification needs one. Older
        // versions skip creating it, and NotificationCompat ignores the channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "app_config_service", "config",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(this,"app_config_service")
                .build();
        // Uses notification id 1 with an empty notification on that channel. IntentService stops
        // itself once its queued intents are handled, and that also ends the foreground state.
        startForeground(1, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
