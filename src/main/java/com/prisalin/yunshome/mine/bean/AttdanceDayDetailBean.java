/*
 * Carries one user's record for a single workDate: scheduled start and end, actual start and end,
 * late and early minutes, absent_day, and qj_days with its qj_type. Every value is a String, so
 * callers parse numbers and times themselves and must allow for null wherever a value was never
 * set.
 */
package com.prisalin.yunshome.mine.bean;

public class AttdanceDayDetailBean {
    private String user_id;
    private String user_name;
    /**
     * Unlike the snake_case fields around it, workDate is camelCase, and a mapper that matches by
     * field name needs the incoming key spelled exactly this way.
     */
    private String workDate;
    private String start_time;
    private String end_time;
    private String act_start_time;
    private String act_end_time;
    /**
     * late_min and early_min are Strings, so summing them means parsing first, and
     * Integer.parseInt throws on null or on text such as "5.5".
     */
    private String late_min;
    private String early_min;
    private String absent_day;
    private String qj_days;
    /**
     * qj_type has a getter but no setter, so only reflective filling such as Gson can set it.
     */
    private String qj_type;//请假类型
    public String getQj_type() {
        return qj_type;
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

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAct_start_time() {
        return act_start_time;
    }

    public void setAct_start_time(String act_start_time) {
        this.act_start_time = act_start_time;
    }

    public String getAct_end_time() {
        return act_end_time;
    }

    public void setAct_end_time(String act_end_time) {
        this.act_end_time = act_end_time;
    }

    public String getLate_min() {
        return late_min;
    }

    public void setLate_min(String late_min) {
        this.late_min = late_min;
    }

    public String getEarly_min() {
        return early_min;
    }

    public void setEarly_min(String early_min) {
        this.early_min = early_min;
    }

    public String getAbsent_day() {
        return absent_day;
    }

    public void setAbsent_day(String absent_day) {
        this.absent_day = absent_day;
    }

    public String getQj_days() {
        return qj_days;
    }

    public void setQj_days(String qj_days) {
        this.qj_days = qj_days;
    }

    @Override
    public String toString() {
        // Builds a debug string with each value in single quotes; a null field shows as 'null', so
        // an empty string and an unset value can be told apart.
        return "AttdanceDayDetailBean{" +
                "user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", workDate='" + workDate + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", act_start_time='" + act_start_time + '\'' +
                ", act_end_time='" + act_end_time + '\'' +
                ", late_min='" + late_min + '\'' +
                ", early_min='" + early_min + '\'' +
                ", absent_day='" + absent_day + '\'' +
                ", qj_days='" + qj_days + '\'' +
                '}';
    }
}
