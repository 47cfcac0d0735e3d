/*
 * Holds one person's row: name, grade, id, organisation, post and several identifiers as strings,
 * plus an int score total, all read and written through plain accessors.
 */
package com.prisalin.yunshome.mine.bean;

public class TeamTalkDetailListBean {


        private String empname;//姓名
        private String gradename;//等级

        /**
         * Name and id are separate fields; nothing ties them together or checks that both are set.
         */
        private String emplid;

        private String orgname;
        private String emppostname;
        private String managerid;
        private String prcode;
        private String resulttypeid;
        /**
         * This is a primitive int, so an unset score reads as 0, which cannot be told apart from a
         * real zero.
         */
        private int sumscore;

        /**
         * The only constructor takes just the name, so there is no no-argument constructor. Every
         * other string field starts null and sumscore starts at 0 until its setter runs.
         */
        public TeamTalkDetailListBean(String empname) {
            this.empname = empname;
        }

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

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public int getSumscore() {
        return sumscore;
    }

    public void setSumscore(int sumscore) {
        this.sumscore = sumscore;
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
