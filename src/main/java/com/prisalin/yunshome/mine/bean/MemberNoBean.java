/*
 * Holds one member's row of thirteen string fields; the only constructor fills just the name,
 * total score and rank, and the other ten stay null until their setters run. With no no-argument
 * constructor, every instance starts from those three values.
 */
package com.prisalin.yunshome.mine.bean;

/**
 * 部门内绩效考核成员bean
 */
public class MemberNoBean {

    private String c_empl_num; //编号
    private String empname; //姓名
    private String orgname; //部门
    /**
     * The score is text, so numeric order needs parsing: compared as strings, "9.5" sorts after
     * "10.0".
     */
    private String sumscore; //绩效总分
    /**
     * gradeid and gradeDescr are separate fields; nothing here keeps them consistent, so setting
     * one leaves the other as it was.
     */
    private String gradeid; //考核等级id
    private String gradeDescr; //考核等级描述B, C
    /**
     * petimes and petimesname are likewise set independently.
     */
    private String petimes; //考核次数
    private String petimesname; //考核次数描述('第3次'）
    private String deptid;
    private String emppostname; //职位名称
    private String prcode;
    private String gname;//合格   （展示绩效考核信息的时候用）
    /**
     * Also text; sorting by it as a string puts "10" before "2", so parse it to an int when order
     * matters.
     */
    private String rankorder; //部门内排名

    /**
     * Argument order is name, score, rank: new MemberNoBean("A", "88.5", "3") sets empname "A",
     * sumscore "88.5" and rankorder "3".
     */
    public MemberNoBean(String empname, String sumscore, String rankorder) {
        this.empname = empname;
        this.sumscore = sumscore;
        this.rankorder = rankorder;
    }

    public String getC_empl_num() {
        return c_empl_num;
    }

    public void setC_empl_num(String c_empl_num) {
        this.c_empl_num = c_empl_num;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getSumscore() {
        return sumscore;
    }

    public void setSumscore(String sumscore) {
        this.sumscore = sumscore;
    }

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public String getGradeDescr() {
        return gradeDescr;
    }

    public void setGradeDescr(String gradeDescr) {
        this.gradeDescr = gradeDescr;
    }

    public String getPetimes() {
        return petimes;
    }

    public void setPetimes(String petimes) {
        this.petimes = petimes;
    }

    public String getPetimesname() {
        return petimesname;
    }

    public void setPetimesname(String petimesname) {
        this.petimesname = petimesname;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getEmppostname() {
        return emppostname;
    }

    public void setEmppostname(String emppostname) {
        this.emppostname = emppostname;
    }

    public String getPrcode() {
        return prcode;
    }

    public void setPrcode(String prcode) {
        this.prcode = prcode;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getRankorder() {
        return rankorder;
    }

    public void setRankorder(String rankorder) {
        this.rankorder = rankorder;
    }
}
