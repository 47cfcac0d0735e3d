/*
 * Opens feedback web pages in FeedBackActivity. init records the app id, key and name and picks
 * the development or production set of page URLs; each start method then launches the activity
 * with one of those URLs and the caller's map as intent extras. Nothing opens until init has
 * succeeded: an init call with an empty id or key returns early without setting the flag, and the
 * start methods then only log an error.
 */
package com.prisalin.feedback;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import app.log.YdLogger;

import com.prisalin.feedback.ui.FeedBackActivity;
import com.prisalin.hybrid.utils.AppInfoUtils;
import com.prisalin.ydx5webview.jsbridge.YdX5Manager;
import com.prisalin.yunshome.common.rx.ServerConfig;

import java.util.HashMap;

public class FeedBackSDK {

    /**
     * Extra names under which the page URL and the caller's map travel in the intent.
     */
    public static final   String URL_KEY = "page_url";
    public static final   String DATA = "data";
    public final static String TAG = "FeedBackSDK";

    private Application mApplication;
    private String appId;
    private String appName;
    private String feedBackUrl;
    private String appKey;
    private String tempUrl;
    private String selectUrl;

    private boolean initSuccess = false;

    private FeedBackSDK() {}

    /**
     * The holder class is initialized on the first getInstance call, so the instance is built
     * lazily and once, by class initialization.
     */
    public static FeedBackSDK getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        public static final FeedBackSDK instance = new FeedBackSDK();

        private SingletonHolder() {}
    }

    /**
     * These getters return an empty string before a successful init.
     */
    public String getAppId() {
        return appId == null ? "" : appId;
    }

    public String getAppKey() {
        return appKey == null ? "" : appKey;
    }

    public String getAppName() {
        return appName == null ? "" : appName;
    }

    public void init(Application mApplication, String appId,String appKey, boolean is_dev) {
        // The application is stored before validation, so it is kept even when init rejects the id
        // or key.
        this.mApplication = mApplication;
        if (TextUtils.isEmpty(appId)){
            YdLogger.getInstance().error(TAG,"请传入正确的 appId");
            return;
        }
        if (TextUtils.isEmpty(appKey)){
            YdLogger.getInstance().error(TAG,"请传入正确的 appKey");
            return;
        }
        this.appKey = appKey;
        this.appId = appId;
        // is_dev picks all three URLs from one set, so the pages never mix hosts.
        if (is_dev) {
            feedBackUrl = DEV_FEEDBACK_URL;
            tempUrl = DEV_TEMP_URL;
            selectUrl = DEV_SELECT_URL;
        } else {
            feedBackUrl = PRO_FEEDBACK_URL;
            tempUrl = PRO_TEMP_URL;
            selectUrl = PRO_SElECT_URL;
        }
        // The app name is read from the application only after both checks pass.
        appName = AppInfoUtils.getAppName(mApplication);
        initSuccess = true;
        YdX5Manager.init();
        YdLogger.getInstance().info(TAG,"AppName:" + appName + " init success");
    }

    /**
     * Resolved once when the class loads. The dev host gets a /feedback segment while production
     * uses the configured host as is; for a dev host H the feedback page is
     * H/feedback/#/up_feedback.
     */
    private static final String DEV_HOST_URL = ServerConfig.getUrl("SERVER_FEEDBACK_DEV") + "/feedback";
    private static final String PRO_HOST_URL = ServerConfig.getUrl("SERVER_FEEDBACK");

    /**
     * Each page is a hash route on its host: up_feedback, up_report and select.
     */
    private static final String DEV_FEEDBACK_URL = DEV_HOST_URL + "/#/up_feedback";
    private static final String PRO_FEEDBACK_URL = PRO_HOST_URL + "/#/up_feedback";
    private static final String DEV_TEMP_URL = DEV_HOST_URL + "/#/up_report";
    private static final String PRO_TEMP_URL = PRO_HOST_URL + "/#/up_report";
    private static final String DEV_SELECT_URL = DEV_HOST_URL + "/#/select";
    private static final String PRO_SElECT_URL = PRO_HOST_URL + "/#/select";

    /**
     * Opens the feedback page; the map goes in the intent as a serializable extra.
     */
    public void startFeedBack(Activity activity, HashMap<String, String> map) {
        if (!initSuccess) {
            YdLogger.getInstance().error(TAG,"init failed return ");
            return;
        }
        Intent intent = new Intent(activity, FeedBackActivity.class);
        intent.putExtra(URL_KEY, feedBackUrl);
        intent.putExtra(DATA, map);

        activity.startActivity(intent);
    }
    /**
     * Same launch as startFeedBack, but with the select page.
     */
    public void startSelectUpload(Activity activity, HashMap<String, String> map) {
        if (!initSuccess) {
            YdLogger.getInstance().error(TAG,"init failed return ");
            return;
        }
        Intent intent = new Intent(activity, FeedBackActivity.class);
        intent.putExtra(URL_KEY, selectUrl);
        intent.putExtra(DATA, map);
        activity.startActivity(intent);
    }

    /**
     * Same launch, with the up_report page.
     */
    public void startTempUpload(Activity activity, HashMap<String, String> map) {
        if (!initSuccess) {
            YdLogger.getInstance().error(TAG,"init failed return ");
            return;
        }
        Intent intent = new Intent(activity, FeedBackActivity.class);
        intent.putExtra(URL_KEY, tempUrl);
        intent.putExtra(DATA, map);
        activity.startActivity(intent);
    }

}
