/*
 * Collects fifteen string fields for one process step. They cover ids and names for the process
 * and its definition, an activity id, a handle id, name, contents and type, a time, an agent id,
 * the appler id and name, approval and process types, and notes. Every field is a plain String
 * with a getter and a setter and no validation, so ids, types and times keep whatever format the
 * caller supplies. Nothing is set by default; any field left unset stays null.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class ProcessSubmitBean implements Serializable {
    private String processId;
    private String processName;
    private String processDefName;
    /**
     * Spelled activitId in both the field and its accessors. Renaming the field changes its
     * serialized form, and renaming the accessors changes the bean property name, so the two
     * should change together.
     */
    private String activitId;
    private String handleId;
    private String handleName;
    private String handleContents;
    /**
     * handleType, approvalType and processType are free strings; no set of allowed values is
     * enforced in this class.
     */
    private String handleType;
    /**
     * processTime is a String rather than a date type, so no parsing, format check or time zone
     * handling happens here.
     */
    private String processTime;
    private String agentId;
    /**
     * applerId and applerName use this spelling in both the field and the accessor names.
     */
    private String applerId;
    private String applerName;
    private String approvalType;
    private String processType;
    private String processNotes;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessDefName() {
        return processDefName;
    }

    public void setProcessDefName(String processDefName) {
        this.processDefName = processDefName;
    }

    public String getActivitId() {
        return activitId;
    }

    public void setActivitId(String activitId) {
        this.activitId = activitId;
    }

    public String getHandleId() {
        return handleId;
    }

    public void setHandleId(String handleId) {
        this.handleId = handleId;
    }

    public String getHandleName() {
        return handleName;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public String getHandleContents() {
        return handleContents;
    }

    public void setHandleContents(String handleContents) {
        this.handleContents = handleContents;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getApplerId() {
        return applerId;
    }

    public void setApplerId(String applerId) {
        this.applerId = applerId;
    }

    public String getApplerName() {
        return applerName;
    }

    public void setApplerName(String applerName) {
        this.applerName = applerName;
    }

    public String getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(String approvalType) {
        this.approvalType = approvalType;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getProcessNotes() {
        return processNotes;
    }

    public void setProcessNotes(String processNotes) {
        this.processNotes = processNotes;
    }
}
