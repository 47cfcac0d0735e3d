package com.prisalin.yunshome.common.bean;

/**
 * The signed-in employee as the login answers give it: on a single account (type 1) the account in info, otherwise the accounts to choose from.
 */
public class UserBean {

    private String empId;
    private String empName;
    private String orgId;
    private String orgName;
    private String phone;
    private String token;
    private String twoHead;
    private String gestureCode;
    private String proxyId;
    private int type;
    private UserBean info;

    public String getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getTwoHead() {
        return twoHead;
    }

    public String getGestureCode() {
        return gestureCode;
    }

    public String getProxyId() {
        return proxyId;
    }

    public void setProxyId(String proxyId) {
        this.proxyId = proxyId;
    }

    public int getType() {
        return type;
    }

    public UserBean getInfo() {
        return info;
    }

}
