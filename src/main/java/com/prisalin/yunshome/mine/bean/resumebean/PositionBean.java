/*
 * Mutable holder for nine String values with a getter and setter for each and no constructor, so
 * an instance starts with every field null and is filled one setter at a time.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

public class PositionBean {
    public String getC_begindate() {
        return C_begindate;
    }

    public void setC_begindate(String c_begindate) {
        C_begindate = c_begindate;
    }

    private String C_begindate;
    public String getC_enddate() {
        return C_enddate;
    }

    public void setC_enddate(String c_enddate) {
        C_enddate = c_enddate;
    }

    private String C_enddate;

    public String getPosition_Nbr() {
        return Position_Nbr;
    }

    public void setPosition_Nbr(String position_Nbr) {
        Position_Nbr = position_Nbr;
    }

    private String Position_Nbr;
    public String getC_WORK_TYPE() {
        return C_WORK_TYPE;
    }

    public void setC_WORK_TYPE(String c_WORK_TYPE) {
        C_WORK_TYPE = c_WORK_TYPE;
    }

    private String C_WORK_TYPE;
    public String getAction_Descr() {
        return Action_Descr;
    }

    public void setAction_Descr(String action_Descr) {
        Action_Descr = action_Descr;
    }

    private String Action_Descr;
    public String getReason_Descr() {
        return Reason_Descr;
    }

    public void setReason_Descr(String reason_Descr) {
        Reason_Descr = reason_Descr;
    }

    private String Reason_Descr;
    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    private String Company;
    public String getDeptid() {
        return Deptid;
    }

    public void setDeptid(String deptid) {
        Deptid = deptid;
    }

    private String Deptid;
    /**
     * The accessor names carry an uppercase C, but the backing field c_Manger_Lvl starts
     * lowercase, unlike every other field in this class.
     */
    public String getC_Manger_Lvl() {
        return c_Manger_Lvl;
    }

    /**
     * The parameter has exactly the field's name and shadows it, so this. is required; a bare
     * c_Manger_Lvl = c_Manger_Lvl would assign the parameter to itself and leave the field null.
     */
    public void setC_Manger_Lvl(String c_Manger_Lvl) {
        this.c_Manger_Lvl = c_Manger_Lvl;
    }

    private String c_Manger_Lvl;
}
