/*
 * Holds the header of a process view as seven Strings: a condition, an application date, an
 * applicant's name and id, a unit, and the APPLYONAME and APPLYPNAME values. Each getter returns
 * its field as stored and each setter replaces it, so nothing formats the date or checks that name
 * and id belong together.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

/**
 * Description：首部信息
 */
public class ProcessHeadBean implements Serializable {
    private String CONDITION;

    private String APPDATE;

    private String APPLYONAME;

    private String APPLYUSERNAME;

    private String APPLYPNAME;

    private String APPLYUSERID;

    private String APPLYUNIT;

    public String getCONDITION() {
        return CONDITION;
    }

    public void setCONDITION(String CONDITION) {
        this.CONDITION = CONDITION;
    }

    /**
     * APPDATE is text, so its format is whatever the setter received.
     */
    public String getAPPDATE() {
        return APPDATE;
    }

    public void setAPPDATE(String APPDATE) {
        this.APPDATE = APPDATE;
    }

    public String getAPPLYONAME() {
        return APPLYONAME;
    }

    public void setAPPLYONAME(String APPLYONAME) {
        this.APPLYONAME = APPLYONAME;
    }

    public String getAPPLYUSERNAME() {
        return APPLYUSERNAME;
    }

    public void setAPPLYUSERNAME(String APPLYUSERNAME) {
        this.APPLYUSERNAME = APPLYUSERNAME;
    }

    public String getAPPLYPNAME() {
        return APPLYPNAME;
    }

    public void setAPPLYPNAME(String APPLYPNAME) {
        this.APPLYPNAME = APPLYPNAME;
    }

    /**
     * APPLYUSERID and APPLYUSERNAME are set separately; nothing keeps them matching.
     */
    public String getAPPLYUSERID() {
        return APPLYUSERID;
    }

    public void setAPPLYUSERID(String APPLYUSERID) {
        this.APPLYUSERID = APPLYUSERID;
    }

    public String getAPPLYUNIT() {
        return APPLYUNIT;
    }

    public void setAPPLYUNIT(String APPLYUNIT) {
        this.APPLYUNIT = APPLYUNIT;
    }
}
