/*
 * Holds the fields of one income-related application as plain strings: who is applying, their hire
 * and department details, a monthly amount range, a reason, a company name, an application date
 * and a time type. Each field has a getter and a setter that store or return the value unchanged,
 * with no validation, parsing or defaulting. Every field starts null until its setter is called,
 * so the caller must fill each value it wants sent.
 */
package com.prisalin.yunshome.mine.bean.requestDao;

public class IncomeApplyRequestDao {

    private String id;
    private String emplNum;
    private String name;
    private String nidNum; // 身份证号码
    private String hireDate; //入职日期
    private String deptDesc; //所属部门
    private String positionDesc; //职务
    /**
     * Kept as text; nothing here parses it or checks it against amtLower, so an upper value below
     * the lower one is accepted.
     */
    private String amtUpper;//最高月收入
    /**
     * Also plain text with no numeric check; an empty string and null are both stored as given.
     */
    private String amtLower;//最低月收入
    private String reason; //开证事由
    private String companyNmae; // 开证公司名称
    /**
     * Any date format the caller supplies is kept, because the value is never parsed here.
     */
    private String applDate; // 申请日期
    /**
     * Only this class has this field, which JobApplyRequestDao lacks; otherwise the two share the
     * same identity and reason fields.
     */
    private String timeType;//工作时间类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The setter comes before its getter here, unlike the other pairs; the order has no effect on
     * behaviour.
     */
    public void setEmplNum(String emplNum) {
        this.emplNum = emplNum;
    }
    public String getEmplNum() {
        return emplNum;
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

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getAmtUpper() {
        return amtUpper;
    }

    public void setAmtUpper(String amtUpper) {
        this.amtUpper = amtUpper;
    }

    public String getAmtLower() {
        return amtLower;
    }

    public void setAmtLower(String amtLower) {
        this.amtLower = amtLower;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * The misspelled name is used consistently by the field, getter and setter, so renaming one
     * part alone would split them apart.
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
}
