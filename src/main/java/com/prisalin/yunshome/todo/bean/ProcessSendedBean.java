/*
 * Holds one process record as plain String fields with getters and setters and no logic. Because
 * it implements Serializable and no field is transient, the whole record can be passed through
 * Java serialization, for example as a Serializable extra, with every value carried along.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class ProcessSendedBean implements Serializable {
    /**
     * Every field is a String, including the date and the ids. Nothing is parsed or validated
     * here, and a field that is never set stays null, so its getter returns null.
     */
    private String appdate;
    private String applerid;
    private String workitemname;
    private String processdefname;
    private String processchname;//流程名称
    private String appler;

    /**
     * condition and the ids below are opaque strings to this class. Nothing ties processinstid to
     * activityinstid or activitydefid, so keeping them consistent is up to whoever fills the bean.
     */
    private String condition;
    private String activitydefid;
    private String activityinstname;
    private String processinstid;
    private String activityinstid;

    public String getActivitydefid() {
        return activitydefid;
    }

    public void setActivitydefid(String activitydefid) {
        this.activitydefid = activitydefid;
    }

    public String getActivityinstid() {
        return activityinstid;
    }

    public void setActivityinstid(String activityinstid) {
        this.activityinstid = activityinstid;
    }

    public String getActivityinstname() {
        return activityinstname;
    }

    public void setActivityinstname(String activityinstname) {
        this.activityinstname = activityinstname;
    }

    public String getAppdate() {
        return appdate;
    }

    public void setAppdate(String appdate) {
        this.appdate = appdate;
    }

    public String getAppler() {
        return appler;
    }

    public void setAppler(String appler) {
        this.appler = appler;
    }

    public String getApplerid() {
        return applerid;
    }

    public void setApplerid(String applerid) {
        this.applerid = applerid;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getProcesschname() {
        return processchname;
    }

    public void setProcesschname(String processchname) {
        this.processchname = processchname;
    }

    public String getProcessdefname() {
        return processdefname;
    }

    public void setProcessdefname(String processdefname) {
        this.processdefname = processdefname;
    }

    public String getProcessinstid() {
        return processinstid;
    }

    public void setProcessinstid(String processinstid) {
        this.processinstid = processinstid;
    }

    public String getWorkitemname() {
        return workitemname;
    }

    public void setWorkitemname(String workitemname) {
        this.workitemname = workitemname;
    }
}
