/*
 * Holds two scores and a year as strings; not Serializable, unlike OrgPerformanceBean with the
 * same fields.
 */
package com.prisalin.yunshome.mine.bean;

/**
 * 组织考核
 */
public class OrganizationPerformanceBean {

    /**
     * gscore_pre : 4
     * gscore_self : 0
     *  "years":2018
     */
    private String gscorePre;
    private String gscoreSelf;
    private String years;

    /**
     * Sets only the two scores, so years stays null until setYears runs; with no no-argument
     * constructor, both scores must be given.
     */
    public OrganizationPerformanceBean(String gscorePre, String gscoreSelf) {
        this.gscorePre = gscorePre;
        this.gscoreSelf = gscoreSelf;
    }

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
