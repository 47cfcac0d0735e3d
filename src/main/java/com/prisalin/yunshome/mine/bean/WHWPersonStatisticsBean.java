/*
 * A serializable record for one person's entry: job number, real name, fill date, a filled flag,
 * work hours and a time. All of them are text except the flag, and the accessors store and return
 * them unchanged.
 */
package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;

public class WHWPersonStatisticsBean implements Serializable {

    private String jobNumber;
    private String realName;
    private String fillDate;
    /**
     * A primitive boolean, so it reads false when never set rather than null.
     */
    private boolean isFill;
    private String workHours;
    private String getTime;

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getFillDate() {
        return fillDate;
    }

    public void setFillDate(String fillDate) {
        this.fillDate = fillDate;
    }

    /**
     * The getter is named isIsFill and paired with setIsFill, so bean-style tools derive the
     * property name "isFill" from these accessors, which matches the field name.
     */
    public boolean isIsFill() {
        return isFill;
    }

    public void setIsFill(boolean isFill) {
        this.isFill = isFill;
    }

    public String getWorkHours() {
        return workHours;
    }

    public void setWorkHours(String workHours) {
        this.workHours = workHours;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }
}
