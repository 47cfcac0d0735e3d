/*
 * Holds one set of per-person values, most as strings, two as Double and one as boolean, each
 * reached through a getter and setter that repeat the field name exactly, including upper case and
 * underscores. It is Serializable, has only the implicit constructor, and does no arithmetic or
 * checking, so counts and dates come back in whatever form they were set.
 */
package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;

public class ExternalInfoBean implements Serializable {

    /**
     * Day counts are stored as strings; any sum or comparison needs parsing, and a null or
     * non-numeric value makes Integer.parseInt or Double.parseDouble throw.
     */
    private String ADV_DAYS;
    private String CREATE_TIME;
    private String EMPID;
    private String HAVE_DAYS;
    /**
     * Four parallel string slots with identical accessors; nothing in this class relates one to
     * another.
     */
    private String JB1;
    private String JB2;
    private String JB3;
    private String JB4;
    private String NO_DAYS;
    private String ORGFULLNAME;
    private String ORG_TYPE;
    /**
     * These two are boxed Double, so they start as null; unboxing an unset one, as in double d =
     * getREMAINTX(), throws NullPointerException.
     */
    private Double REMAINSUPTX;
    private Double REMAINTX;
    private String SHOULD_DAYS;
    private String SUPTX;
    private String SYS_SOURCE;
    /**
     * SYS_UPDATE, UPDATE_TIME and CREATE_TIME are text like the rest; no date type or format is
     * enforced.
     */
    private String SYS_UPDATE;
    private String TIAOXIU;
    private String UPDATE_TIME;
    /**
     * From here on the names switch to lower case, and the accessors follow them, e.g. getEmpname
     * and getUserid.
     */
    private String empname;
    private String indate;
    private String syjq;
    private String totaldays;
    private String userid;
    private String yxjq;

    /**
     * A primitive, so it reads false until setFqstatus(true) is called, and unlike the Double
     * fields it can never be null.
     */
    private boolean fqstatus;  //是否有审批流程

    public String getHAVE_DAYS() {
        return HAVE_DAYS;
    }

    public void setHAVE_DAYS(String HAVE_DAYS) {
        this.HAVE_DAYS = HAVE_DAYS;
    }

    public String getSYS_SOURCE() {
        return SYS_SOURCE;
    }

    public void setSYS_SOURCE(String SYS_SOURCE) {
        this.SYS_SOURCE = SYS_SOURCE;
    }

    public String getORG_TYPE() {
        return ORG_TYPE;
    }

    public void setORG_TYPE(String ORG_TYPE) {
        this.ORG_TYPE = ORG_TYPE;
    }

    public String getSYS_UPDATE() {
        return SYS_UPDATE;
    }

    public void setSYS_UPDATE(String SYS_UPDATE) {
        this.SYS_UPDATE = SYS_UPDATE;
    }

    public String getNO_DAYS() {
        return NO_DAYS;
    }

    public void setNO_DAYS(String NO_DAYS) {
        this.NO_DAYS = NO_DAYS;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setUPDATE_TIME(String UPDATE_TIME) {
        this.UPDATE_TIME = UPDATE_TIME;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getADV_DAYS() {
        return ADV_DAYS;
    }

    public void setADV_DAYS(String ADV_DAYS) {
        this.ADV_DAYS = ADV_DAYS;
    }

    public String getSHOULD_DAYS() {
        return SHOULD_DAYS;
    }

    public void setSHOULD_DAYS(String SHOULD_DAYS) {
        this.SHOULD_DAYS = SHOULD_DAYS;
    }

    public boolean isFqstatus() {
        return fqstatus;
    }

    public void setFqstatus(boolean fqstatus) {
        this.fqstatus = fqstatus;
    }

    public String getEMPID() {
        return EMPID;
    }

    public void setEMPID(String EMPID) {
        this.EMPID = EMPID;
    }

    public String getORGFULLNAME() {
        return ORGFULLNAME;
    }

    public void setORGFULLNAME(String ORGFULLNAME) {
        this.ORGFULLNAME = ORGFULLNAME;
    }

    public String getTIAOXIU() {
        return TIAOXIU;
    }

    public void setTIAOXIU(String TIAOXIU) {
        this.TIAOXIU = TIAOXIU;
    }

    public String getJB1() {
        return JB1;
    }

    public void setJB1(String JB1) {
        this.JB1 = JB1;
    }

    /**
     * May return null, so callers unboxing the result must check it first.
     */
    public Double getREMAINTX() {
        return REMAINTX;
    }

    public void setREMAINTX(Double REMAINTX) {
        this.REMAINTX = REMAINTX;
    }

    public String getJB3() {
        return JB3;
    }

    public void setJB3(String JB3) {
        this.JB3 = JB3;
    }

    public String getJB2() {
        return JB2;
    }

    public void setJB2(String JB2) {
        this.JB2 = JB2;
    }

    public String getSUPTX() {
        return SUPTX;
    }

    public void setSUPTX(String SUPTX) {
        this.SUPTX = SUPTX;
    }

    public String getJB4() {
        return JB4;
    }

    public void setJB4(String JB4) {
        this.JB4 = JB4;
    }

    /**
     * Like getREMAINTX, returns null when never set.
     */
    public Double getREMAINSUPTX() {
        return REMAINSUPTX;
    }

    public void setREMAINSUPTX(Double REMAINSUPTX) {
        this.REMAINSUPTX = REMAINSUPTX;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getSyjq() {
        return syjq;
    }

    public void setSyjq(String syjq) {
        this.syjq = syjq;
    }

    public String getTotaldays() {
        return totaldays;
    }

    public void setTotaldays(String totaldays) {
        this.totaldays = totaldays;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getYxjq() {
        return yxjq;
    }

    public void setYxjq(String yxjq) {
        this.yxjq = yxjq;
    }
}
