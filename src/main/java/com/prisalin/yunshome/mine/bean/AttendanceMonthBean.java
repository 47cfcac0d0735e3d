/*
 * Holds month-level attendance totals (jb_hours, absent_day, qj_days and cc_days), each mapped by
 * Gson @SerializedName to a camelCase String field and kept Serializable.
 */
package com.prisalin.yunshome.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttendanceMonthBean implements Serializable{

    @SerializedName("jb_hours")
    private String jbHours;
    /**
     * The field is absentCount but the key is absent_day, so a search for either name alone misses
     * the other; the annotation is what keeps them linked.
     */
    @SerializedName("absent_day")
    private String absentCount;
    @SerializedName("qj_days")
    private String qjDays;
    @SerializedName("cc_days")
    private String ccDays;

    public String getJbHours() {
        return jbHours;
    }

    public void setJbHours(String jbHours) {
        this.jbHours = jbHours;
    }

    public String getAbsentCount() {
        return absentCount;
    }

    public void setAbsentCount(String absentCount) {
        this.absentCount = absentCount;
    }

    public String getQjDays() {
        return qjDays;
    }

    public void setQjDays(String qjDays) {
        this.qjDays = qjDays;
    }

    public String getCcDays() {
        return ccDays;
    }

    public void setCcDays(String ccDays) {
        this.ccDays = ccDays;
    }
}
