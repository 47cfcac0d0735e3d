/*
 * Holds one user's row for a work_month. It carries org identity (org_id, org_name, org_seq),
 * empGroupName and ydSecuritylevelDesc, plus monthly figures such as sum_days, act_days, qj_days,
 * cc_days, error_days, late_earlycount, arr_rate and the wrkhour and wrkover values. It has no
 * Gson annotations, so a reflective mapper matches keys to these field names exactly, mixing
 * snake_case and camelCase. Unlike the other attendance beans here, it does not implement
 * Serializable.
 */
package com.prisalin.yunshome.mine.bean;

public class AttendanceSearchBean {

    private String user_id;
    private String user_name;
    private String org_id;
    private String org_name;
    private String org_seq;
    private String work_month;
    private String empGroupName;
    private String ydSecuritylevelDesc;
    /**
     * serial_id is typed Object, so Gson with default settings fills it with whatever JSON type
     * arrives: a number becomes a Double (2 turns into 2.0), text becomes a String, an object
     * becomes a LinkedTreeMap, and JSON null stays null. Callers must check the type before
     * casting.
     */
    private Object serial_id;
    private String sum_days;
    private String act_days;
    /**
     * tx_days shares the Object typing of serial_id rather than being a String like its sibling
     * day counts, so string methods need a cast or toString first.
     */
    private Object tx_days;
    private String qj_days;
    private String cc_days;
    private String error_days;
    private String late_earlycount;
    private String arr_rate;
    private String avg_wrkhour;
    private String sum_wrkover;
    private String avg_wrkover;

    /**
     * Returns the stored Object as is; printing a numeric value gives Double formatting, for
     * example "3.0" rather than "3".
     */
    public Object getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(Object serial_id) {
        this.serial_id = serial_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_seq() {
        return org_seq;
    }

    public void setOrg_seq(String org_seq) {
        this.org_seq = org_seq;
    }

    public String getWork_month() {
        return work_month;
    }

    public void setWork_month(String work_month) {
        this.work_month = work_month;
    }

    public String getEmpGroupName() {
        return empGroupName;
    }

    public void setEmpGroupName(String empGroupName) {
        this.empGroupName = empGroupName;
    }

    /**
     * ydSecuritylevelDesc is matched by its exact mixed-case spelling, so a key with any other
     * capitalisation leaves it null.
     */
    public String getYdSecuritylevelDesc() {
        return ydSecuritylevelDesc;
    }

    public void setYdSecuritylevelDesc(String ydSecuritylevelDesc) {
        this.ydSecuritylevelDesc = ydSecuritylevelDesc;
    }


    public String getSum_days() {
        return sum_days;
    }

    public void setSum_days(String sum_days) {
        this.sum_days = sum_days;
    }

    public String getAct_days() {
        return act_days;
    }

    public void setAct_days(String act_days) {
        this.act_days = act_days;
    }

    public Object getTx_days() {
        return tx_days;
    }

    public void setTx_days(Object tx_days) {
        this.tx_days = tx_days;
    }

    public String getQj_days() {
        return qj_days;
    }

    public void setQj_days(String qj_days) {
        this.qj_days = qj_days;
    }

    public String getCc_days() {
        return cc_days;
    }

    public void setCc_days(String cc_days) {
        this.cc_days = cc_days;
    }

    public String getError_days() {
        return error_days;
    }

    public void setError_days(String error_days) {
        this.error_days = error_days;
    }

    public String getLate_earlycount() {
        return late_earlycount;
    }

    public void setLate_earlycount(String late_earlycount) {
        this.late_earlycount = late_earlycount;
    }

    public String getArr_rate() {
        return arr_rate;
    }

    public void setArr_rate(String arr_rate) {
        this.arr_rate = arr_rate;
    }

    public String getAvg_wrkhour() {
        return avg_wrkhour;
    }

    public void setAvg_wrkhour(String avg_wrkhour) {
        this.avg_wrkhour = avg_wrkhour;
    }

    public String getSum_wrkover() {
        return sum_wrkover;
    }

    public void setSum_wrkover(String sum_wrkover) {
        this.sum_wrkover = sum_wrkover;
    }

    public String getAvg_wrkover() {
        return avg_wrkover;
    }

    public void setAvg_wrkover(String avg_wrkover) {
        this.avg_wrkover = avg_wrkover;
    }


}
