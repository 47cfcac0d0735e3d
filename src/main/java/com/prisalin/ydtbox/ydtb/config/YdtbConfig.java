/*
 * Holds the application context and the active configuration map, chosen by initConfig from one of
 * three environment builders. initConfig must run before getConfig returns real values; the stored
 * map is the chosen builder's own static instance.
 */
package com.prisalin.ydtbox.ydtb.config;

import android.content.Context;
import android.util.Log;

import com.prisalin.ydtbox.ydtb.util.MoheAppUtils;

import java.util.Map;

/**
 * 配置工具
 */
public class YdtbConfig {
    public static final String CONFIG_KEY_HTTP_SERVER_URL = "http_server_url";
    public static Map<String, String> mMap;
    private static Context app;
    public static final String YDTB_APP_ID = "APP_ID";
    public static final String YDTB_APP_KEY = "YDTB_APP_KEY";
    public static final String YDTB_APP_SECRET = "YDTB_APP_SECRET";
    public static final String FACE_2_FACE = "FACE_2_FACE";
    public static final String APP_PAGEKAGE = "APP_PAGEKAGE";
    public static final String APP_MD5 = "APP_MD5";
    public static final String BASE_URL_FOR_H5 = "BASE_URL_FOR_H5";

    public enum Environment {
        UAT("UAT"), PRO("PRO"), DEV("DEV");
        private String environment;

        Environment(String environment) {
            this.environment = environment;
        }

        public String getEnvironment() {
            return environment;
        }
    }

    public static Context getApp() {
        return app;
    }

    public static void initConfig(Environment environment, Context context, String appId, String appkey, String secret) {
        app = context;
        // The signature is computed before the switch; DEV takes the package name from
        // MoheAppUtils, the other two from the context.
        String md5 = MoheAppUtils.getRawSignature(app);
        Log.e(YdtbConfig.class.getSimpleName(), "md5    :     " + md5);

        // Switches on the enum's string value; a null environment throws NullPointerException
        // here.
        switch (environment.getEnvironment()) {
            case "UAT":
                mMap = UatConfig.getUatConfig(environment.getEnvironment(), appId, appkey, secret, app.getPackageName(), md5);
                break;
            case "PRO":
                mMap = ProConfig.getProConfig(environment.getEnvironment(), appId, appkey, secret, app.getPackageName(), md5);
                break;
            case "DEV":
                mMap = DevConfig.getDevConfig(environment.getEnvironment(), appId, appkey, secret, MoheAppUtils.getPackageName(app), md5);
                break;
        }
    }

    /**
     * Before initConfig this returns an empty string; after it, a key that was never put returns
     * null.
     */
    public static String getConfig(String key) {
        return mMap != null ? mMap.get(key) : "";
    }
}
