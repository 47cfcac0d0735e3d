/*
 * Holds one person's result as fourteen string fields with getters and setters and only the
 * implicit constructor, so every field is null until set; it is Serializable, and it neither
 * parses nor checks any value.
 */
package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;

public class MyPerformanceBean implements Serializable {

    /**
     * gradelevel : 等级一
     * gradeid : 01
     * deptsort : 1
     * beforemonth : 06
     * thismonth : 7
     * belong : 是否属于自己
     * oneyear : 8
     * twoyear : 3
     * petimesname : 3
     * emppostname : 职位名称
     * gname : 合格
     * jxadvice : 建议
     * khprcode : 404
     */
    private String deptsort;
    /**
     * Month values are text: the sample above mixes a padded "06" with an unpadded "7", so string
     * equality between months depends on padding, and numeric order needs parsing.
     */
    private String beforemonth;
    private String thismonth;
    /**
     * oneyear and twoyear are likewise strings; nothing here derives them from the month fields.
     */
    private String oneyear;
    private String twoyear;
    private String petimesname;
    private String emppostname;
    private String gname;
    /**
     * belong is a string, not a boolean, so a yes/no check must compare its text.
     */
    private String belong;
    private String jxadvice;
    private String khprcode;
    /**
     * resulttypeid is the only field absent from the sample list above.
     */
    private String resulttypeid;
    /**
     * gradelevel and gradeid are set separately; nothing ties one to the other.
     */
    private String gradelevel;
    /**
     * Kept as text so a leading zero survives: "01" stays "01", while Integer.parseInt would give
     * 1.
     */
    private String gradeid;

    public String getGradelevel() {
        return gradelevel;
    }

    public void setGradelevel(String gradelevel) {
        this.gradelevel = gradelevel;
    }

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public String getDeptsort() {
        return deptsort;
    }

    public void setDeptsort(String deptsort) {
        this.deptsort = deptsort;
    }

    public String getBeforemonth() {
        return beforemonth;
    }

    public void setBeforemonth(String beforemonth) {
        this.beforemonth = beforemonth;
    }

    public String getThismonth() {
        return thismonth;
    }

    public void setThismonth(String thismonth) {
        this.thismonth = thismonth;
    }

    public String getOneyear() {
        return oneyear;
    }

    public void setOneyear(String oneyear) {
        this.oneyear = oneyear;
    }

    public String getTwoyear() {
        return twoyear;
    }

    public void setTwoyear(String twoyear) {
        this.twoyear = twoyear;
    }

    public String getPetimesname() {
        return petimesname;
    }

    public void setPetimesname(String petimesname) {
        this.petimesname = petimesname;
    }

    public String getEmppostname() {
        return emppostname;
    }

    public void setEmppostname(String emppostname) {
        this.emppostname = emppostname;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getJxadvice() {
        return jxadvice;
    }

    public void setJxadvice(String jxadvice) {
        this.jxadvice = jxadvice;
    }

    public String getKhprcode() {
        return khprcode;
    }

    public void setKhprcode(String khprcode) {
        this.khprcode = khprcode;
    }

    public String getResulttypeid() {
        return resulttypeid;
    }

    public void setResulttypeid(String resulttypeid) {
        this.resulttypeid = resulttypeid;
    }
}
