/*
 * Holds a single act_days value as a String, read and replaced through its getter and setter.
 */
package com.prisalin.yunshome.mine.bean;

public class ActDaysBean {

    private String act_days;

    public String getAct_days() {
        return act_days;
    }

    public void setAct_days(String act_days) {
        this.act_days = act_days;
    }
}
