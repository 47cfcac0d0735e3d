/*
 * Holds the fields of one job-related application as plain strings: applicant identity, hire date,
 * department and position, a reason, a company name, an application date and an application type.
 * Each field has a plain getter and setter with no checks. All fields start null, so anything that
 * is never set stays null.
 */
package com.prisalin.yunshome.mine.bean.requestDao;

public class JobApplyRequestDao {

    private String id;
    private String emplNum;
    private String name;
    private String nidNum; // 身份证号码
    /**
     * Stored as text with no format check; it is not compared with applDate anywhere in this
     * class.
     */
    private String hireDate; //入职日期
    private String deptDesc; //所属部门
    private String positionDesc; //职务
    private String reason; //开证事由
    private String companyNmae; // 开证公司名称
    private String applDate; // 申请日期
    /**
     * This field takes the place of the amount range and time type found in IncomeApplyRequestDao;
     * the remaining fields match.
     */
    private String applType;//申请类型


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmplNum() {
        return emplNum;
    }

    public void setEmplNum(String emplNum) {
        this.emplNum = emplNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNidNum() {
        return nidNum;
    }

    public void setNidNum(String nidNum) {
        this.nidNum = nidNum;
    }

    public String getHireDate() {
        return hireDate;
    }

    public void setHireDate(String hireDate) {
        this.hireDate = hireDate;
    }

    public String getDeptDesc() {
        return deptDesc;
    }

    public void setDeptDesc(String deptDesc) {
        this.deptDesc = deptDesc;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * The getter and setter keep the field's misspelled name, so all three must be renamed
     * together.
     */
    public String getCompanyNmae() {
        return companyNmae;
    }

    public void setCompanyNmae(String companyNmae) {
        this.companyNmae = companyNmae;
    }

    public String getApplDate() {
        return applDate;
    }

    public void setApplDate(String applDate) {
        this.applDate = applDate;
    }

    public String getApplType() {
        return applType;
    }

    public void setApplType(String applType) {
        this.applType = applType;
    }
}
