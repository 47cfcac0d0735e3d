/*
 * Holds one calendar day: a workDate and seven String flags for the att, early, late, absent, cc,
 * qj and tx states. The field names double as the keys any reflective mapper uses.
 */
package com.prisalin.yunshome.mine.bean;

public class CalendarDetailBean {

    private String workDate;
    /**
     * The flags are independent fields, so one day may have several set at once, and the class
     * enforces no rule linking them. Being Strings, they must be compared with equals, never with
     * ==.
     */
    private String att_flag;
    private String early_flag;
    private String late_flag;
    private String absent_flag;
    private String cc_flag;
    private String qj_flag;
    private String tx_flag;

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getAtt_flag() {
        return att_flag;
    }

    public void setAtt_flag(String att_flag) {
        this.att_flag = att_flag;
    }

    public String getEarly_flag() {
        return early_flag;
    }

    public void setEarly_flag(String early_flag) {
        this.early_flag = early_flag;
    }

    public String getLate_flag() {
        return late_flag;
    }

    public void setLate_flag(String late_flag) {
        this.late_flag = late_flag;
    }

    public String getAbsent_flag() {
        return absent_flag;
    }

    public void setAbsent_flag(String absent_flag) {
        this.absent_flag = absent_flag;
    }

    public String getCc_flag() {
        return cc_flag;
    }

    public void setCc_flag(String cc_flag) {
        this.cc_flag = cc_flag;
    }

    public String getQj_flag() {
        return qj_flag;
    }

    public void setQj_flag(String qj_flag) {
        this.qj_flag = qj_flag;
    }

    public String getTx_flag() {
        return tx_flag;
    }

    public void setTx_flag(String tx_flag) {
        this.tx_flag = tx_flag;
    }
}
