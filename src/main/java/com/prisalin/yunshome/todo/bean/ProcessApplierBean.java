/*
 * Carries one process application's data as Strings: applicant, owner, organisation and status,
 * plus audit fields, a tenant id, a security level, a cost centre and up to three department
 * levels with their leaders. Every accessor reads or writes one field directly. No value is
 * parsed, validated or derived from another, so whoever fills the bean must keep related pairs,
 * such as an id and its name, consistent. The class is Serializable, and its only non-String field
 * holds the empty nested ParamBean.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

/**
 * Description：流程申请人信息
 */
public class ProcessApplierBean implements Serializable {

    
    /**
     * 创建者
     */
    private String createBy;
    
    /**
     * 创建时间
     */
    private String createTime;
    
    /**
     * 更新者
     */
    private String updateBy;
    
    /**
     * 更新时间
     */
    private String updateTime;
    
    /**
     * 备注
     */
    private String remark;

    /**
     * Department name as free text; it is independent of departmentid, and neither setter updates
     * the other.
     */
    private String department;

    /**
     * Id of an activity instance, kept separately from processinstid; nothing here links the two.
     */
    private String activityInstId;

    /**
     * Search text carried along with the record; this class only stores it.
     */
    private String searchValue;

    
    /**
     * 所有者员工名称
     */
    private String fillman;
    /**
     * 所有者员工id
     */
    private String fillmanid;
    
    /**
     * 申请分类
     */
    private String appcate;
    /**
     * 申请岗位
     */
    private String apppost;
    /**
     * 申请pid
     */
    private String applypid;
    /**
     * 申请科室部门id
     */
    private String departmentid;
    /**
     * 申请所属单位名称
     */
    private String applyunit;
    /**
     * 申请所属单位id
     */
    private String applyunitid;
    /**
     * 状态(0在途1完成-1删除2保存3驳回)
     */
    private String applystatus;
    /**
     * 删除标记 0、未删除 -1、删除
     */
    private String ifdeleted;
    /**
     * 预留字段
     */
    private String expand1;
    /**
     * 预留字段
     */
    private String expand2;
    /**
     * 预留字段
     */
    private String expand3;
    /**
     * 申请日期
     */
    private String appdate;
    /**
     * 创建时间
     */
    private String createdate;
    /**
     * 流程申请编号
     */
    private String applyno;
    /**
     * 流程实例id
     */
    private String processinstid;
    /**
     * 流程定义名称
     */
    private String processdefname;
    /**
     * 申请人员工名称
     */
    private String appler;
    /**
     * 申请人员工id
     */
    private String applerid;
    
    /**
     * 申请人手机号
     */
    private String phoneNumber;
    
    /**
     * 租户id
     */
    private String tenantId;
    
    
    /**
     * Stays null until setParams is called, since no constructor or initializer creates it.
     */
    private ParamBean params;
    
    /**
     * Declares no members, so a ParamBean instance carries no values of its own; implementing
     * Serializable lets a non-null params field be written along with the outer bean under Java
     * serialization.
     */
    public static class ParamBean implements Serializable {
        
    }

    /**
     * 安全等级
     */
    private String ydSecurityLevel;

    /**
     * 安全等级名称
     */
    private String ydSecurityLevelName;

    /**
     * 成本中心id
     */
    private String zkostl;

    /**
     * 成本中心名称
     */
    private String zkostlName;


    /**
     * 一级部门
     */
    private String firstDept;

    /**
     * 一级部门领导
     */
    private String firstDeptLeader;

    /**
     * 二级部门
     */
    private String secondDept;

    /**
     * 二级部门领导
     */
    private String secondDeptLeader;

    /**
     * 三级部门
     */
    private String thirdDept;

    /**
     * 三级部门领导
     */
    private String thirdDeptLeader;

    public String getActivityInstId() {
        return activityInstId;
    }

