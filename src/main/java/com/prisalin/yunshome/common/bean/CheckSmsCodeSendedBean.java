/*
 * Plain holder for a personnel code and a phone number; serialized by field name, as Gson does by
 * default, the keys are the upper-case EMPLNUM and TELENUM.
 */
package com.prisalin.yunshome.common.bean;

public class CheckSmsCodeSendedBean {

    /**
     * 人员代码
     */
    private String EMPLNUM;

    /**
     * 电话
     */
    private String TELENUM;

    public String getEMPLNUM() {
        return EMPLNUM;
    }

    public void setEMPLNUM(String EMPLNUM) {
        this.EMPLNUM = EMPLNUM;
    }

    public String getTELENUM() {
        return TELENUM;
    }

    public void setTELENUM(String TELENUM) {
        this.TELENUM = TELENUM;
    }

}
