package com.prisalin.yunshome.login.bean;

import java.io.Serializable;

/**
 * One account bound to a phone number, as the phone logins list them (listinfo) for the user to
 * choose from.
 */
public class AccountBean implements Serializable {

    private String empId;
    private String empName;
    private String orgFullname;
    private String empMobileno;

    public String getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    public String getOrgFullname() {
        return orgFullname;
    }

    public String getEmpMobileno() {
        return empMobileno;
    }
}
