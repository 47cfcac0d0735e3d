/*
 * Holds nine string fields: a work item id, a process instance id, a user id and name, applyNo,
 * signDesc, an activity definition id and instance name, and signPath. Each field is set through
 * its own setter with no checks, so unset fields stay null.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class RequestProcessAgreeBean implements Serializable {
    /**
     * workItemID and processInstID end in a capital ID, while activityDefId ends in Id. The
     * accessor names follow each field's casing, so callers must match the exact spelling.
     */
    private String workItemID;
    private String processInstID;
    private String userId;
    private String userName;
    private String applyNo;
    private String signDesc;
    private String activityDefId;
    private String activityInstName;
    /**
     * signPath is a plain String; nothing here checks that it names an existing file or location.
     */
    private String signPath;

    public String getWorkItemID() {
        return workItemID;
    }

    public void setWorkItemID(String workItemID) {
        this.workItemID = workItemID;
    }

    public String getProcessInstID() {
        return processInstID;
    }

    public void setProcessInstID(String processInstID) {
        this.processInstID = processInstID;
    }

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

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getSignDesc() {
        return signDesc;
    }

    public void setSignDesc(String signDesc) {
        this.signDesc = signDesc;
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

    public String getSignPath() {
        return signPath;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }
}
