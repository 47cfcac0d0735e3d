/*
 * Read-only record of one team member: nine text fields, each with only a getter, so renaming a
 * field changes which JSON key fills it.
 */
package com.prisalin.yunshome.mine.bean;

/**
 * A team member found by search or listed in a department. The field names are the JSON keys.
 */
public class MyTeamSearchBean {
    private String empid;
    private String empcode;
    private String empname;
    private String orgName;
    private String positionName;
    private String zkostlName;
    private String ydSecuritylevelDesc;
    /**
     * Both dates stay as the raw text received; nothing here parses or compares them.
     */
    private String ingroupdate;
    private String indate;

    public String getEmpid() {
        return empid;
    }

    public String getEmpcode() {
        return empcode;
    }

    public String getEmpname() {
        return empname;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getZkostlName() {
        return zkostlName;
    }

    public String getYdSecuritylevelDesc() {
        return ydSecuritylevelDesc;
    }

    public String getIngroupdate() {
        return ingroupdate;
    }

    public String getIndate() {
        return indate;
    }
}
