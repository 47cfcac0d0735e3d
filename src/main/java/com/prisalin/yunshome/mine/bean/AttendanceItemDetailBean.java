/*
 * Holds one detail row of a user's attendance for a workDate: org_name, separate start, end and
 * amount fields for the jb, tx, qj and cc entries, fre_id and fre_name, and absent_day. Gson's
 * @SerializedName ties each camelCase field to a snake_case key, so fields can be renamed freely
 * but the annotation strings must keep the incoming spelling. All values stay Strings and are null
 * whenever their key is absent.
 */
package com.prisalin.yunshome.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape;
 * adding, removing or retyping a field makes earlier serialized copies fail to read with
 * InvalidClassException.
 */
public class AttendanceItemDetailBean implements Serializable{

    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("org_name")
    private String orgName;
    /**
     * The annotation repeats the field name because this key is already camelCase; under Gson's
     * default naming, removing it would not change the mapping.
     */
    @SerializedName("workDate")
    private String workDate;
    /**
     * start_jb_time, end_jb_time and jb_hours form one group, and the tx, qj and cc groups below
     * follow the same start, end, amount pattern; nothing here checks that end follows start or
     * that the amount matches the span.
     */
    @SerializedName("start_jb_time")
    private String startJbTime;
    @SerializedName("end_jb_time")
    private String endJbTime;
    @SerializedName("jb_hours")
    private String jbHours;
    @SerializedName("fre_id")
    private String freId;
    @SerializedName("fre_name")
    private String freName;
    @SerializedName("start_tx_time")
    private String startTxTime;
    @SerializedName("end_tx_time")
    private String endTxTime;
    @SerializedName("tx_days")
    private String txDays;
    @SerializedName("start_qj_time")
    private String startQjTime;
    @SerializedName("end_qj_time")
    private String endQjTime;
    @SerializedName("qj_days")
    private String qjDays;
    /**
     * qjType sits beside a single qj time range and day count, so each row carries one type for
     * all of its qj days.
     */
    @SerializedName("qj_type")
    private String qjType;
    @SerializedName("start_cc_time")
    private String startCcTime;
    @SerializedName("end_cc_time")
    private String endCcTime;
    @SerializedName("cc_days")
    private String ccDays;
    @SerializedName("absent_day")
    private String absentDay;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getStartJbTime() {
        return startJbTime;
    }

    public void setStartJbTime(String startJbTime) {
        this.startJbTime = startJbTime;
    }

    public String getEndJbTime() {
        return endJbTime;
    }

    public void setEndJbTime(String endJbTime) {
        this.endJbTime = endJbTime;
    }

    public String getJbHours() {
        return jbHours;
    }

    public void setJbHours(String jbHours) {
        this.jbHours = jbHours;
    }

    public String getFreId() {
        return freId;
    }

    public void setFreId(String freId) {
        this.freId = freId;
    }

    public String getFreName() {
        return freName;
    }

    public void setFreName(String freName) {
        this.freName = freName;
    }

    /**
     * The endTxTime accessors come before startTxTime, unlike the other groups; member order has
     * no effect on Gson mapping or on serialization.
     */
    public String getEndTxTime() {
        return endTxTime;
    }

    public void setEndTxTime(String endTxTime) {
        this.endTxTime = endTxTime;
    }

    public String getStartTxTime() {
        return startTxTime;
    }

    public void setStartTxTime(String startTxTime) {
        this.startTxTime = startTxTime;
    }

    public String getTxDays() {
        return txDays;
    }

    public void setTxDays(String txDays) {
        this.txDays = txDays;
    }

    public String getStartQjTime() {
        return startQjTime;
    }

    public void setStartQjTime(String startQjTime) {
        this.startQjTime = startQjTime;
    }

    public String getEndQjTime() {
        return endQjTime;
    }

    public void setEndQjTime(String endQjTime) {
        this.endQjTime = endQjTime;
    }

    public String getQjDays() {
        return qjDays;
    }

    public void setQjDays(String qjDays) {
        this.qjDays = qjDays;
    }

    public String getQjType() {
        return qjType;
    }

    public void setQjType(String qjType) {
        this.qjType = qjType;
    }

    public String getStartCcTime() {
        return startCcTime;
    }

    public void setStartCcTime(String startCcTime) {
        this.startCcTime = startCcTime;
    }

    public String getEndCcTime() {
        return endCcTime;
    }

    public void setEndCcTime(String endCcTime) {
        this.endCcTime = endCcTime;
    }

    public String getCcDays() {
        return ccDays;
    }

    public void setCcDays(String ccDays) {
        this.ccDays = ccDays;
    }

    public String getAbsentDay() {
        return absentDay;
    }

    public void setAbsentDay(String absentDay) {
        this.absentDay = absentDay;
    }
}
