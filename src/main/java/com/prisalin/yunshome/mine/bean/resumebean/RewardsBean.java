/*
 * Mutable holder for six String values with a getter and setter each and no declared constructor,
 * so all fields begin null.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

public class RewardsBean {
    public String getC_EFFDT() {
        return C_EFFDT;
    }

    public void setC_EFFDT(String c_EFFDT) {
        C_EFFDT = c_EFFDT;
    }

    private String C_EFFDT;
    public String getC_JC_TYPE() {
        return C_JC_TYPE;
    }

    public void setC_JC_TYPE(String c_JC_TYPE) {
        C_JC_TYPE = c_JC_TYPE;
    }

    private String C_JC_TYPE;
    public String getAMT() {
        return AMT;
    }

    /**
     * AMT is a String, so no arithmetic, rounding or numeric check happens here; the parameter
     * shares the field's name, so this. is needed for the assignment.
     */
    public void setAMT(String AMT) {
        this.AMT = AMT;
    }

    private String AMT;
    public String getC_APPROVAL_ID() {
        return C_APPROVAL_ID;
    }

    public void setC_APPROVAL_ID(String c_APPROVAL_ID) {
        C_APPROVAL_ID = c_APPROVAL_ID;
    }

    private String C_APPROVAL_ID;
    public String getC_COMMENT() {
        return C_COMMENT;
    }

    public void setC_COMMENT(String c_COMMENT) {
        C_COMMENT = c_COMMENT;
    }

    private String C_COMMENT;
    /**
     * C_COMMENT and C_COMMENT1 are separate fields with separate accessors, so setting one leaves
     * the other unchanged.
     */
    public String getC_COMMENT1() {
        return C_COMMENT1;
    }

    public void setC_COMMENT1(String c_COMMENT1) {
        C_COMMENT1 = c_COMMENT1;
    }

    private String C_COMMENT1;
}
