/*
 * Holds three strings, two scores and a year, set through setters after the implicit constructor;
 * unlike OrganizationPerformanceBean, which has the same fields, it is Serializable and has no
 * argument constructor.
 */
package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;

public class OrgPerformanceBean implements Serializable {
    private String gscorePre;
    private String gscoreSelf;
    private String years;

    public String getGscorePre() {
        return gscorePre;
    }

    public void setGscorePre(String gscorePre) {
        this.gscorePre = gscorePre;
    }

    public String getGscoreSelf() {
        return gscoreSelf;
    }

    public void setGscoreSelf(String gscoreSelf) {
        this.gscoreSelf = gscoreSelf;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
