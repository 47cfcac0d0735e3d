/*
 * Supplies app keys, service endpoints and project ids as constants. Most getters pick a test or
 * production value by CommonConstants.DEBUG_MODE, while getBdaProjectId decides by the server
 * environment type in AppConfig.
 */
package com.prisalin.yunshome.common.utils.h5;

import com.prisalin.yunshome.common.CommonConstants;
import com.prisalin.yunshome.common.config.AppConfig;

public class UrlConfig {

    public static String getAppKey() {
        return "YOUR_APP_KEY";
    }

    public static String getAppSecret() {
        return "YOUR_APP_SECRET";
    }

    public static String getLoganUrl() {
        return CommonConstants.DEBUG_MODE ? "http://203.0.113.10:38080/logan/" : "https://portal.example:9527/logan/";
    }

    public static String getBdaUrl() {
        // The same project id fills both the wtProject and the project query parameters.
        return CommonConstants.DEBUG_MODE ? String.format("http://analytics-test.example:38809/bda/bus/app?wtProject=%s&project=%s", "YOUR_TEST_PROJECT_ID", "YOUR_TEST_PROJECT_ID") :
                String.format("https://analytics.example/bda/bus/app?wtProject=%s&project=%s", "YOUR_PROD_PROJECT_ID", "YOUR_PROD_PROJECT_ID");
    }

    public static String getBdaProjectId() {
        // Only type 0 yields the production id; any other type gets the test id.
        if (AppConfig.INSTANCE.getServerEnvType() == 0) {
            return "YOUR_PROD_PROJECT_ID";
        } else {
            return "YOUR_TEST_PROJECT_ID";
        }
    }


    public static String getAppId() {
        return CommonConstants.DEBUG_MODE ? "YOUR_TEST_APP_SECRET" : "YOUR_APP_SECRET";
    }

    public static String getCmsUrl() {
        return CommonConstants.DEBUG_MODE ? "http://cms-test.example:35529/sitcms" : "https://portal.example:9527/cms";
    }

}
