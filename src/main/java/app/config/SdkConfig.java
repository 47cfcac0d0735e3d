/*
 * Process-wide holder around a single GatewayConfig, created lazily with double-checked locking on
 * the volatile instance field. configure fills in the settings and marks the holder initialized,
 * and each getter reads straight through to the GatewayConfig. Before configure runs, the string
 * getters therefore return "" and getApplication returns null.
 */
package app.config;

import android.app.Application;

public class SdkConfig {

    private volatile static SdkConfig instance = null;

    private GatewayConfig config;
    private boolean initialized = false;

    private SdkConfig() {
        this.config = new GatewayConfig();
    }

    public static SdkConfig getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
        }

        return instance;
    }

    /**
     * Can be called again: arguments given as null or empty keep their earlier values because
     * GatewayConfig's setters skip them. initialized becomes true even when every argument was
     * empty. Returns this so calls can be chained.
     */
    public SdkConfig configure(Application application, String gatewayUrl, String gatewayId, String appKey, String deviceId) {
        if (config == null) {
            config = new GatewayConfig();
        }

        config.init(application, gatewayUrl, gatewayId, appKey, deviceId);

        initialized = true;
        return this;
    }

    public Application getApplication() {
        return config.getApplication();
    }

    public String getDeviceId() {
        return config.getDeviceId();
    }

    public String getGatewayUrl() {
        return config.getGatewayUrl();
    }

    public String getGatewayId() {
        return config.getGatewayId();
    }

    public String getAppKey() {
        return config.getAppKey();
    }

    public boolean isInitialized() {
        return initialized;
    }
}
