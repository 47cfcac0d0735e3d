package com.prisalin.ydx5webview.jsbridge;

import com.prisalin.ydx5webview.jsbridge.config.InitConfig;

/**
 * Holds the app's resource and image adapters that every page's web view client consults.
 */
public class H5SdkEngine {
    private static final H5SdkEngine INSTANCE = new H5SdkEngine();

    private InitConfig initConfig = new InitConfig();

    public static H5SdkEngine getInstance() {
        return INSTANCE;
    }

    public void initialize(InitConfig config) {
        if (config != null) {
            initConfig = config;
        }
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }
}
