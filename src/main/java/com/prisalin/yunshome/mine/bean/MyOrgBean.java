package com.prisalin.yunshome.mine.bean;

/**
 * A team an employee heads. The field names are the JSON keys.
 */
public class MyOrgBean {
    private String orgid;
    private String orgname;

    public String getOrgid() {
        return orgid;
    }

    public String getOrgname() {
        return orgname;
    }
}
