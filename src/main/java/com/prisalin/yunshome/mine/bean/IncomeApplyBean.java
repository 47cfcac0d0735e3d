package com.prisalin.yunshome.mine.bean;

/**
 * The data of an income certificate: the employee, the job, the salary, and the URL of the issued
 * certificate. The field names are the JSON keys.
 */
public class IncomeApplyBean {
    private String name;
    private String nidNum;
    private String companyDesc;
    private String deptName;
    private String positionDesc;
    private String hirDate;
    private String mothYear;
    private String applyDate;
    private String salary;
    private String url;

    public String getName() {
        return name;
    }

    public String getNidNum() {
        return nidNum;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public String getHirDate() {
        return hirDate;
    }

    public String getMothYear() {
        return mothYear;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getSalary() {
        return salary;
    }

    public String getUrl() {
        return url;
    }
}
