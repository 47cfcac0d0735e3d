/*
 * Mutable holder for nine String values with one getter and setter each; no constructor is
 * declared, so Java's implicit no-argument constructor leaves all of them null until set.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

public class PreviousBean {
    public String getC_START_DATE() {
        return C_START_DATE;
    }

    /**
     * Every value, including the two whose names end in DATE, is stored as given with no parsing,
     * trimming or null check, so any ordering or format rule must be enforced by the code that
     * fills it.
     */
    public void setC_START_DATE(String c_START_DATE) {
        C_START_DATE = c_START_DATE;
    }

    private String C_START_DATE;
    public String getC_END_DATE() {
        return C_END_DATE;
    }

    public void setC_END_DATE(String c_END_DATE) {
        C_END_DATE = c_END_DATE;
    }

    private String C_END_DATE;
    public String getC_IS_SAME_TMT() {
        return C_IS_SAME_TMT;
    }

    public void setC_IS_SAME_TMT(String c_IS_SAME_TMT) {
        C_IS_SAME_TMT = c_IS_SAME_TMT;
    }

    private String C_IS_SAME_TMT;
    public String getC_EXPRESS_AGE() {
        return C_EXPRESS_AGE;
    }

    public void setC_EXPRESS_AGE(String c_EXPRESS_AGE) {
        C_EXPRESS_AGE = c_EXPRESS_AGE;
    }

    private String C_EXPRESS_AGE;
    public String getC_PRE_COMPANY() {
        return C_PRE_COMPANY;
    }

    public void setC_PRE_COMPANY(String c_PRE_COMPANY) {
        C_PRE_COMPANY = c_PRE_COMPANY;
    }

    private String C_PRE_COMPANY;
    public String getC_PRE_WORK_ADDR() {
        return C_PRE_WORK_ADDR;
    }

    public void setC_PRE_WORK_ADDR(String c_PRE_WORK_ADDR) {
        C_PRE_WORK_ADDR = c_PRE_WORK_ADDR;
    }

    private String C_PRE_WORK_ADDR;
    public String getC_PRE_DEPARTMENT() {
        return C_PRE_DEPARTMENT;
    }

    public void setC_PRE_DEPARTMENT(String c_PRE_DEPARTMENT) {
        C_PRE_DEPARTMENT = c_PRE_DEPARTMENT;
    }

    private String C_PRE_DEPARTMENT;
    public String getC_PRE_POSITION() {
        return C_PRE_POSITION;
    }

    public void setC_PRE_POSITION(String c_PRE_POSITION) {
        C_PRE_POSITION = c_PRE_POSITION;
    }

    private String C_PRE_POSITION;
    /**
     * The getter and setter use the field's name as spelled, C_LEAVE_RESON, so renaming either
     * changes the public accessor names that callers bind to.
     */
    public String getC_LEAVE_RESON() {
        return C_LEAVE_RESON;
    }

    public void setC_LEAVE_RESON(String c_LEAVE_RESON) {
        C_LEAVE_RESON = c_LEAVE_RESON;
    }

    private String C_LEAVE_RESON;
}
