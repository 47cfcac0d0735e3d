package com.prisalin.yunshome.mine.bean.requestDao;

import java.util.List;

/**
 * Parameters of one page of a staff search: the orgs searched, the name or number looked for, the
 * page and its size. The field names are the wire keys.
 */
public class GetStaffListBean {
    private List<String> org_ids;
    private String parameter;
    private String page;
    private String row;

    public void setOrg_ids(List<String> org_ids) {
        this.org_ids = org_ids;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRow(String row) {
        this.row = row;
    }
}
