/*
 * Holds fourteen string fields for one team summary, passed around through plain accessors with no
 * conversion or defaulting.
 */
package com.prisalin.yunshome.mine.bean;

public class TeamTalkBean {

    /**
     * Several fields come in Num/Per pairs, such as badNum with badPer and perfectNum with
     * perfectPer. Each field is stored independently, so nothing here keeps a pair consistent or
     * makes the Per values add up to any total.
     */
    private String badNum;
    private String unfinishPer;
    private String midPer;
    private String iratio;
    private String midNum;
    private String unfinishNum;
    /**
     * years has a getter but no setter, so through this class it can only be read. It stays null
     * unless the field is written directly.
     */
    private String years;
    private String inum;
    private String jaccount;
    private String perfectPer;
    private String badPer;
    private String wnum;
    /**
     * thisMonth is held as text in whatever format the source sends; nothing here parses it.
     */
    private String thisMonth;
    private String perfectNum;

    public String getYears() {
        return years;
    }

    public String getBadNum() {
        return badNum;
    }

    public void setBadNum(String badNum) {
        this.badNum = badNum;
    }

    public String getUnfinishPer() {
        return unfinishPer;
    }

    public void setUnfinishPer(String unfinishPer) {
        this.unfinishPer = unfinishPer;
    }

    public String getMidPer() {
        return midPer;
    }

    public void setMidPer(String midPer) {
        this.midPer = midPer;
    }

    public String getIratio() {
        return iratio;
    }

    public void setIratio(String iratio) {
        this.iratio = iratio;
    }

    public String getMidNum() {
        return midNum;
    }

    public void setMidNum(String midNum) {
        this.midNum = midNum;
    }

    public String getUnfinishNum() {
        return unfinishNum;
    }

    public void setUnfinishNum(String unfinishNum) {
        this.unfinishNum = unfinishNum;
    }

    public String getInum() {
        return inum;
    }

    public void setInum(String inum) {
        this.inum = inum;
    }

    public String getJaccount() {
        return jaccount;
    }

    public void setJaccount(String jaccount) {
        this.jaccount = jaccount;
    }

    public String getPerfectPer() {
        return perfectPer;
    }

    public void setPerfectPer(String perfectPer) {
        this.perfectPer = perfectPer;
    }

    public String getBadPer() {
        return badPer;
    }

    public void setBadPer(String badPer) {
        this.badPer = badPer;
    }

    public String getWnum() {
        return wnum;
    }

    public void setWnum(String wnum) {
        this.wnum = wnum;
    }

    public String getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(String thisMonth) {
        this.thisMonth = thisMonth;
    }

    public String getPerfectNum() {
        return perfectNum;
    }

    public void setPerfectNum(String perfectNum) {
        this.perfectNum = perfectNum;
    }
}
