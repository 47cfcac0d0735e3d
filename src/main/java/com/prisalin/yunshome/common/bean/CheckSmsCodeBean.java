/*
 * Plain holder for a personnel code and a verification code; serialized by field name, as Gson
 * does by default, the keys are the upper-case EMPLNUM and AUTHCODE.
 */
package com.prisalin.yunshome.common.bean;

public class CheckSmsCodeBean {

    /**
     * 人员代码
     */
    private String EMPLNUM;

    /**
     * 验证码
     */
    private String AUTHCODE;

    public String getEMPLNUM() {
        return EMPLNUM;
    }

    public void setEMPLNUM(String EMPLNUM) {
        this.EMPLNUM = EMPLNUM;
    }

    public String getAUTHCODE() {
        return AUTHCODE;
    }

    public void setAUTHCODE(String AUTHCODE) {
        this.AUTHCODE = AUTHCODE;
    }

}
