package com.prisalin.yunshome.mine.bean.requestDao;

/**
 * Parameters of a leave rate query: the org. The field name is the wire key.
 */
public class TeamLeaveRateRequestBean {
    private final String org_id;

    public TeamLeaveRateRequestBean(String org_id) {
        this.org_id = org_id;
    }
}
