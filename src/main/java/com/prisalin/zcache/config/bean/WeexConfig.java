package com.prisalin.zcache.config.bean;

import java.io.Serializable;

/**
 * One Weex module as the config pull lists it: its name (the first part of its bundles' paths),
 * version, package (a zip of its bundles) and the base of its online bundles.
 */
public class WeexConfig implements Serializable {

    private String name;
    private String version;
    private String url;
    private String onlineUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }
}
