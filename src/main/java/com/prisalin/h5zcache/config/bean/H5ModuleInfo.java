/*
 * Describes one H5 module as the config lists it: where its zip is fetched, its version and
 * checksum, its online address and its ordering. Plain getters and setters carry each field, and
 * the only logic decides whether to preload from preLoad.
 */
package com.prisalin.h5zcache.config.bean;

/**
 * One entry of h5Config.apps: an H5 module, its zip and its online address.
 */
public class H5ModuleInfo {
    /**
     * Public and also exposed through a getter and setter, so code may set it either way.
     */
    public String name;
    private String url;
    private String version;
    private String onlineUrl;
    private String md5;
    private String type;
    /**
     * A primitive int, so it reads 0 when the config leaves it out.
     */
    private int sequenceNum;
    private String preLoad;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(int sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public String getPreLoad() {
        return preLoad;
    }

    public void setPreLoad(String preLoad) {
        this.preLoad = preLoad;
    }

    /**
     * Only preLoad "0" marks a module that is fetched on first use; a missing value preloads.
     */
    public boolean isPreLoadModule() {
        // Only the exact string "0" gives false. null or "1" gives true, and so would " 0" or
        // "00".
        return !"0".equals(preLoad);
    }
}
