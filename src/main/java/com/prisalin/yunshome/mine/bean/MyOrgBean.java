package com.prisalin.yunshome.mine.bean;

/**
 * A team an employee heads. The field names are the JSON keys.
 */
public class MyOrgBean {
    private String orgId;
    private String orgName;

    public String getOrgid() {
        return orgId;
    }

    public String getOrgname() {
        return orgName;
    }
}
