package com.prisalin.yunshome.mine.bean.requestDao;

import java.util.List;

/**
 * Parameters of one page of the employees who joined, became regular or left (type 1, 2, 3) in a
 * month. The field names are the wire keys.
 */
public class EmpInfoBean {
    private List<String> org_ids;
    private String work_month;
    private String type;
    private String page;
    private String row;

    public void setOrg_ids(List<String> org_ids) {
        this.org_ids = org_ids;
    }

    public void setWork_month(String work_month) {
        this.work_month = work_month;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRow(String row) {
        this.row = row;
    }
}
