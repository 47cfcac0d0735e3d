package com.prisalin.yunshome.mine.bean;

/**
 * A child department of an org. The field names are the JSON keys.
 */
public class SonDepartBean {
    private String orgid;
    private String orgname;
    private String financecode;

    public String getOrgid() {
        return orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getFinancecode() {
        return financecode;
    }
}
