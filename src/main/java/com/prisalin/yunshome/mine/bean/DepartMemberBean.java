/*
 * Carries seven strings for one member row, each with a getter and setter; with only the implicit
 * no-argument constructor, every field is null until its setter runs.
 */
package com.prisalin.yunshome.mine.bean;

/**
 * 部门成员列表
 */
public class DepartMemberBean {
    /**
     * Kept as text; nothing here parses or checks the value, so whatever format is set comes back
     * unchanged.
     */
    private String ydSecuritylevel;
    /**
     * Both date fields are plain strings, so ordering them as dates needs parsing by the caller.
     */
    private String ingroupdate;
    private String indate;
    private String empcode;
    private String empname;
    private String zkostlName;
    private String positionName;

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getYdSecuritylevel() {
        return ydSecuritylevel;
    }

    public void setYdSecuritylevel(String ydSecuritylevel) {
        this.ydSecuritylevel = ydSecuritylevel;
    }

    public String getIngroupdate() {
        return ingroupdate;
    }

    public void setIngroupdate(String ingroupdate) {
        this.ingroupdate = ingroupdate;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getEmpcode() {
        return empcode;
    }

    public void setEmpcode(String empcode) {
        this.empcode = empcode;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getZkostlName() {
        return zkostlName;
    }

    public void setZkostlName(String zkostlName) {
        this.zkostlName = zkostlName;
    }
}
