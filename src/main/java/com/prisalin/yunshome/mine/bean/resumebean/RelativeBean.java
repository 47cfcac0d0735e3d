/*
 * Mutable holder for seven String values, each behind a getter and setter, with Java's implicit
 * no-argument constructor leaving all of them null at first.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

public class RelativeBean {
    public String getC_RELATED_NAME() {
        return C_RELATED_NAME;
    }

    /**
     * Each setter overwrites its field unconditionally, accepting null or empty text, and no
     * setter touches any other field, so the values can be filled in any order.
     */
    public void setC_RELATED_NAME(String c_RELATED_NAME) {
        C_RELATED_NAME = c_RELATED_NAME;
    }

    private String C_RELATED_NAME;
    /**
     * The accessors follow the field spelling C_RELATIONGSHIP exactly, so code calling them must
     * use that same spelling.
     */
    public String getC_RELATIONGSHIP() {
        return C_RELATIONGSHIP;
    }

    public void setC_RELATIONGSHIP(String c_RELATIONGSHIP) {
        C_RELATIONGSHIP = c_RELATIONGSHIP;
    }

    private String C_RELATIONGSHIP;
    public String getC_RELATED_PHONE() {
        return C_RELATED_PHONE;
    }

    public void setC_RELATED_PHONE(String c_RELATED_PHONE) {
        C_RELATED_PHONE = c_RELATED_PHONE;
    }

    private String C_RELATED_PHONE;
    public String getC_RELATED_ADDR() {
        return C_RELATED_ADDR;
    }

    public void setC_RELATED_ADDR(String c_RELATED_ADDR) {
        C_RELATED_ADDR = c_RELATED_ADDR;
    }

    private String C_RELATED_ADDR;
    public String getC_IS_EMPLID() {
        return C_IS_EMPLID;
    }

    public void setC_IS_EMPLID(String c_IS_EMPLID) {
        C_IS_EMPLID = c_IS_EMPLID;
    }

    private String C_IS_EMPLID;
    public String getC_RELATED_ID() {
        return C_RELATED_ID;
    }

    public void setC_RELATED_ID(String c_RELATED_ID) {
        C_RELATED_ID = c_RELATED_ID;
    }

    private String C_RELATED_ID;
    public String getC_RELATED_COMPANY() {
        return C_RELATED_COMPANY;
    }

    public void setC_RELATED_COMPANY(String c_RELATED_COMPANY) {
        C_RELATED_COMPANY = c_RELATED_COMPANY;
    }

    private String C_RELATED_COMPANY;
}
