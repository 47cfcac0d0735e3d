package com.prisalin.yunshome.mine.bean.requestDao;

/**
 * Parameters of a team structure query: the department. The field name is the wire key.
 */
public class TeamAnalysisRequestBean {
    private final String deptid;

    public TeamAnalysisRequestBean(String deptid) {
        this.deptid = deptid;
    }
}
