/*
 * Holds one version log entry as six strings: created and updated times, the exhibitionState
 * value, an id, the content text and the version number. All are stored and returned unchanged.
 */
package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;

/**
 * The class is Serializable, so an entry can be written by Java serialization. Every field is a
 * String, which is itself Serializable, so no field blocks that.
 */
public class VersionLogBean implements Serializable {

    private String createTime;
    private String exhibitionState;
    private String serId;
    private String updateTime;
    private String versionContent;
    /**
     * The version number is text, so sorting or comparing entries by it is lexical: "1.10" sorts
     * before "1.9".
     */
    private String versionNumber;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExhibitionState() {
        return exhibitionState;
    }

    public void setExhibitionState(String exhibitionState) {
        this.exhibitionState = exhibitionState;
    }

    public String getSerId() {
        return serId;
    }

    public void setSerId(String serId) {
        this.serId = serId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
