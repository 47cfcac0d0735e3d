/*
 * Adds, on top of the module's config entry, where that module currently sits on the device, so
 * one object carries both what the config lists and what is stored locally. Every field is a plain
 * string with no checks, and an unset field stays null.
 */
package com.prisalin.h5zcache.config.bean;

/**
 * A module's local state under h5_app_download_state: "0" not downloaded, "1" downloaded
 * (zipPath), "2" unzipped (path), with the last unzipped version kept as latestPath/latestVersion.
 */
public class H5LocalStatusInfo extends H5ModuleInfo {
    /**
     * Stored as text, so callers must compare it with the strings "0", "1" and "2" using equals,
     * not as numbers.
     */
    private String state;
    private String zipPath;
    private String path;
    private String latestPath;
    private String latestVersion;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLatestPath() {
        return latestPath;
    }

    public void setLatestPath(String latestPath) {
        this.latestPath = latestPath;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }
}
