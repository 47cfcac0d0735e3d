/*
 * Holds one employee's leave and balance record as flat fields, whose meanings the field comment
 * lists. Each field has a plain getter and setter with no conversion. Every day count, balance and
 * date is therefore carried as the String it was set with, and any sum or comparison needs parsing
 * first. fqstatus is the only field that is not a String.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class ExternalInfoBean implements Serializable {


    /**
     * HAVE_DAYS : 已休年假
     * SYS_SOURCE : 数据来自（1.属于考勤推送，2.公司手动录入）
     * ORG_TYPE : 组织类型
     * SYS_UPDATE : 是否允许考勤系统更新
     * NO_DAYS : 未休年假
     * UPDATE_TIME : 修改日期
     * CREATE_TIME : 创建日期
     * ADV_DAYS : 预支年假
     * SHOULD_DAYS : 应该休年假
     * fqstatus : 是否需要支付假费用
     * EMPID : HR员工编号
     * TIAOXIU : 已调休天数
     * JB1 : 剩余一级病假
     * REMAINTX : 剩余调休
     * JB3 : 剩余三级病假
     * JB2 : 剩余二级病假
     * SUPTX : 加班调休上限
     * JB4 : 剩余四级病假
     * REMAINSUPTX : 剩余加班调休
     * empname : 员工姓名
     * indate : 入职时间
     * orgfullname : 组织路径描述
     * syjq : 剩余假期
     * totaldays : 年假总数
     * userid : OA用户编号
     * yxjq : 预休假期
     */

    private String HAVE_DAYS;
    /**
     * SYS_SOURCE is a String, so the sources 1 and 2 named in the field comment must be matched as
     * text, as in "1".equals(getSYS_SOURCE()). Using == would compare references instead.
     */
    private String SYS_SOURCE;
    private String ORG_TYPE;
    /**
     * Held as a String even though it answers a yes/no question. Null, empty and any unexpected
     * text all reach the caller unchanged.
     */
    private String SYS_UPDATE;
    private String NO_DAYS;
    private String UPDATE_TIME;
    private String CREATE_TIME;
    /**
     * ADV_DAYS, NO_DAYS and HAVE_DAYS are stored separately, and nothing in this class derives one
     * from another. A caller that needs them to agree must check that itself.
     */
    private String ADV_DAYS;
    private String SHOULD_DAYS;
    /**
     * Primitive boolean, so an unset value reads as false, and a record with no such value cannot
     * be told apart from one that says false. Its getter is isFqstatus, the JavaBeans form for
     * booleans.
     */
    private boolean fqstatus;
    private String EMPID;
    private String TIAOXIU;
    /**
     * JB1 to JB4 are four independent String fields declared in the order JB1, JB3, JB2, JB4. This
     * order has no effect on access.
     */
    private String JB1;
    private String REMAINTX;
    private String JB3;
    private String JB2;
    private String SUPTX;
    private String JB4;
    private String REMAINSUPTX;
    /**
     * Lower-case names start here. The accessors capitalise only the first letter, so empname is
     * read with getEmpname.
     */
    private String empname;
    private String indate;
    private String orgfullname;
    /**
     * syjq, yxjq and totaldays are separate String fields, so any total built from them has to
     * parse each one first.
     */
    private String syjq;
    private String totaldays;
    private String userid;
    private String yxjq;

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

    public String getREMAINTX() {
        return REMAINTX;
    }

    public void setREMAINTX(String REMAINTX) {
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

    public String getREMAINSUPTX() {
        return REMAINSUPTX;
    }

    public void setREMAINSUPTX(String REMAINSUPTX) {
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

    public String getOrgfullname() {
        return orgfullname;
    }

    public void setOrgfullname(String orgfullname) {
        this.orgfullname = orgfullname;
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
