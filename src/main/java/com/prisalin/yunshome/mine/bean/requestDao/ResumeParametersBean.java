/*
 * Holds three string parameters for one request, each with a getter and setter that store the
 * value unchanged and start as null.
 */
package com.prisalin.yunshome.mine.bean.requestDao;

public class ResumeParametersBean {
    /**
     * This field and c_Empl_Num_I are independent, so setting one never changes the other.
     */
    private String c_Empl_Num;
    private String EMPL_RCD;
    /**
     * Set separately from c_Empl_Num; if a request needs both, the caller has to fill each one.
     */
    private String  c_Empl_Num_I;

    public String getC_Empl_Num() {
        return c_Empl_Num;
    }

    public void setC_Empl_Num(String c_Empl_Num) {
        this.c_Empl_Num = c_Empl_Num;
    }

    public String getEMPL_RCD() {
        return EMPL_RCD;
    }

    public void setEMPL_RCD(String EMPL_RCD) {
        this.EMPL_RCD = EMPL_RCD;
    }

    public String getC_Empl_Num_I() {
        return c_Empl_Num_I;
    }

    public void setC_Empl_Num_I(String c_Empl_Num_I) {
        this.c_Empl_Num_I = c_Empl_Num_I;
    }
}
