/*
 * Holds one workflow process record that Gson fills from JSON and that can be passed between
 * components as a Serializable object. Several fields accept two JSON key spellings through
 * SerializedName alternates, and unannotated fields match their Java names exactly. getCreatetime
 * falls back to appdate when no creation time was given. Nested AppCustomResult entries carry
 * field-name and value pairs and are Serializable too, so the whole object graph can be written
 * out.
 */
package com.prisalin.yunshome.todo.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProcessBean implements Serializable {
    /**
     * Only the exact key "activitydefid" fills this field, because unlike activityInstId it has no
     * camel-case alternate.
     */
    @SerializedName("activitydefid")
    private String activityDefId;
    /**
     * Gson reads this id from either "activityinstid" or "activityInstId", but when writing it
     * emits only the value name "activityinstid"; every value/alternate pair below behaves the
     * same way.
     */
    @SerializedName(
            value = "activityinstid",
            alternate = "activityInstId"
    )
    private String activityInstId;
    /**
     * Like the other single-name fields here, this stays null when the JSON uses a different
     * spelling such as "activityInstName".
     */
    @SerializedName("activityinstname")
    private String activityInstName;
    @SerializedName("participantid")
    private String participantId;
    @SerializedName("currentstate")
    private String currentState;
    @SerializedName("participantname")
    private String participantName;
    @SerializedName("participantindex")
    private String participantIndex;
    @SerializedName("partiintype")
    private String partiinType;
    @SerializedName(
            value = "workitemid",
            alternate = "workItemId"
    )
    private String workItemId;
    @SerializedName(
            value = "processinstid",
            alternate = "processInstId"
    )
    private String processInstId;
    @SerializedName("procinstdescription")
    private String procInstDescription;
    @SerializedName(
            value = "processdefname",
            alternate = "processDefName"
    )
    private String processDefName;
    @SerializedName(
            value = "processinstname",
            alternate = "processInstName"
    )
    private String processInstName;
    /**
     * Filled from either "appdate" or "applyTime", so both response shapes end up in the same
     * field that getCreatetime falls back to.
     */
    @SerializedName(
            value = "appdate",
            alternate = "applyTime"
    )
    private String appdate;
    /**
     * The fields from here on carry no SerializedName, so their JSON keys must match the Java
     * names exactly, including case: "applyNo" fills applyNo, but "applyno" is ignored.
     */
    private String applyNo;
    private String appler;
    private String applerid;
    private String csid;
    private String condition;
    private String createtime;
    private String delegateType;
    private String processType;
    private String processchname;
    /**
     * Because this is a primitive boolean, it reads false when the JSON omits it, while the lists
     * and strings stay null.
     */
    private boolean selectStatus;
    private List<String> localStringList;
    /**
     * Each element must be Serializable as well, otherwise serializing the enclosing bean fails.
     */
    private List<AppCustomResult> appCustomResult;
    private String appurl;
    private String sysName;
    private String workitemname;
    private String agentInfo;
    private String cid;

    /**
     * Gson uses this no-argument constructor when it creates the object, so fields missing from
     * the JSON keep their defaults.
     */
    public ProcessBean() {
    }

    public String getSysName() {
        return this.sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getAgentInfo() {
        return this.agentInfo;
    }

    public void setAgentInfo(String agentInfo) {
        this.agentInfo = agentInfo;
    }

    public String getProcInstDescription() {
        return this.procInstDescription;
    }

    public void setProcInstDescription(String procInstDescription) {
        this.procInstDescription = procInstDescription;
    }

    public String getAppurl() {
        return this.appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCsid() {
        return this.csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getCid() {
        return this.cid;
    }

    public String getApplyNo() {
        return this.applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getApplerid() {
        return this.applerid;
    }

    public void setApplerid(String applerid) {
        this.applerid = applerid;
    }

    public String getProcessType() {
        return this.processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getAppdate() {
        return this.appdate;
    }

    public void setAppdate(String appdate) {
        this.appdate = appdate;
    }

    public String getProcesschname() {
        return this.processchname;
    }

    public void setProcesschname(String processchname) {
        this.processchname = processchname;
    }

    public String getWorkitemname() {
        return this.workitemname;
    }

    public void setWorkitemname(String workitemname) {
        this.workitemname = workitemname;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list also change this
     * bean.
     */
    public List<String> getLocalStringList() {
        return this.localStringList;
    }

    public void setLocalStringList(List<String> localStringList) {
        this.localStringList = localStringList;
    }

    public List<AppCustomResult> getAppCustomResult() {
        return this.appCustomResult;
    }

    public void setAppCustomResult(List<AppCustomResult> appCustomResult) {
        this.appCustomResult = appCustomResult;
    }

    /**
     * Uses a get prefix for the boolean; Gson ignores accessors and works on the field
     * selectStatus directly.
     */
    public boolean getSelectStatus() {
        return this.selectStatus;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

    public String getActivityInstId() {
        return this.activityInstId;
    }

    public void setActivityInstId(String activityInstId) {
        this.activityInstId = activityInstId;
    }

    public String getActivityDefId() {
        return this.activityDefId;
    }

    public void setActivityDefId(String activityDefId) {
        this.activityDefId = activityDefId;
    }

    public String getActivityInstName() {
        return this.activityInstName;
    }

    public void setActivityInstName(String activityInstName) {
        this.activityInstName = activityInstName;
    }

    public String getAppler() {
        return this.appler;
    }

    public void setAppler(String appler) {
        this.appler = appler;
    }

    public String getCondition() {
        return this.condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Returns appdate when createtime is null or empty, since TextUtils.isEmpty checks both. With
     * createtime null and appdate "A1" this returns "A1", and with createtime "C1" it returns "C1"
     * whatever appdate holds. The result can still be null when both are missing.
     */
    public String getCreatetime() {
        return TextUtils.isEmpty(this.createtime) ? this.appdate : this.createtime;
    }

    /**
     * Setting an empty string here does not blank out the value returned by getCreatetime; it
     * makes that getter fall back to appdate.
     */
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCurrentState() {
        return this.currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getDelegateType() {
        return this.delegateType;
    }

    public void setDelegateType(String delegateType) {
        this.delegateType = delegateType;
    }

    public String getParticipantId() {
        return this.participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getParticipantIndex() {
        return this.participantIndex;
    }

    public void setParticipantIndex(String participantIndex) {
        this.participantIndex = participantIndex;
    }

    public String getParticipantName() {
        return this.participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public String getPartiinType() {
        return this.partiinType;
    }

    public void setPartiinType(String partiinType) {
        this.partiinType = partiinType;
    }

    public String getProcessDefName() {
        return this.processDefName;
    }

    public void setProcessDefName(String processDefName) {
        this.processDefName = processDefName;
    }

    public String getProcessInstId() {
        return this.processInstId;
    }

    public void setProcessInstId(String processInstId) {
        this.processInstId = processInstId;
    }

    public String getProcessInstName() {
        return this.processInstName;
    }

    public void setProcessInstName(String processInstName) {
        this.processInstName = processInstName;
    }

    public String getWorkItemId() {
        return this.workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    /**
     * A field-name and value pair attached to a process, with an optional order number.
     */
    public static class AppCustomResult implements Serializable {
        private String fieldName;
        private String value;
        /**
         * The constructor does not set this, so it stays null until setOrderNumber runs or
         * deserialization supplies it.
         */
        private String orderNumber;

        public AppCustomResult(String fieldName, String value) {
            this.fieldName = fieldName;
            this.value = value;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getOrderNumber() {
            return this.orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
