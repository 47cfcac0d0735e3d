/*
 * Fixed package name, a version string, and an APK URL whose server base is read once, when the
 * class loads.
 */
package com.prisalin.checkinstall.bean;

import com.prisalin.yunshome.common.rx.ServerConfig;

public class YdSpaceConfig {
    public static final String PACKAGE_NAME = "com.prisalin.ydbox";
    public static String LASTED_VERSION = "1.4.5";
    public static String DOWNLOAD_URL = ServerConfig.getUrl("SERVER_DOWNLOAD") + "/package/android/ydbox/166080509451326_1.4.5_1.apk";
}
