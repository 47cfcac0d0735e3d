/*
 * Mutable holder for seven String values: six have a getter and setter pair, and C_COMPANY_DESCR
 * has only a getter.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

public class ProjectBean {
    /**
     * No setter and no constructor assign C_COMPANY_DESCR, so through this class's own methods it
     * is only read, and it returns null by default.
     */
    public String getC_COMPANY_DESCR() {
        return C_COMPANY_DESCR;
    }

    private String C_COMPANY_DESCR;

    public String getDATE1() {
        return DATE1;
    }

    /**
     * The parameter and the field share the name DATE1, so this. is needed to reach the field;
     * setDATE2 relies on the same rule.
     */
    public void setDATE1(String DATE1) {
        this.DATE1 = DATE1;
    }

    private String DATE1;

    public String getDATE2() {
        return DATE2;
    }

    public void setDATE2(String DATE2) {
        this.DATE2 = DATE2;
    }

    private String DATE2;

    public String getC_PROJECT_NAME() {
        return C_PROJECT_NAME;
    }

    public void setC_PROJECT_NAME(String c_PROJECT_NAME) {
        C_PROJECT_NAME = c_PROJECT_NAME;
    }

    private String C_PROJECT_NAME;
    public String getC_POSITION() {
        return C_POSITION;
    }

    public void setC_POSITION(String c_POSITION) {
        C_POSITION = c_POSITION;
    }

    private String C_POSITION;
    public String getC_UPDATE() {
        return C_UPDATE;
    }

    public void setC_UPDATE(String c_UPDATE) {
        C_UPDATE = c_UPDATE;
    }

    private String C_UPDATE;
    public String getC_COMMENT() {
        return C_COMMENT;
    }

    public void setC_COMMENT(String c_COMMENT) {
        C_COMMENT = c_COMMENT;
    }

    private String C_COMMENT;
}
