/*
 * Holds six strings for one year's counts, a ratio and a text field, all set through setters after
 * the implicit constructor; it is Serializable.
 */
package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;

public class OrgPerformanceTalkBean implements Serializable {

    /**
     *             "years":2015,//年度
     *             "inum":5,//谈话情况第四处分或者其他处分
     *             "jaccount":红牌警告
     *             "wnum":7,//谈话情况黄牌警告
     *              “knum”: 4,//谈话情况严重警告
     *              "iratio": 25//谈话比率
     */
    private String inum;
    /**
     * The sample shows iratio as a number, but it is stored as text and not computed from the
     * counts here, so changing a count does not update it.
     */
    private String iratio;
    private String jaccount;
    /**
     * wnum and knum, like inum, are strings and need parsing before any sum.
     */
    private  String wnum;
    private String knum;
    private String years;

    public String getIratio() {
        return iratio;
    }

    public void setIratio(String iratio) {
        this.iratio = iratio;
    }

    public String getJaccount() {
        return jaccount;
    }

    public void setJaccount(String jaccount) {
        this.jaccount = jaccount;
    }

    public String getWnum() {
        return wnum;
    }

    public void setWnum(String wnum) {
        this.wnum = wnum;
    }

    public String getKnum() {
        return knum;
    }

    public void setKnum(String knum) {
        this.knum = knum;
    }

    public String getInum() {
        return inum;
    }

    public void setInum(String inum) {
        this.inum = inum;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
