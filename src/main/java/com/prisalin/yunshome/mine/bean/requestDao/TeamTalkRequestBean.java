/*
 * Holds a department id and a year value that can only be set, not read back through any method.
 */
package com.prisalin.yunshome.mine.bean.requestDao;

public class TeamTalkRequestBean {
    private String deptid;
    private String years;

    public void setYears(String years) {
        this.years = years;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }
}
