/*
 * Carries the update check's inputs as plain fields with getters and setters. Nothing here
 * validates them, so a required value that was never set stays null.
 */
package com.prisalin.yd_app_update.bean;

import java.util.Map;

/**
 * The update query: app id and key, device id and current version are required; the user id and
 * tags are optional.
 */
public class UpdateParam {

    private String appid;
    private String appkey;
    private String deviceId;
    private String version;
    private String uid;
    /**
     * The values are typed Object, so any type fits. The setter keeps the caller's map itself, so
     * later changes to that map show through here.
     */
    private Map<String, Object> tagMap;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Map<String, Object> getTagMap() {
        return tagMap;
    }

    public void setTagMap(Map<String, Object> tagMap) {
        this.tagMap = tagMap;
    }
}
