/*
 * Builds the configuration map from the class-load-time server URLs and the given credentials,
 * environment name, package name and signature, using YdtbConfig constants as keys.
 */
package com.prisalin.ydtbox.ydtb.config;

import com.prisalin.yunshome.common.rx.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * uat 配置
 */
public class UatConfig {
    public static final String HTTP_SERVER_URL = ServerConfig.getUrl("SERVER_YDTB") + "/api/";

    public static final String BASE_URL_FOR_H5 = ServerConfig.getUrl("SERVER_YDTB_H5") + "/";
    /**
     * Shared across calls: getUatConfig mutates and returns this same map, so a second call
     * replaces the values of the first.
     */
    public static Map<String, String> mMap = new HashMap<String, String>();


    public static Map<String, String> getUatConfig(String environment, String appId, String appkey, String secret, String pakageName, String appMd5) {
        mMap.put(YdtbConfig.CONFIG_KEY_HTTP_SERVER_URL, HTTP_SERVER_URL);
        mMap.put(YdtbConfig.YDTB_APP_ID, appId);
        mMap.put(YdtbConfig.YDTB_APP_KEY, appkey);
        mMap.put(YdtbConfig.YDTB_APP_SECRET, secret);
        mMap.put(YdtbConfig.FACE_2_FACE, environment);
        mMap.put(YdtbConfig.APP_PAGEKAGE, pakageName);
        mMap.put(YdtbConfig.APP_MD5, appMd5);

        mMap.put(YdtbConfig.BASE_URL_FOR_H5, BASE_URL_FOR_H5);
        return mMap;
    }
}
