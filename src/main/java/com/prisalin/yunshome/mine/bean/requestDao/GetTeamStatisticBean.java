package com.prisalin.yunshome.mine.bean.requestDao;

import java.util.List;

/**
 * Parameters of a team statistics query: the orgs, the month, the statistic type and, for the
 * staffing chart, the staff level. The field names are the wire keys.
 */
public class GetTeamStatisticBean {
    private List<String> org_ids;
    private String work_month;
    private String type;
    private String level;

    public void setOrg_ids(List<String> org_ids) {
        this.org_ids = org_ids;
    }

    public void setWork_month(String work_month) {
        this.work_month = work_month;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
