/*
 * Starts the Sensors analytics SDK and then SensorsFocus through one init call on a lazily created
 * singleton. init stores the context, normalizes the reporting URL so its project parameter
 * matches wtProject, and lets the caller's SaConfigurer adjust the options. It then starts
 * analytics, and only after that starts Focus, which requires both the context and the analytics
 * server URL. The normalized URL is kept in serverUrl and passed to HttpProjectMapper so that
 * Focus requests carry the same project.
 */
package com.prisalin.cms;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.sf.core.SFConfigOptions;
import com.sensorsdata.sf.core.SensorsFocusAPI;
import com.sensorsdata.sf.core.http.HttpRequestHelper;
import com.prisalin.cms.focus.FocusInitConfig;

public class CmsApi {


    /**
     * Normalized reporting URL written by buildSaConfig; startSensorsFocus passes it to
     * HttpProjectMapper, so buildSaConfig must run first.
     */
    private String serverUrl;


    private Context context;

    private CmsApi() {
    }

    public static CmsApi getInstance() {
        return CmsApiHolder.instance;
    }

    /**
     * 保存上下文对象
     * 
     * @param ctx Android应用的上下文
     */
    private void bindContext(Context ctx) {
        context = ctx;
    }

    /**
     * 开启数据采集
     */
    private void startSensorsData(SAConfigOptions saConfigOptions) {
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
    }

    /**
     * 开启 SensorsFocus
     */
    private void startSensorsFocus(FocusInitConfig focusInitConfig) {
        checkInitialized();
        SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
        String sensorsAnalyticsUrl = sensorsDataAPI.getServerUrl();
        if (TextUtils.isEmpty(sensorsAnalyticsUrl)) {
            throw new IllegalStateException("请先初始化SensorsDataAPI");
        }
        // This local shadows the field: Focus talks to getApiBaseUrl, which is the debug URL in
        // debug mode and otherwise the fixed CMS address, while the field holds the reporting URL.
        String serverUrl = focusInitConfig.getApiBaseUrl();

        //初始化替换project
        HttpRequestHelper httpRequestHelper = HttpRequestHelper.shareInstance(serverUrl);
        HttpProjectMapper.injectProject(httpRequestHelper, this.serverUrl);

        SFConfigOptions sfConfigOptions = new SFConfigOptions(serverUrl)
                .setPopupListener(focusInitConfig.getPopupListener());

        SensorsFocusAPI.startWithConfigOptions(context, sfConfigOptions);
    }

    private void checkInitialized() {
        if (null == context) {
            throw new IllegalStateException("请先调用 CmsAPI.bindApplication() 方法");
        }
    }

    /**
     * 初始化时需要传入一个 {@link FocusInitConfig} 对象
     * 
     * @param context Android应用的上下文
     * @param focusInitConfig 初始化相对应的配置
     */
    public void init(Context context, FocusInitConfig focusInitConfig) {
        bindContext(context);
        // 数据上报SDK配置
        SAConfigOptions saConfigOptions = buildSaConfig(focusInitConfig.getServerUrl());
        focusInitConfig.getSaConfigurer().configure(saConfigOptions);
        startSensorsData(saConfigOptions);

        startSensorsFocus(focusInitConfig);

    }

    private SAConfigOptions buildSaConfig(String serverUrl) {
        Uri uri = Uri.parse(serverUrl);
        String scheme = uri.getScheme();
        // An empty scheme also catches an empty URL, which getServerUrl returns when none was set.
        if (TextUtils.isEmpty(scheme)) {
            throw new IllegalArgumentException("请传入正确的数据上报地址： url scheme为空");
        }
        String wtProject = uri.getQueryParameter("wtProject");
        if (TextUtils.isEmpty(wtProject)) {
            throw new IllegalArgumentException("请传入正确的数据上报地址： wtProject参数为空");
        }
        String project = uri.getQueryParameter("project");
        if (TextUtils.isEmpty(project)) {
            project = wtProject;
            Uri.Builder schemeUrlBuilder = uri.buildUpon();
            schemeUrlBuilder.appendQueryParameter("project", project);
            this.serverUrl = schemeUrlBuilder.build().toString();
        } else {
            if (!project.equals(wtProject)) {
                throw new IllegalArgumentException("请传入正确的数据上报地址： wtProject 与 project 参数不一致");
            }
            this.serverUrl = serverUrl;
        }
        return new SAConfigOptions(this.serverUrl);
    }

    public interface SaConfigurer {
        void configure(SAConfigOptions saConfigOptions);
    }

    /**
     * 静态内部类
     */
    private static class CmsApiHolder {
        /**
         * Holder idiom: the instance is built on the first getInstance call, and class loading
         * makes that one-time construction thread-safe.
         */
        private static final CmsApi instance = new CmsApi();
    }
}
