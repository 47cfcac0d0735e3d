/*
 * Holds one record of ten String fields that Gson maps from JSON, and can copy itself field by
 * field. Most fields carry @SerializedName, so on reading Gson accepts either the lower-case key
 * or the listed alternate, while on writing it always emits the lower-case key. newCopyInstance
 * builds an independent duplicate holding all ten values.
 */
package com.prisalin.yunshome.todo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProcessTalkBean implements Serializable{
    /**
     * Input may use "condesc" or "conDesc", but output always uses "condesc". A bean read from
     * camel-case keys is therefore written back with lower-case ones.
     */
    @SerializedName(value="condesc",alternate = {"conDesc"})
    private String conDesc;

    @SerializedName(value = "connames",alternate = {"conNames"})
    private String conNames;

    @SerializedName(value = "contime",alternate = {"conTime"})
    private String conTime;

    /**
     * This field has no annotation, so Gson maps it only under the key "creater", spelled exactly
     * like the field.
     */
    private String creater;
    @SerializedName(value = "filename",alternate = {"fileName"})
    private String fileName;
    /**
     * The alternate key here is "fileUrl", not "filePath". Because key matching is case-sensitive,
     * input that uses "filePath" leaves this field null.
     */
    @SerializedName(value = "filepath",alternate = {"fileUrl"})
    private String filePath;

    @SerializedName(value = "gtname",alternate = {"gtName"})
    private String gtName;

    @SerializedName(value = "conactivinames",alternate = {"conActivityNames"})
    private String conactiviNames;

    /**
     * Only "readstatus" is recognised, so a "readStatus" key in the input is ignored.
     */
    @SerializedName("readstatus")
    private String readStatus;

    @SerializedName(value = "conopid",alternate = {"conOpId"})
    private String conopId;

    public String getConopId() {
        return conopId;
    }

    public void setConopId(String conopId) {
        this.conopId = conopId;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getConactiviNames() {
        return conactiviNames;
    }

    public void setConactiviNames(String conactiviNames) {
        this.conactiviNames = conactiviNames;
    }

    public String getConDesc() {
        return conDesc;
    }

    public void setConDesc(String conDesc) {
        this.conDesc = conDesc;
    }

    public String getConNames() {
        return conNames;
    }

    public void setConNames(String conNames) {
        this.conNames = conNames;
    }

    public String getConTime() {
        return conTime;
    }

    public void setConTime(String conTime) {
        this.conTime = conTime;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getGtName() {
        return gtName;
    }

    public void setGtName(String gtName) {
        this.gtName = gtName;
    }


    /**
     * Creates a new bean and copies each of the ten fields through its setter. Every field is an
     * immutable String, so changing the copy never alters this instance. Any field added later
     * must also be copied here, or the copy will leave it null.
     */
    public ProcessTalkBean newCopyInstance() {
        ProcessTalkBean copyBean = new ProcessTalkBean();
        copyBean.setConactiviNames(conactiviNames);
        copyBean.setConDesc(conDesc);
        copyBean.setConNames(conNames);
        copyBean.setConTime(conTime);
        copyBean.setCreater(creater);
        copyBean.setFileName(fileName);
        copyBean.setFilePath(filePath);
        copyBean.setGtName(gtName);
        copyBean.setConopId(conopId);
        copyBean.setReadStatus(readStatus);
        return copyBean;
    }
}
