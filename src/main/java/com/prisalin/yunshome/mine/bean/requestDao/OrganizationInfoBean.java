/*
 * Holds a parent organization id, a month value and a list of organization ids for one request,
 * each through a plain getter and setter with no checks. GetTeamChartBean has the same list and
 * month fields but no parent id.
 */
package com.prisalin.yunshome.mine.bean.requestDao;

import java.util.List;

public class OrganizationInfoBean {
    private String parent_orgid; // 父级组织id
    private String work_month;// 月份
    private List<String> org_ids;// 所属组织code

    public String getParent_orgid() {
        return parent_orgid;
    }

    public void setParent_orgid(String parent_orgid) {
        this.parent_orgid = parent_orgid;
    }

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
     * Keeps the reference passed in, so the bean and the caller share one list; null or an empty
     * list is stored unchanged.
     */
    public void setOrg_ids(List<String> org_ids) {
        this.org_ids = org_ids;
    }
}
