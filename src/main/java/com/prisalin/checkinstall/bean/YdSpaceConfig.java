package com.prisalin.checkinstall.bean;

public class YdSpaceConfig {
    public static final String PACKAGE_NAME = "com.prisalin.ydbox";
    /**
     * Unlike PACKAGE_NAME, these two are not final and can be reassigned at run time.
     */
    public static String LASTED_VERSION = "1.4.5";
    public static String DOWNLOAD_URL = "https://downloads.example:9527/package/android/ydbox/166080509451326_1.4.5_1.apk";
}
