/*
 * Carries the target of a deep link into the app: the user, a jump type and the process names.
 * Each field has a getter and setter pair with no checks, and the class is Serializable so an
 * instance can travel whole.
 */
package com.prisalin.yunshome.common.bean;

import java.io.Serializable;

/**
 * What a deep link into the app names: the process to open and for whom.
 */
public class SchemeDataBean implements Serializable {

    private String userId;
    /**
     * jumpType is a primitive int, so an instance never set reads 0, while the String fields read
     * null.
     */
    private int jumpType;
    private String processType;
    private String processDefName;
    private String processInstName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getProcessDefName() {
        return processDefName;
    }

    public void setProcessDefName(String processDefName) {
        this.processDefName = processDefName;
    }

    public String getProcessInstName() {
        return processInstName;
    }

    public void setProcessInstName(String processInstName) {
        this.processInstName = processInstName;
    }

}
