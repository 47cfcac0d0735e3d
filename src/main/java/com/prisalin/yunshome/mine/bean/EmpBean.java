package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;

/**
 * An employee of the contacts list. The field names are the JSON keys.
 */
public class EmpBean implements Serializable {
    private String empId;
    private String empName;
    private String posiName;
    private String orgFullName;
    private String empMobileNo;

    public String getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    public String getPosiName() {
        return posiName;
    }

    /** The org path from the top, "/"-separated. */
    public String getOrgFullName() {
        return orgFullName;
    }

    public String getEmpMobileNo() {
        return empMobileNo;
    }
}
