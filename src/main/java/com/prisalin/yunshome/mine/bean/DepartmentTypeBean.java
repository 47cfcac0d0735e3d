/*
 * Lets one class stand for several kinds of list entry, told apart by the int type field. Each
 * constructor fills only the fields its kind uses and leaves the rest null: one sets a first-level
 * name and number, two set a second-level name, number, member count and optionally financecode,
 * and two describe a member and fix type to 3. A getter for a field that the chosen constructor
 * skipped returns null unless its setter has run, so readers should branch on getType() first.
 */
package com.prisalin.yunshome.mine.bean;

public class DepartmentTypeBean {
    private String departmentName;
    private String departmentNo;
    /**
     * mainOrSecondary and hasTeam are filled by no constructor; they stay null until their setters
     * are called.
     */
    private String mainOrSecondary;
    private String hasTeam;
    //父级机构相关字段
    private String departmentSecondName;
    private String departmentSecondNo;
    private String memberName;
    private String memberDepartment;
    private String userId;
    private String memberNum;
    private String financecode;
    //员工详细信息
    private String positionName;
    private String ingroupdate;
    private String ydSecuritylevel;
    private String indate;
    private String ydSecuritylevelDesc;
    //条目类型
    private int type;

    public String getFinancecode() {
        return financecode;
    }

    public void setFinancecode(String financecode) {
        this.financecode = financecode;
    }

    public String getYdSecuritylevelDesc() {
        return ydSecuritylevelDesc;
    }

    public void setYdSecuritylevelDesc(String ydSecuritylevelDesc) {
        this.ydSecuritylevelDesc = ydSecuritylevelDesc;
    }

    /**
     * positionName, ydSecuritylevel, ingroupdate and indate have getters but no setters; of these,
     * only the six-argument constructor fills positionName, ingroupdate and indate.
     */
    public String getPositionName() {
        return positionName;
    }

    public String getYdSecuritylevel() {
        return ydSecuritylevel;
    }

    public String getIngroupdate() {
        return ingroupdate;
    }

    public String getIndate() {
        return indate;
    }

    /**
     * Overloads are picked by argument count and types: two strings plus an int land here, while
     * three strings plus an int pick the second-level form below.
     */
    public DepartmentTypeBean(String departmentName, String departmentNo, int type){
        this.departmentName = departmentName;
        this.departmentNo = departmentNo;
        this.type = type;
    }

    //二级机构
    public DepartmentTypeBean(String departmentSecondName, String departmentSecondNo, String memberNum, int type) {
        this.departmentSecondName = departmentSecondName;
        this.departmentSecondNo = departmentSecondNo;
        this.memberNum = memberNum;
        this.type = type;
    }
    //二级机构带 financecode
    public DepartmentTypeBean(String departmentSecondName, String departmentSecondNo, String memberNum,String financecode, int type) {
        this.departmentSecondName = departmentSecondName;
        this.departmentSecondNo = departmentSecondNo;
        this.memberNum = memberNum;
        this.type = type;
        this.financecode = financecode;
    }
    //成员名称
    public DepartmentTypeBean(String memberName, String memberDepartment, String userId) {
        this.memberName = memberName;
        this.memberDepartment = memberDepartment;
        this.userId = userId;
        this.type = 3;
    }

    /**
     * Detailed member form: it leaves memberDepartment null and stores the description argument in
     * ydSecuritylevelDesc, not in ydSecuritylevel.
     */
    public DepartmentTypeBean(String memberName, String userId, String positionName, String ydSecuritylevelDesc,
                              String ingroupdate, String indate) {
        this.memberName = memberName;
        this.userId = userId;
        this.positionName = positionName;
        this.ydSecuritylevelDesc = ydSecuritylevelDesc;
        this.ingroupdate = ingroupdate;
        this.indate = indate;
        this.type = 3;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentNo() {
        return departmentNo;
    }

    public void setDepartmentNo(String departmentNo) {
        this.departmentNo = departmentNo;
    }

    public String getMainOrSecondary() {
        return mainOrSecondary;
    }

    public void setMainOrSecondary(String mainOrSecondary) {
        this.mainOrSecondary = mainOrSecondary;
    }

    public String getDepartmentSecondName() {
        return departmentSecondName;
    }

    public void setDepartmentSecondName(String departmentSecondName) {
        this.departmentSecondName = departmentSecondName;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getDepartmentSecondNo() {
        return departmentSecondNo;
    }

    public void setDepartmentSecondNo(String departmentSecondNo) {
        this.departmentSecondNo = departmentSecondNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberDepartment() {
        return memberDepartment;
    }

    public void setMemberDepartment(String memberDepartment) {
        this.memberDepartment = memberDepartment;
    }

    public String getHasTeam() {
        return hasTeam;
    }

    public void setHasTeam(String hasTeam) {
        this.hasTeam = hasTeam;
    }

    /**
     * Caller-chosen for the non-member constructors; both member constructors set 3, and setType
     * can overwrite either.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
