/*
 * Serializable record of one notification. It holds ids (newsId, toappId), the target employee,
 * the title, info and tab, two link targets (jumpH5Url, toappUrl), the read status and time, and
 * create/update audit fields. Every member is a field-backed getter or setter with no logic. Two
 * fields are ints (apptypeId, toappType) and the rest are Strings, including every timestamp, so
 * any date parsing, comparison or formatting happens outside this class.
 */
package com.prisalin.yunshome.common.bean;

import java.io.Serializable;

public class NotificationBean implements Serializable {

    /**
     * A primitive int, so when a payload lacks this key and a deserializer such as Gson skips it,
     * the value stays 0 and can't be told apart from a real type id of 0.
     */
    private int apptypeId;
    private String createBy;
    /**
     * Creation, read and update times are all kept as raw text; this class applies no format, so
     * callers must agree on one before they compare or sort.
     */
    private String createTime;
    private String jumpH5Url;
    private String newsId;
    /**
     * Read status is a String rather than a boolean, so checks must compare against the exact text
     * the server sends.
     */
    private String readStatus;
    private String readTime;
    private String toappEmp;
    private String toappFieldconts;
    private String toappFway;
    private String toappId;
    private String toappInfo;
    private String toappTab;
    private String toappTitle;
    /**
     * Same default as apptypeId: a missing value reads as 0, so callers that branch on the type
     * can't tell "absent" from type 0.
     */
    private int toappType;
    private String toappUrl;
    private String trsParam;
    private String updateBy;
    private String updateTime;

    public int getApptypeId() {
        return apptypeId;
    }

    public void setApptypeId(int apptypeId) {
        this.apptypeId = apptypeId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getJumpH5Url() {
        return jumpH5Url;
    }

    public void setJumpH5Url(String jumpH5Url) {
        this.jumpH5Url = jumpH5Url;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getToappEmp() {
        return toappEmp;
    }

    public void setToappEmp(String toappEmp) {
        this.toappEmp = toappEmp;
    }

    public String getToappFieldconts() {
        return toappFieldconts;
    }

    public void setToappFieldconts(String toappFieldconts) {
        this.toappFieldconts = toappFieldconts;
    }

    public String getToappFway() {
        return toappFway;
    }

    public void setToappFway(String toappFway) {
        this.toappFway = toappFway;
    }

    public String getToappId() {
        return toappId;
    }

    public void setToappId(String toappId) {
        this.toappId = toappId;
    }

    public String getToappInfo() {
        return toappInfo;
    }

    public void setToappInfo(String toappInfo) {
        this.toappInfo = toappInfo;
    }

    public String getToappTab() {
        return toappTab;
    }

    public void setToappTab(String toappTab) {
        this.toappTab = toappTab;
    }

    public String getToappTitle() {
        return toappTitle;
    }

    public void setToappTitle(String toappTitle) {
        this.toappTitle = toappTitle;
    }

    public int getToappType() {
        return toappType;
    }

    public void setToappType(int toappType) {
        this.toappType = toappType;
    }

    public String getToappUrl() {
        return toappUrl;
    }

    public void setToappUrl(String toappUrl) {
        this.toappUrl = toappUrl;
    }

    public String getTrsParam() {
        return trsParam;
    }

    public void setTrsParam(String trsParam) {
        this.trsParam = trsParam;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
