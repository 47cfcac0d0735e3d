package com.prisalin.yunshome.mine.bean;

/**
 * One employee's total of an attendance item (hours, times or days) in a team ranking; userFlag
 * is "新" for a new hire and "离" for one who left. The field names are the JSON keys.
 */
public class AttendanceItemBean {
    private String userId;
    private String userName;
    private String orgName;
    private String sumVal;
    private String userFlag;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSumVal() {
        return sumVal;
    }

    public void setSumVal(String sumVal) {
        this.sumVal = sumVal;
    }

    public String getUserFlag() {
        return userFlag;
    }
}
