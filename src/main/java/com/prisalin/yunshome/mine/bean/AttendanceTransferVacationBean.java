package com.prisalin.yunshome.mine.bean;

/**
 * One employee's remaining days off in lieu. The field names are the JSON keys.
 */
public class AttendanceTransferVacationBean {
    private String empId;
    private String empName;
    private String orgName;
    private String remaintx;

    public String getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRemaintx() {
        return remaintx;
    }
}
