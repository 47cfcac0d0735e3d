/*
 * Holds one township or area entry that Gson fills from JSON with upper-case keys such as
 * "COUNTYID" and "AREA_NAME", plus a local selection flag.
 */
package com.prisalin.yunshome.todo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: 镇信息
 */
public class AddressItemBean implements Serializable {

    /**
     * Gson matches the JSON key in the annotation, not the Java name, so a field can be renamed
     * freely but changing the annotation string breaks parsing of that key.
     */
    @SerializedName("COUNTYID")
    private String countyId;
    /**
     * Because tsId is a primitive int, a missing or null "TS_ID" leaves it at 0, so 0 cannot be
     * told apart from an absent value.
     */
    @SerializedName("TS_ID")
    private int tsId;
    @SerializedName("TOWNSHIPSID")
    private String townshipsId;
    @SerializedName("TOWNSHIPSNAME")
    private String townshipsName;
    @SerializedName("AREA_ID")
    private String areaId;
    @SerializedName("CNTRY_ID")
    private String cntryId;
    @SerializedName("AREA_NAME")
    private String areaName;
    @SerializedName("AREA_TYPE")
    private String areaType;
    @SerializedName("DEL_FLAG")
    private String delFlag;
    @SerializedName("UPDATE_TIME")
    private String updateTime;
    @SerializedName("PARENT_ID")
    private String parentId;

    /**
     * No annotation here, so Gson reads and writes this under the key "isSelect"; unless the JSON
     * carries that key it starts as false and changes only through setSelect.
     */
    private boolean isSelect;

    /**
     * Boolean getter named isSelect rather than getSelect; the setter is setSelect, so both drop
     * the field's "is" prefix differently.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public int getTsId() {
        return tsId;
    }

    public void setTsId(int tsId) {
        this.tsId = tsId;
    }

    public String getTownshipsId() {
        return townshipsId;
    }

    public void setTownshipsId(String townshipsId) {
        this.townshipsId = townshipsId;
    }

    public String getTownshipsName() {
        return townshipsName;
    }

    public void setTownshipsName(String townshipsName) {
        this.townshipsName = townshipsName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCntryId() {
        return cntryId;
    }

    public void setCntryId(String cntryId) {
        this.cntryId = cntryId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
