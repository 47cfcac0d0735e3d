/*
 * A serializable holder for four text values, fillData and three Pct values, each with a plain
 * getter and setter, so values are stored exactly as given and stay null until set.
 */
package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;

public class WHWFillDataBean implements Serializable {

    private String fillData;
    /**
     * Stored as text, so no numeric range or format is enforced when it is set.
     */
    private String fillPct;
    private String notFillPct;
    private String notStartPct;

    public String getFillData() {
        return fillData;
    }

    public void setFillData(String fillData) {
        this.fillData = fillData;
    }

    public String getFillPct() {
        return fillPct;
    }

    public void setFillPct(String fillPct) {
        this.fillPct = fillPct;
    }

    public String getNotFillPct() {
        return notFillPct;
    }

    public void setNotFillPct(String notFillPct) {
        this.notFillPct = notFillPct;
    }

    public String getNotStartPct() {
        return notStartPct;
    }

    public void setNotStartPct(String notStartPct) {
        this.notStartPct = notStartPct;
    }
}
