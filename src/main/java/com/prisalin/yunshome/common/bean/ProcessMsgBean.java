/*
 * Holds the fields of one process notification as plain strings with read-only access. The class
 * has getters only and no setter or constructor that takes values, so every field stays null
 * unless something outside these methods fills it. It is Serializable, so a whole instance can
 * pass through Java serialization.
 */
package com.prisalin.yunshome.common.bean;

import java.io.Serializable;

/**
 * A process notification (push payload or message row): where it leads in the process.
 */
public class ProcessMsgBean implements Serializable {

    /**
     * Ids are held as Strings, not numbers, so nothing is parsed here and a missing id reads as
     * null rather than 0.
     */
    private String empId;
    private String processType;
    private String processDefName;
    private String processInstName;
    private String processInstId;
    private String activityDefId;
    private String activityInstId;
    private String activityInstName;
    private String workItemId;
    private String condition;
    private String tzType;
    private String jumpH5Url;

    public String getEmpId() {
        return empId;
    }

    public String getProcessType() {
        return processType;
    }

    public String getProcessDefName() {
        return processDefName;
    }

    public String getProcessInstName() {
        return processInstName;
    }

    public String getProcessInstId() {
        return processInstId;
    }

    public String getActivityDefId() {
        return activityDefId;
    }

    public String getActivityInstId() {
        return activityInstId;
    }

    public String getActivityInstName() {
        return activityInstName;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public String getCondition() {
        return condition;
    }

    public String getTzType() {
        return tzType;
    }

    public String getJumpH5Url() {
        return jumpH5Url;
    }

}
