package com.prisalin.yunshome.mine.bean.requestDao;

/**
 * Parameters of a team cost query: the department and the year. The field names are the wire keys.
 */
public class TeamCostRequestBean {
    private final String deptid;
    private final String years;

    public TeamCostRequestBean(String deptid, String years) {
        this.deptid = deptid;
        this.years = years;
    }
}
