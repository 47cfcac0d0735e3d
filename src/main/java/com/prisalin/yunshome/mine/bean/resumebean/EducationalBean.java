/*
 * Holds one education record as six string fields, covering start and end dates, school, level,
 * subject and study form, each with a plain getter and setter. Nothing is checked or parsed: dates
 * stay as text, so neither their order nor their format is enforced, and every field starts null
 * until its setter is called.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

public class EducationalBean {
    private String C_EDCT_IN_DT;//教育经历开始时间
    /**
     * Not compared with C_EDCT_IN_DT; an end before the start is stored unchanged.
     */
    private String C_EDCT_OUT_DT;//教育经历结束时间
    private String C_EDCT_SCHL;//学校
    private String C_EDCT_BAKG;//学历
    private String C_EDCT_PRFN;//专业
    private String C_EDCT_LRNG_STYLE;//学习形式


    public String getC_EDCT_IN_DT() {
        return C_EDCT_IN_DT;
    }

    public void setC_EDCT_IN_DT(String c_EDCT_IN_DT) {
        // Field and parameter differ only in the case of the first letter, so the field is
        // assigned without "this."; the same holds for every setter in this class.
        C_EDCT_IN_DT = c_EDCT_IN_DT;
    }

    public String getC_EDCT_OUT_DT() {
        return C_EDCT_OUT_DT;
    }

    public void setC_EDCT_OUT_DT(String c_EDCT_OUT_DT) {
        C_EDCT_OUT_DT = c_EDCT_OUT_DT;
    }

    public String getC_EDCT_SCHL() {
        return C_EDCT_SCHL;
    }

    public void setC_EDCT_SCHL(String c_EDCT_SCHL) {
        C_EDCT_SCHL = c_EDCT_SCHL;
    }

    public String getC_EDCT_BAKG() {
        return C_EDCT_BAKG;
    }

    public void setC_EDCT_BAKG(String c_EDCT_BAKG) {
        C_EDCT_BAKG = c_EDCT_BAKG;
    }

    public String getC_EDCT_PRFN() {
        return C_EDCT_PRFN;
    }

    public void setC_EDCT_PRFN(String c_EDCT_PRFN) {
        C_EDCT_PRFN = c_EDCT_PRFN;
    }

    public String getC_EDCT_LRNG_STYLE() {
        return C_EDCT_LRNG_STYLE;
    }

    public void setC_EDCT_LRNG_STYLE(String c_EDCT_LRNG_STYLE) {
        // Replaces only this field; the other five keep their earlier values.
        C_EDCT_LRNG_STYLE = c_EDCT_LRNG_STYLE;
    }
}
