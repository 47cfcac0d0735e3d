/*
 * Has setters only. When it is serialised by Gson, as LogHttp does with its requests, each field
 * name becomes the JSON key, so renaming a field changes what the server receives. Gson by default
 * leaves out String fields that were never set, because they stay null.
 */
package com.prisalin.remote_log.net.request;

/**
 * The device auth request: the signed timestamp, the device and app it is for, and the push
 * client id that log tasks will be sent to.
 */
public class LoganAuthRequest {
    /**
     * Held as a string, so it goes out as JSON text, not as a number.
     */
    private String timestamp;
    private String sign;
    private String deviceId;
    private String appId;
    private String appVersion;
    private String sysVersion;
    private String netIp;
    private String appType;
    /**
     * The only primitive field, so it is always sent and reads 0 when setPlatform was never
     * called.
     */
    private int platform;
    private String appBrand;
    private String cid;
    private String appName;
    private String wtappKey;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setNetIp(String netIp) {
        this.netIp = netIp;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setAppBrand(String appBrand) {
        this.appBrand = appBrand;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setWtappKey(String wtappKey) {
        this.wtappKey = wtappKey;
    }
}
