/*
 * Mutable holder for four String values, supplied all at once through the only constructor and
 * replaceable one by one through setters.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

public class ResumeCertificateBean {

    /**
     * The NATIONAL_ID_TYPE and NATIONAL_ID parameters match their field names exactly, so this. is
     * required; the two date parameters differ from their fields only by a lowercase c, so bare
     * assignment works. With no no-argument constructor, new ResumeCertificateBean() does not
     * compile.
     */
    public ResumeCertificateBean(String NATIONAL_ID_TYPE, String NATIONAL_ID, String c_NID_BDATE, String c_NID_EDATE) {
        this.NATIONAL_ID_TYPE = NATIONAL_ID_TYPE;
        this.NATIONAL_ID = NATIONAL_ID;
        C_NID_BDATE = c_NID_BDATE;
        C_NID_EDATE = c_NID_EDATE;
    }

    public String getNATIONAL_ID_TYPE() {
        return NATIONAL_ID_TYPE;
    }

    public void setNATIONAL_ID_TYPE(String NATIONAL_ID_TYPE) {
        this.NATIONAL_ID_TYPE = NATIONAL_ID_TYPE;
    }

    private String NATIONAL_ID_TYPE;
    public String getNATIONAL_ID() {
        return NATIONAL_ID;
    }

    public void setNATIONAL_ID(String NATIONAL_ID) {
        this.NATIONAL_ID = NATIONAL_ID;
    }

    private String NATIONAL_ID;
    public String getC_NID_BDATE() {
        return C_NID_BDATE;
    }

    public void setC_NID_BDATE(String c_NID_BDATE) {
        C_NID_BDATE = c_NID_BDATE;
    }

    private String C_NID_BDATE;
    public String getC_NID_EDATE() {
        return C_NID_EDATE;
    }

    public void setC_NID_EDATE(String c_NID_EDATE) {
        C_NID_EDATE = c_NID_EDATE;
    }

    private String C_NID_EDATE;

}
