package com.prisalin.ydweex;

/**
 * Settings of the Weex pages: dbId, when set, gives the pages' databases their own folder.
 */
public class WxAppConfig {

    private static final WxAppConfig INSTANCE = new WxAppConfig();

    public String dbId;

    public static WxAppConfig getInstance() {
        return INSTANCE;
    }
}
