/*
 * Holds the gateway connection settings (application, gateway URL, gateway id, app key and device
 * id), which init fills in one call. Each setter ignores null input, and the string setters also
 * ignore empty input, so a stored value can only be replaced by another non-empty one. Each string
 * getter returns "" instead of null, so callers can test a value with TextUtils.isEmpty alone.
 */
package app.config;

import android.app.Application;
import android.text.TextUtils;

public class GatewayConfig {

    private Application application;
    private String deviceId;
    private String gatewayUrl;
    private String gatewayId;
    private String appKey;

    /**
     * Only the three strings are set explicitly; deviceId and application also start as null field
     * defaults, and the string getters turn null into "".
     */
    public GatewayConfig() {
        this.gatewayUrl = null;
        this.gatewayId = null;
        this.appKey = null;
    }

    /**
     * Each argument goes through its setter, so a null or empty argument keeps the earlier value
     * rather than clearing it; e.g. init(app, "", "g1", key, dev) leaves any previous URL in
     * place.
     */
    public void init(Application application, String gatewayUrl, String gatewayId, String appKey, String deviceId) {
        setApplication(application);
        setGatewayUrl(gatewayUrl);
        setGatewayId(gatewayId);
        setAppKey(appKey);
        setDeviceId(deviceId);
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        if (application != null) {
            this.application = application;
        }
    }

    public String getDeviceId() {
        return this.deviceId == null ? "" : this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            this.deviceId = deviceId;
        }
    }

    public String getGatewayUrl() {
        return this.gatewayUrl == null ? "" : this.gatewayUrl;
    }

    public void setGatewayUrl(String gatewayUrl) {
        if (!TextUtils.isEmpty(gatewayUrl)) {
            this.gatewayUrl = gatewayUrl;
        }
    }

    public String getGatewayId() {
        return this.gatewayId == null ? "" : this.gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        if (!TextUtils.isEmpty(gatewayId)) {
            this.gatewayId = gatewayId;
        }
    }

    public String getAppKey() {
        return this.appKey == null ? "" : this.appKey;
    }

    public void setAppKey(String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            this.appKey = appKey;
        }
    }
}
