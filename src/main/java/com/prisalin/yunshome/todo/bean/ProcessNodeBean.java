/*
 * Describes one approval node: activity definition name, approval date, approver, user id,
 * condition, activity instance id, the differDate and signPath values, and whether the node is
 * clickable. Gson maps the JSON keys "activitydefname" and "approvedate" to the camel-case fields
 * through @SerializedName, while the others bind under their field names.
 */
package com.prisalin.yunshome.todo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description：审批节点信息
 */
public class ProcessNodeBean implements Serializable {

    /**
     * Starts false. Whether or not Gson runs this initializer when building the object, the value
     * stays false, the boolean default, unless the JSON has a clickable key.
     */
    private boolean clickable = false;

    @SerializedName("activitydefname")
    private String activityDefName;

    @SerializedName("approvedate")
    private String approveDate;

    /**
     * approver and approvever are separate fields with their own accessors; setting one leaves the
     * other alone.
     */
    private String approver;

    private String approvever;

    private String condition;

    private String userid;

    private String activityinstid;

    /**
     * Kept as text, so no date arithmetic happens here; the value is whatever was supplied.
     */
    private String differDate;

    private String signPath;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDifferDate() {
        return differDate;
    }

    public void setDifferDate(String differDate) {
        this.differDate = differDate;
    }

    public String getSignPath() {
        return signPath;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }

    public String getActivityinstid() {
        return activityinstid;
    }

    public void setActivityinstid(String activityinstid) {
        this.activityinstid = activityinstid;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public String getApprovever() {
        return approvever;
    }

    public void setApprovever(String approvever) {
        this.approvever = approvever;
    }

    public String getActivityDefName() {
        return activityDefName;
    }

    public void setActivityDefName(String activityDefName) {
        this.activityDefName = activityDefName;
    }

    public String getApproveDate() {
        return approveDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
