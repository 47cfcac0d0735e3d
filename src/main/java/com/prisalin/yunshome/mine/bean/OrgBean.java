package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;

/**
 * An organisation of the contacts tree. The field names are the JSON keys.
 */
public class OrgBean implements Serializable {
    private String orgId;
    private String orgName;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }
}
