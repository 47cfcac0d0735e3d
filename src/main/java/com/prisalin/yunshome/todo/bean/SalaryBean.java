/*
 * Serializable holder for three String values, XINDENG, XINJI and TOTAL, each with its own
 * accessor. TOTAL is stored as given and never computed from the other two, so nothing here keeps
 * them consistent.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class SalaryBean implements Serializable {

    private String XINDENG;
    private String XINJI;
    private String TOTAL;

    public String getXINDENG() {
        return XINDENG;
    }

    public void setXINDENG(String XINDENG) {
        this.XINDENG = XINDENG;
    }

    public String getXINJI() {
        return XINJI;
    }

    public void setXINJI(String XINJI) {
        this.XINJI = XINJI;
    }

    public String getTOTAL() {
        return TOTAL;
    }

    public void setTOTAL(String TOTAL) {
        this.TOTAL = TOTAL;
    }
}
