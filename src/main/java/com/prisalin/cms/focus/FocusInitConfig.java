/*
 * Holds the settings for CmsApi.init. Instances are made only by the nested builder, whose build
 * checks the required values and copies them into a new instance.
 */
package com.prisalin.cms.focus;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.sf.ui.listener.PopupListener;
import com.prisalin.cms.CmsApi;

public class FocusInitConfig {

    /**
     * Defaults to false, so getApiBaseUrl uses the fixed address unless the builder sets debug
     * mode.
     */
    private boolean debugMode = false;
    private String debugUrl;
    private String serverUrl;
    private PopupListener popupListener;

    private CmsApi.SaConfigurer saConfigurer;

    private FocusInitConfig() {
    }

    public PopupListener getPopupListener() {
        return popupListener;
    }

    public String getServerUrl() {
        // Returns an empty string instead of null, which CmsApi.buildSaConfig then rejects because
        // it has no scheme.
        return serverUrl == null ? "" : serverUrl;
    }

    public CmsApi.SaConfigurer getSaConfigurer() {
        return saConfigurer;
    }

    public static class FocusInitConfigBuilder {
        private boolean debugMode = false;
        private String debugUrl;
        private String serverUrl;
        private PopupListener popupListener;

        private CmsApi.SaConfigurer saConfigurer;

        /**
         * The context argument is not stored or used.
         */
        public FocusInitConfigBuilder(Context context) {

        }
        
        public FocusInitConfigBuilder setServerUrl(String saServerUrl) {
            this.serverUrl = saServerUrl;
            return this;
        }

        public FocusInitConfigBuilder setSaConfigurer(CmsApi.SaConfigurer saConfigurer) {
            this.saConfigurer = saConfigurer;
            return this;
        }

        public FocusInitConfigBuilder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public FocusInitConfigBuilder setDebugUrl(String debugUrl) {
            this.debugUrl = debugUrl;
            return this;
        }

        public FocusInitConfigBuilder setPopupListener(PopupListener popupListener) {
            this.popupListener = popupListener;
            return this;
        }

        /**
         * Requires a configurer, a non-empty server URL and a popup listener, and throws
         * IllegalArgumentException for the first one missing; debug mode and debug URL are
         * optional and not checked.
         */
        public FocusInitConfig build() {

            if (null == saConfigurer) {
                throw new IllegalArgumentException("isaConfigBuilder 不能为空");
            }

            if (TextUtils.isEmpty(serverUrl)) {
                throw new IllegalArgumentException("saServerUrl 不能为空");
            }

            if (null == popupListener) {
                throw new IllegalArgumentException("必须调用 setPopupListener 设置弹窗监听");
            }
            // Values are copied, so later builder calls do not change an already built config.
            FocusInitConfig initConfig = new FocusInitConfig();
            initConfig.serverUrl = this.serverUrl;
            initConfig.popupListener = this.popupListener;
            initConfig.saConfigurer = this.saConfigurer;
            initConfig.debugMode = this.debugMode;
            initConfig.debugUrl = this.debugUrl;
            return initConfig;
        }
    }

    public String getApiBaseUrl() {
        // In debug mode this returns debugUrl as given, which is null if setDebugUrl was never
        // called; otherwise it returns the fixed CMS address.
        return this.debugMode ? this.debugUrl : "https://cms.example/cms";
    }
}
