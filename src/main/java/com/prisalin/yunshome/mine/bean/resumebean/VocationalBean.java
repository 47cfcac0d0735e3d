/*
 * Mutable holder for five String values, four of which are set through the constructor; all five
 * can be read and replaced through getters and setters.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

public class VocationalBean {
    /**
     * The constructor takes no value for C_CERT_TYPE, so that field stays null until
     * setC_CERT_TYPE is called; there is no no-argument constructor.
     */
    public VocationalBean(String c_VQ_NAME, String c_CERT_GRADE, String c_LANG_CERT_NUM, String c_LANG_CERT_DATE) {
        C_VQ_NAME = c_VQ_NAME;
        C_CERT_GRADE = c_CERT_GRADE;
        C_LANG_CERT_NUM = c_LANG_CERT_NUM;
        C_LANG_CERT_DATE = c_LANG_CERT_DATE;
    }

    private String C_VQ_NAME;

    public String getC_VQ_NAME() {
        return C_VQ_NAME;
    }

    public void setC_VQ_NAME(String c_VQ_NAME) {
        C_VQ_NAME = c_VQ_NAME;
    }

    public String getC_CERT_TYPE() {
        return C_CERT_TYPE;
    }

    public void setC_CERT_TYPE(String c_CERT_TYPE) {
        C_CERT_TYPE = c_CERT_TYPE;
    }

    public String getC_CERT_GRADE() {
        return C_CERT_GRADE;
    }

    public void setC_CERT_GRADE(String c_CERT_GRADE) {
        C_CERT_GRADE = c_CERT_GRADE;
    }

    public String getC_LANG_CERT_NUM() {
        return C_LANG_CERT_NUM;
    }

    public void setC_LANG_CERT_NUM(String c_LANG_CERT_NUM) {
        C_LANG_CERT_NUM = c_LANG_CERT_NUM;
    }

    public String getC_LANG_CERT_DATE() {
        return C_LANG_CERT_DATE;
    }

    public void setC_LANG_CERT_DATE(String c_LANG_CERT_DATE) {
        C_LANG_CERT_DATE = c_LANG_CERT_DATE;
    }

    /**
     * Fields declared after the methods that use them are still in scope there, since a Java
     * field's scope covers the whole class body.
     */
    private String C_CERT_TYPE;

    private String C_CERT_GRADE;

    private String C_LANG_CERT_NUM;

    private String C_LANG_CERT_DATE;
}
