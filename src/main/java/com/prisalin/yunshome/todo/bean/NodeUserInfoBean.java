/*
 * Carries four string fields about one person: an employee id and name, an organization full name,
 * and posiname. The class is Serializable, with plain getters and setters and no checks, so each
 * field stays null until it is set.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class NodeUserInfoBean implements Serializable {
    private String empId;
    private String empName;
    private String orgFullName;
    private String posiname;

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

    public String getOrgFullName() {
        return orgFullName;
    }

    public void setOrgFullName(String orgFullName) {
        this.orgFullName = orgFullName;
    }

    public String getPosiname() {
        return posiname;
    }

    public void setPosiname(String posiname) {
        this.posiname = posiname;
    }
}
