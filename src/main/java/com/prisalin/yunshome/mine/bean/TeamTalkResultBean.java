/*
 * Holds one result as ten strings: the employee, grade, organisation and post, a leader name, the
 * hpimprvdesc text and several identifiers. Each is read and written unchanged through plain
 * accessors.
 */
package com.prisalin.yunshome.mine.bean;

public class TeamTalkResultBean {

    /**
     * This class shares the orgname, empname, emplid, gradename, emppostname, managerid, prcode
     * and resulttypeid fields with TeamTalkDetailListBean but is a separate class. A change to one
     * field set has to be repeated by hand in the other.
     */
    private String orgname;
    private String empname;
    private String emplid;
    private String gradename;
    private String hpimprvdesc;
    private String leaderempname;
    private String emppostname;
    private String managerid;
    private String prcode;
    /**
     * Identifiers stay strings, so comparisons must use equals rather than ==, and leading zeros
     * or other formatting are kept.
     */
    private String resulttypeid;

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getEmplid() {
        return emplid;
    }

    public void setEmplid(String emplid) {
        this.emplid = emplid;
    }

    public String getHpimprvdesc() {
        return hpimprvdesc;
    }

    public void setHpimprvdesc(String hpimprvdesc) {
        this.hpimprvdesc = hpimprvdesc;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getLeaderempname() {
        return leaderempname;
    }

    public void setLeaderempname(String leaderempname) {
        this.leaderempname = leaderempname;
    }

    public String getEmppostname() {
        return emppostname;
    }

    public void setEmppostname(String emppostname) {
        this.emppostname = emppostname;
    }

    public String getManagerid() {
        return managerid;
    }

    public void setManagerid(String managerid) {
        this.managerid = managerid;
    }

    public String getPrcode() {
        return prcode;
    }

    public void setPrcode(String prcode) {
        this.prcode = prcode;
    }

    public String getResulttypeid() {
        return resulttypeid;
    }

    public void setResulttypeid(String resulttypeid) {
        this.resulttypeid = resulttypeid;
    }
}
