/*
 * Holds six string figures for one attendance summary, stored and returned unchanged through plain
 * getters and setters with no parsing.
 */
package com.prisalin.yunshome.mine.bean;

/**
 * 出勤汇总
 */

public class TeamAttendaceChartBean {

    /**
     * Every field stays a string and is null until set, so callers must null-check and parse each
     * one before arithmetic or charting.
     */
    private String jb_hours;
    private String act_count;
    private String absent_count;
    private String qj_days;
    private String cc_days;
    /**
     * day_rate is held exactly as given, so its scale and format are whatever the source supplied.
     */
    private String day_rate;

    public String getJb_hours() {
        return jb_hours;
    }

    public void setJb_hours(String jb_hours) {
        this.jb_hours = jb_hours;
    }

    public String getAct_count() {
        return act_count;
    }

    public void setAct_count(String act_count) {
        this.act_count = act_count;
    }

    public String getAbsent_count() {
        return absent_count;
    }

    public void setAbsent_count(String absent_count) {
        this.absent_count = absent_count;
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

    public String getDay_rate() {
        return day_rate;
    }

    public void setDay_rate(String day_rate) {
        this.day_rate = day_rate;
    }
}