    public void setActivityInstId(String activityInstId) {
        this.activityInstId = activityInstId;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * createTime and createdate are two separate fields with no sync between them; a value set on
     * one is not visible through the other.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ParamBean getParams() {
        return params;
    }

    /**
     * Accepts null, which clears the nested object.
     */
    public void setParams(ParamBean params) {
        this.params = params;
    }
    
    public String getApplyno() {
        return applyno;
    }
    
    public void setApplyno(String applyno) {
        this.applyno = applyno;
    }
    
    public String getProcessinstid() {
        return processinstid;
    }
    
    public void setProcessinstid(String processinstid) {
        this.processinstid = processinstid;
    }
    
    public String getProcessdefname() {
        return processdefname;
    }
    
    public void setProcessdefname(String processdefname) {
        this.processdefname = processdefname;
    }
    
    public String getAppler() {
        return appler;
    }
    
    public void setAppler(String appler) {
        this.appler = appler;
    }
    
    /**
     * applerid identifies the applicant while fillmanid identifies the owner; the bean never
     * copies one into the other.
     */
    public String getApplerid() {
        return applerid;
    }
    
    public void setApplerid(String applerid) {
        this.applerid = applerid;
    }
    
    public String getFillman() {
        return fillman;
    }
    
    public void setFillman(String fillman) {
        this.fillman = fillman;
    }
    
    public String getFillmanid() {
        return fillmanid;
    }
    
    public void setFillmanid(String fillmanid) {
        this.fillmanid = fillmanid;
    }
    
    public String getAppcate() {
        return appcate;
    }
    
    public void setAppcate(String appcate) {
        this.appcate = appcate;
    }
    
    public String getApppost() {
        return apppost;
    }
    
    public void setApppost(String apppost) {
        this.apppost = apppost;
    }
    
    public String getApplypid() {
        return applypid;
    }
    
    public void setApplypid(String applypid) {
        this.applypid = applypid;
    }
    
    public String getDepartment() {
        return department;
    }
    
    public void setDepartment(String department) {
        this.department = department;
    }
    
    public String getDepartmentid() {
        return departmentid;
    }
    
    public void setDepartmentid(String departmentid) {
        this.departmentid = departmentid;
    }
    
    public String getApplyunit() {
        return applyunit;
    }
    
    public void setApplyunit(String applyunit) {
        this.applyunit = applyunit;
    }
    
    public String getApplyunitid() {
        return applyunitid;
    }
    
    public void setApplyunitid(String applyunitid) {
        this.applyunitid = applyunitid;
    }
    
    /**
     * Status codes are held as text, so a caller must compare against strings such as "-1", not
     * the int -1; an unset status reads as null.
     */
    public String getApplystatus() {
        return applystatus;
    }
    
    public void setApplystatus(String applystatus) {
        this.applystatus = applystatus;
    }
    
    /**
     * The deleted flag is text as well, and nothing here keeps it in step with applystatus, though
     * both carry a deleted value.
     */
    public String getIfdeleted() {
        return ifdeleted;
    }
    
    public void setIfdeleted(String ifdeleted) {
        this.ifdeleted = ifdeleted;
    }
    
    /**
     * The three expand fields are general-purpose slots with no meaning attached in this class.
     */
    public String getExpand1() {
        return expand1;
    }
    
    public void setExpand1(String expand1) {
        this.expand1 = expand1;
    }
    
    public String getExpand2() {
        return expand2;
    }
    
    public void setExpand2(String expand2) {
        this.expand2 = expand2;
    }
    
    public String getExpand3() {
        return expand3;
    }
    
    public void setExpand3(String expand3) {
        this.expand3 = expand3;
    }
    
    /**
     * appdate is a String, so its date format is whatever the setter received; nothing parses or
     * sorts it.
     */
    public String getAppdate() {
        return appdate;
    }
    
    public void setAppdate(String appdate) {
        this.appdate = appdate;
    }
    
    public String getCreatedate() {
        return createdate;
    }
    
    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
    
    /**
     * Tenant id is stored like any other field; no accessor filters or checks it.
     */
    public String getTenantId() {
        return tenantId;
    }
    
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
    
    /**
     * Phone number is held as an unformatted String; no digits or length are checked.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }
    
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The security level and its display name are set separately, so changing the level needs both
     * setters called to keep them matching.
     */
    public String getYdSecurityLevel() {
        return ydSecurityLevel;
    }

    public void setYdSecurityLevel(String ydSecurityLevel) {
        this.ydSecurityLevel = ydSecurityLevel;
    }

    public String getYdSecurityLevelName() {
        return ydSecurityLevelName;
    }

    public void setYdSecurityLevelName(String ydSecurityLevelName) {
        this.ydSecurityLevelName = ydSecurityLevelName;
    }

    /**
     * Cost centre id and name follow the same rule: two independent fields, set one at a time.
     */
    public String getZkostl() {
        return zkostl;
    }

    public void setZkostl(String zkostl) {
        this.zkostl = zkostl;
    }

    public String getZkostlName() {
        return zkostlName;
    }

    public void setZkostlName(String zkostlName) {
        this.zkostlName = zkostlName;
    }

    /**
     * Each of the three department levels pairs a department with a leader; all six values are
     * independent Strings and each is null until its setter runs.
     */
    public String getFirstDept() {
        return firstDept;
    }

    public void setFirstDept(String firstDept) {
        this.firstDept = firstDept;
    }

    public String getFirstDeptLeader() {
        return firstDeptLeader;
    }

    public void setFirstDeptLeader(String firstDeptLeader) {
        this.firstDeptLeader = firstDeptLeader;
    }

    public String getSecondDept() {
        return secondDept;
    }

    public void setSecondDept(String secondDept) {
        this.secondDept = secondDept;
    }

    public String getSecondDeptLeader() {
        return secondDeptLeader;
    }

    public void setSecondDeptLeader(String secondDeptLeader) {
        this.secondDeptLeader = secondDeptLeader;
    }

    public String getThirdDept() {
        return thirdDept;
    }

    public void setThirdDept(String thirdDept) {
        this.thirdDept = thirdDept;
    }

    public String getThirdDeptLeader() {
        return thirdDeptLeader;
    }

    public void setThirdDeptLeader(String thirdDeptLeader) {
        this.thirdDeptLeader = thirdDeptLeader;
    }
}
