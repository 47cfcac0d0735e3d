/*
 * Serializable model of a workflow item, identified by process instance, activity and work item
 * ids, with applicant, participant, dates, display text, routing data and two nested lists: action
 * buttons (ProcessButton) and field/value pairs (AppCustomResult). Many fields carry Gson
 * SerializedName annotations with alternates, so payloads that spell a key in camel case, in lower
 * case or under another name all fill the same field. Serialization always writes the primary
 * name. Apart from getCreatetime, which falls back to appdate, each accessor only reads or writes
 * its own field.
 */
package com.prisalin.yunshome.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProcessBean implements Serializable{

    /**
     * Gson accepts activityDefId or activitydefid here and writes activityDefId. If one JSON
     * object holds both spellings, the one that appears later overwrites the earlier.
     */
    @SerializedName(value = "activityDefId",alternate = "activitydefid")
    private String activityDefId;
    /**
     * The key written on output is the lower-case activityinstid, even though the field and
     * accessors use camel case; either spelling is accepted on input.
     */
    @SerializedName(value = "activityinstid",alternate = "activityInstId")
    private String activityInstId;
    private String applerid;
    @SerializedName(value = "activityInstName",alternate = "activityinstname")
    private String activityInstName;
    private String appler;
    private String condition;
    /**
     * Three alternates let payloads that call the date appdate, applyTime or appDate fill one
     * field, which is always written back as appdate. This value also backs getCreatetime when
     * createtime is empty.
     */
    @SerializedName(value = "appdate",alternate = {"applyTime","appDate"})
    private String appdate;
    private String createtime;
    /**
     * Only the lower-case key currentstate is read, so a payload spelling it currentState leaves
     * this field null.
     */
    @SerializedName("currentstate")
    private String currentState;
    private String delegateType;
    @SerializedName(value = "participantId",alternate = "participantid")
    private String participantId;
    @SerializedName(value = "participantIndex",alternate = "participantindex")
    private String participantIndex;
    /**
     * Like currentstate, only the lower-case participantname maps here; there is no camel-case
     * alternate.
     */
    @SerializedName("participantname")
    private String participantName;
    /**
     * Only the key partiintype maps here, with no alternate spelling.
     */
    @SerializedName("partiintype")
    private String partiinType;
    @SerializedName(value = "processdefname",alternate = "processDefName")
    private String processDefName;
    /**
     * Accepts processinstid, processInstId or processId and always serializes as processinstid.
     * Any payload using one of these names fills this single field.
     */
    @SerializedName(value = "processinstid",alternate = {"processInstId", "processId"})
    private String processInstId;
    /**
     * Accepts processinstname, processInstName or processName and serializes as processinstname,
     * so a payload's processName lands here and not in processchname or processNameView.
     */
    @SerializedName(value = "processinstname",alternate = {"processInstName", "processName"})
    private String processInstName;
    @SerializedName(value = "workitemid",alternate = "workItemId")
    private String workItemId;
    private String workitemname;
    private List<String> localStringList;
    private String processchname;
    /**
     * Filled from either appCustomResult or appCustoms; each element becomes an AppCustomResult
     * built from that element's own keys.
     */
    @SerializedName(value = "appCustomResult",alternate = "appCustoms")
    private List<AppCustomResult> appCustomResult;
    /**
     * A primitive boolean, so an item starts unselected (false) unless set. Its getter is named
     * getSelectStatus rather than isSelectStatus.
     */
    private boolean selectStatus;
    private String processType;
    private String applyNo;
    private String cid;
    private String appurl;
    /**
     * Mapped to the all-lower-case key procinstdescription.
     */
    @SerializedName("procinstdescription")
    private String procInstDescription;
    private String agentInfo;
    private String sysName;
    private String choiceType;
    private String approveParam;
    /**
     * Read from dealtInfoButtonResults, so code looking for the buttons by JSON key must use that
     * name, not processButtonList.
     */
    @SerializedName("dealtInfoButtonResults")
    private List<ProcessButton> processButtonList;
    /**
     * The JSON key is comInfo; the Java name mentionInfo appears only in code.
     */
    @SerializedName(value = "comInfo")
    private String mentionInfo;
    private String fromSys;
    /**
     * Accepts approveDate or approvedate and writes approveDate; like appdate it is raw text with
     * no parsing.
     */
    @SerializedName(value = "approveDate",alternate = "approvedate")
    private String approveDate;
    private String busInfo;
    private String applyStatus;
    private String processNameView;
    private String processIdView;
    private String serId;
    private String csid;
    public String getSerId() {
        return serId;
    }

    public void setSerId(String serId) {
        this.serId = serId;
    }

    public String getProcessNameView() {
        return processNameView;
    }

    public void setProcessNameView(String processNameView) {
        this.processNameView = processNameView;
    }

    public String getProcessIdView() {
        return processIdView;
    }

    public void setProcessIdView(String processIdView) {
        this.processIdView = processIdView;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getBusInfo() {
        return busInfo;
    }

    public void setBusInfo(String busInfo) {
        this.busInfo = busInfo;
    }

    public String getApproveDate() {
        return approveDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    public String getFromSys() {
        return fromSys;
    }

    public void setFromSys(String fromSys) {
        this.fromSys = fromSys;
    }

    public String getMentionInfo() {
        return mentionInfo;
    }

    public void setMentionInfo(String mentionInfo) {
        this.mentionInfo = mentionInfo;
    }

    public List<ProcessButton> getProcessButtonList() {
        return processButtonList;
    }

    public void setProcessButtonList(List<ProcessButton> processButtonList) {
        this.processButtonList = processButtonList;
    }

    public String getApproveParam() {
        return approveParam;
    }

    public void setApproveParam(String approveParam) {
        this.approveParam = approveParam;
    }

    public String getChoiceType() {
        return choiceType;
    }

    public void setChoiceType(String choiceType) {
        this.choiceType = choiceType;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(String agentInfo) {
        this.agentInfo = agentInfo;
    }

    public String getProcInstDescription() {
        return procInstDescription;
    }

    public void setProcInstDescription(String procInstDescription) {
        this.procInstDescription = procInstDescription;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public  void setCid(String cid){this.cid = cid;}

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getCid(){return cid;}


    public String getApplyNo() {
        return applyNo;
    }
    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getApplerid() {
        return applerid;
    }

    public void setApplerid(String applerid) {
        this.applerid = applerid;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getAppdate() {
        return appdate;
    }

    public void setAppdate(String appdate) {
        this.appdate = appdate;
    }

    public String getProcesschname() {
        return processchname;
    }

    public void setProcesschname(String processchname) {
        this.processchname = processchname;
    }

    public String getWorkitemname() {
        return workitemname;
    }

    public void setWorkitemname(String workitemname) {
        this.workitemname = workitemname;
    }

    public List<String> getLocalStringList() {
        return localStringList;
    }
    public void setLocalStringList(List<String> localStringList) {
        this.localStringList = localStringList;
    }

    public List<AppCustomResult> getAppCustomResult() {
        return appCustomResult;
    }

    public void setAppCustomResult(List<AppCustomResult> appCustomResult) {
        this.appCustomResult = appCustomResult;
    }

    public boolean getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

    public String getActivityInstId() {
        return activityInstId;
    }

    public void setActivityInstId(String activityInstId) {
        this.activityInstId = activityInstId;
    }

    public String getActivityDefId() {
        return activityDefId;
    }

    public void setActivityDefId(String activityDefId) {
        this.activityDefId = activityDefId;
    }

    public String getActivityInstName() {
        return activityInstName;
    }

    public void setActivityInstName(String activityInstName) {
        this.activityInstName = activityInstName;
    }

    public String getAppler() {
        return appler;
    }

    public void setAppler(String appler) {
        this.appler = appler;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Returns createtime unless it is null or empty, in which case it returns appdate. For
     * example, createtime "" and appdate "X" give "X", and when both are empty the result is
     * appdate's own value, null or "". Gson serializes the field rather than this getter, so the
     * written createtime stays empty even when the getter reports appdate.
     */
    public String getCreatetime() {
        return TextUtils.isEmpty(createtime) ? appdate : createtime;
    }

    /**
     * Stores the raw argument, so after setCreatetime("") the getter switches to appdate.
     */
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getDelegateType() {
        return delegateType;
    }

    public void setDelegateType(String delegateType) {
        this.delegateType = delegateType;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getParticipantIndex() {
        return participantIndex;
    }

    public void setParticipantIndex(String participantIndex) {
        this.participantIndex = participantIndex;
    }

    public String getParticipantName() {
        return participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public String getPartiinType() {
        return partiinType;
    }

    public void setPartiinType(String partiinType) {
        this.partiinType = partiinType;
    }

    public String getProcessDefName() {
        return processDefName;
    }

    public void setProcessDefName(String processDefName) {
        this.processDefName = processDefName;
    }

    public String getProcessInstId() {
        return processInstId;
    }

    public void setProcessInstId(String processInstId) {
        this.processInstId = processInstId;
    }

    public String getProcessInstName() {
        return processInstName;
    }

    public void setProcessInstName(String processInstName) {
        this.processInstName = processInstName;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    /**
     * One action button offered for the item. It holds name, colour, target URL, parameters,
     * button type and request type as strings. With no annotations, the JSON keys match the field
     * names exactly.
     */
    public static class ProcessButton implements Serializable{
        private String serId ;
        private String dealtId ;
        private String buttonName ;
        private String buttonColour ;
        private String buttonUrl ;
        private String buttonParam ;
        private String buttonType;
        private String requestType;

        public String getRequestType() {
            return requestType;
        }

        public void setRequestType(String requestType) {
            this.requestType = requestType;
        }

        public String getButtonColour() {
            return buttonColour;
        }

        public void setButtonColour(String buttonColour) {
            this.buttonColour = buttonColour;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getButtonParam() {
            return buttonParam;
        }

        public void setButtonParam(String buttonParam) {
            this.buttonParam = buttonParam;
        }

        public String getButtonType() {
            return buttonType;
        }

        public void setButtonType(String buttonType) {
            this.buttonType = buttonType;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }

        public void setButtonUrl(String buttonUrl) {
            this.buttonUrl = buttonUrl;
        }

        public String getDealtId() {
            return dealtId;
        }

        public void setDealtId(String dealtId) {
            this.dealtId = dealtId;
        }

        public String getSerId() {
            return serId;
        }

        public void setSerId(String serId) {
            this.serId = serId;
        }


    }

    /**
     * One field/value pair with an optional description and order number. The only constructor
     * takes fieldName and value and leaves desc and orderNumber null. There is no no-arg
     * constructor, so Gson creates instances without calling this one, and deserialized fields
     * come only from the JSON.
     */
    public static class AppCustomResult implements Serializable{

        private String desc;
        private String fieldName;
        /**
         * Kept as text, so comparing it as a string puts "10" before "9"; numeric ordering needs
         * parsing first.
         */
        private String orderNumber;
        private String value;

        public AppCustomResult(String fieldName, String value) {
            this.fieldName = fieldName;
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
