/*
 * Holds a list of organization ids and a month value for one request; each field has a plain
 * getter and setter that keep the value as given.
 */
package com.prisalin.yunshome.mine.bean.requestDao;

import java.util.List;

public class GetTeamChartBean {
    private List<String> org_ids;
    private String work_month;

    public String getWork_month() {
        return work_month;
    }

    public void setWork_month(String work_month) {
        this.work_month = work_month;
    }

    public List<String> getOrg_ids() {
        return org_ids;
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list show up here;
     * null is accepted.
     */
    public void setOrg_ids(List<String> org_ids) {
        this.org_ids = org_ids;
    }


}
