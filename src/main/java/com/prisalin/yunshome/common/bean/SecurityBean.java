package com.prisalin.yunshome.common.bean;

/**
 * The security block of a request to the HR system: the code of the system the data belongs to
 * (SELF for the employee's own data).
 */
public class SecurityBean {

    private String sysCode;

    public SecurityBean() {
    }

    public SecurityBean(String sysCode) {
        this.sysCode = sysCode;
    }
}
