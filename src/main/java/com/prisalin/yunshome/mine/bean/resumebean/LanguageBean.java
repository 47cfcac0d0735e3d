/*
 * Mutable holder for seven String values, each read and written through its own getter and setter
 * pair, with no validation, conversion or rules across fields.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

/**
 * No constructor is declared, so Java supplies a public no-argument one and every field starts as
 * null until its setter runs.
 */
public class LanguageBean {

    public String getC_LANG_SORT() {
        return C_LANG_SORT;
    }

    /**
     * Setter parameters start with a lowercase c while the fields start with an uppercase C, so
     * the bare assignment reaches the field without needing this.
     */
    public void setC_LANG_SORT(String c_LANG_SORT) {
        C_LANG_SORT = c_LANG_SORT;
    }

    /**
     * Fields are declared after their accessors; Java resolves field names across the whole class
     * body, so this placement has no effect.
     */
    private String C_LANG_SORT;
    public String getC_LANG_PFCY() {
        return C_LANG_PFCY;
    }

    public void setC_LANG_PFCY(String c_LANG_PFCY) {
        C_LANG_PFCY = c_LANG_PFCY;
    }

    private String C_LANG_PFCY;
    public String getC_LANG_CERT_LEVEL() {
        return C_LANG_CERT_LEVEL;
    }

    public void setC_LANG_CERT_LEVEL(String c_LANG_CERT_LEVEL) {
        C_LANG_CERT_LEVEL = c_LANG_CERT_LEVEL;
    }

    private String C_LANG_CERT_LEVEL;
    public String getC_LANG_CERT_DATE() {
        return C_LANG_CERT_DATE;
    }

    public void setC_LANG_CERT_DATE(String c_LANG_CERT_DATE) {
        C_LANG_CERT_DATE = c_LANG_CERT_DATE;
    }

    private String C_LANG_CERT_DATE;
    public String getC_LANG_CERT_NAME() {
        return C_LANG_CERT_NAME;
    }

    public void setC_LANG_CERT_NAME(String c_LANG_CERT_NAME) {
        C_LANG_CERT_NAME = c_LANG_CERT_NAME;
    }

    private String C_LANG_CERT_NAME;
    public String getC_LANG_CERT_NUM() {
        return C_LANG_CERT_NUM;
    }

    public void setC_LANG_CERT_NUM(String c_LANG_CERT_NUM) {
        C_LANG_CERT_NUM = c_LANG_CERT_NUM;
    }

    private String C_LANG_CERT_NUM;
    public String getC_LANG_CERT_ORG() {
        return C_LANG_CERT_ORG;
    }

    public void setC_LANG_CERT_ORG(String c_LANG_CERT_ORG) {
        C_LANG_CERT_ORG = c_LANG_CERT_ORG;
    }

    private String C_LANG_CERT_ORG;
}
