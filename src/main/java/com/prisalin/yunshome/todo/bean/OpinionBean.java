/*
 * Holds one opinion entry with five String fields and a selection flag. isSelect is a plain,
 * non-transient boolean, so it starts false and is serialized along with the other fields.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class OpinionBean implements Serializable {
    private String serId;
    private String empId;
    private String empName;
    private String approvalTemp;
    private String createTime;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Its accessors are isSelect and setSelect, the JavaBeans boolean form. The setter can assign
     * without "this." because its parameter is named select, not isSelect.
     */
    private boolean isSelect;

    public String getSerId() {
        return serId;
    }

    public void setSerId(String serId) {
        this.serId = serId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getApprovalTemp() {
        return approvalTemp;
    }

    public void setApprovalTemp(String approvalTemp) {
        this.approvalTemp = approvalTemp;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
