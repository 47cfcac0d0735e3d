/*
 * Assembles a request body for a leave-style flow: a small header, one main form record, a list of
 * period rows and a list of shared FileBean attachments. Like the attendance request, it is a tree
 * of Serializable beans that the caller fills through setters and serializes as a whole, and
 * nothing here computes or checks values. The nested Oaapplyinfobean is a different class from the
 * one in RequestAddAttendanceBean and holds only RELATIONID and faqiSource. Code that uses both
 * must qualify the name with the outer class.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * 流程请求bean，属性名不可随意改
 */
public class RequestAffairBean implements Serializable{

    private Oaapplyinfobean oaapplyinfo;
    private Ydhrjiawubean ydhrjiawu;
    private List<Ydhrjiawulistbean> ydhrjiawulist;
    /**
     * FileBean comes from the common package. For Java serialization of this bean to succeed, its
     * instances and the list implementation must be Serializable as well.
     */
    private List<FileBean> files;

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public Ydhrjiawubean getYdhrjiawu() {
        return ydhrjiawu;
    }

    public void setYdhrjiawu(Ydhrjiawubean ydhrjiawu) {
        this.ydhrjiawu = ydhrjiawu;
    }

    public List<Ydhrjiawulistbean> getYdhrjiawulist() {
        return ydhrjiawulist;
    }

    /**
     * The list is stored by reference, not copied, so rows added to the caller's list afterwards
     * are included when the bean is serialized.
     */
    public void setYdhrjiawulist(List<Ydhrjiawulistbean> ydhrjiawulist) {
        this.ydhrjiawulist = ydhrjiawulist;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    /**
     * Under Gson, a header sent from this class contains at most these two keys. It has no
     * APPCATE, IFDELETED or separateQueryFlag.
     */
    public static class Oaapplyinfobean implements Serializable {
        /**
         *客户端请求给的id
         */
        private String RELATIONID;

        /**
         * faqiSource is a plain String sent exactly as the caller sets it. If it is null, Gson
         * leaves it out.
         */
        private String faqiSource;
        public String getFaqiSource() {
            return faqiSource;
        }

        public void setFaqiSource(String faqiSource) {
            this.faqiSource = faqiSource;
        }

        public String getRELATIONID() {
            return RELATIONID;
        }

        public void setRELATIONID(String RELATIONID) {
            this.RELATIONID = RELATIONID;
        }
    }

    /**
     * Main form record. Dates and the totals are Strings, so a value such as a day count arrives
     * as text that the caller must format. Only num and jwtype are ints.
     */
    public static class Ydhrjiawubean implements Serializable {

        /**
         *开始时间
         */
        private String startdate;
        /**
         *结束时间
         */
        private String enddate;
        /**
         *计时（天）
         */
        private String timetotal;
        /**
         *计时（小时）
         */
        private String yixiutimetotal;
        /**
         *计时（剩余）
         */
        private String yuerday;
        /**
         *申请人岗位id
         */
        private String applypid;
        /**
         *申请人公司
         */
        private String company;
        /**
         *办理人id
         */
        private String handlerid;
        /**
         *办理人姓名
         */
        private String handlername;
        /**
         *申请人id
         */
        private String jwappuserid;
        /**
         *申请人所属部门id
         */
        private String jwappuserdeptid;
        /**
         *申请人所属岗位id
         */
        private String jwappuserposition;
        /**
         *申请人所属部门
         */
        private String jwappuserdept;
        /**
         *申请人姓名
         */
        private String jwappusername;
        /**
         *申请时间
         */
        private String applydate;
        /**
         *请假理由
         */
        private String reason;
        /**
         *请假类型
         */
        private String jqstype;
        /**
         *入职时间
         */
        private String entrydate;
        /**
         *考勤员id
         */
        private String kqyid;
        /**
         *考勤员名称
         */
        private String kqyname;
        /**
         *生日
         */
        private String birthdate;
        /**
         *性别
         */
        private String gender;
        /**
         *剩余假期
         */
        private int num;
        /**
         *请假类别
         */
        private int jwtype;

        /**
         *部门负责人id
         */
        private String deptheaderid;
        /**
         *部门负责人
         */
        private String deptheader;
        /**
         *部门负责人orgSeq
         */
        private String deptheaderorgid;
        /**
         *类型
         */
        private String jjtype;



        /**
         * jjtype, jqstype and jwtype are three separate fields with no link between them here, and
         * only jwtype is an int.
         */
        public String getJjtype() {
            return jjtype;
        }

        public void setJjtype(String jjtype) {
            this.jjtype = jjtype;
        }

        public String getYuerday() {
            return yuerday;
        }

        public void setYuerday(String yuerday) {
            this.yuerday = yuerday;
        }

        /**
         * applypid and jwappuserposition are stored without any cross-check, so either can be set
         * without the other.
         */
        public String getApplypid() {
            return applypid;
        }

        public void setApplypid(String applypid) {
            this.applypid = applypid;
        }

        public String getJwappuserposition() {
            return jwappuserposition;
        }

        public void setJwappuserposition(String jwappuserposition) {
            this.jwappuserposition = jwappuserposition;
        }

        /**
         * Each id/name pair (handlerid/handlername, jwappuserid/jwappusername,
         * jwappuserdeptid/jwappuserdept, kqyid/kqyname, deptheaderid/deptheader) is set
         * separately. Nothing keeps a name in step with its id.
         */
        public String getHandlerid() {
            return handlerid;
        }

        public void setHandlerid(String handlerid) {
            this.handlerid = handlerid;
        }

        public String getHandlername() {
            return handlername;
        }

        public void setHandlername(String handlername) {
            this.handlername = handlername;
        }

        public String getJwappuserid() {
            return jwappuserid;
        }

        public void setJwappuserid(String jwappuserid) {
            this.jwappuserid = jwappuserid;
        }

        public String getJwappusername() {
            return jwappusername;
        }

        public void setJwappusername(String jwappusername) {
            this.jwappusername = jwappusername;
        }

        public String getJwappuserdeptid() {
            return jwappuserdeptid;
        }

        public void setJwappuserdeptid(String jwappuserdeptid) {
            this.jwappuserdeptid = jwappuserdeptid;
        }

        public String getJwappuserdept() {
            return jwappuserdept;
        }

        public void setJwappuserdept(String jwappuserdept) {
            this.jwappuserdept = jwappuserdept;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getApplydate() {
            return applydate;
        }

        public void setApplydate(String applydate) {
            this.applydate = applydate;
        }

        /**
         * startdate and enddate are not compared, so an end before the start is stored and sent
         * unchanged.
         */
        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        /**
         * timetotal, yixiutimetotal and yuerday are not derived from startdate and enddate in this
         * class. The caller must compute and set them, and they can disagree with the dates.
         */
        public String getTimetotal() {
            return timetotal;
        }

        public void setTimetotal(String timetotal) {
            this.timetotal = timetotal;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getDeptheaderid() {
            return deptheaderid;
        }

        public void setDeptheaderid(String deptheaderid) {
            this.deptheaderid = deptheaderid;
        }

        public String getDeptheader() {
            return deptheader;
        }

        public void setDeptheader(String deptheader) {
            this.deptheader = deptheader;
        }

        public String getDeptheaderorgid() {
            return deptheaderorgid;
        }

        public void setDeptheaderorgid(String deptheaderorgid) {
            this.deptheaderorgid = deptheaderorgid;
        }

        /**
         * jwtype and num are primitive ints. When never set they read and serialize as 0, which
         * cannot be told apart from a real 0.
         */
        public int getJwtype() {
            return jwtype;
        }

        public void setJwtype(int jwtype) {
            this.jwtype = jwtype;
        }

        public String getEntrydate() {
            return entrydate;
        }

        public void setEntrydate(String entrydate) {
            this.entrydate = entrydate;
        }

        public String getKqyid() {
            return kqyid;
        }

        public void setKqyid(String kqyid) {
            this.kqyid = kqyid;
        }

        public String getKqyname() {
            return kqyname;
        }

        public void setKqyname(String kqyname) {
            this.kqyname = kqyname;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getJqstype() {
            return jqstype;
        }

        public void setJqstype(String jqstype) {
            this.jqstype = jqstype;
        }

        public String getYixiutimetotal() {
            return yixiutimetotal;
        }

        public void setYixiutimetotal(String yixiutimetotal) {
            this.yixiutimetotal = yixiutimetotal;
        }
    }

    /**
     * One period row of the request. The serialized array keeps the order in which the caller adds
     * rows. xuhao is an int, so an unset row numbers as 0, and duplicate numbers are not
     * prevented.
     */
    public static class Ydhrjiawulistbean implements Serializable {
        /**
         *开始时间
         */
        private String jwstartdate;
        /**
         *结束时间
         */
        private String jwenddate;
        /**
         *请假天数（小时）
         */
        private String qjnumber;
        /**
         *序号
         */
        private int xuhao;

        public int getXuhao() {
            return xuhao;
        }

        public void setXuhao(int xuhao) {
            this.xuhao = xuhao;
        }

        public String getJwstartdate() {
            return jwstartdate;
        }

        public void setJwstartdate(String jwstartdate) {
            this.jwstartdate = jwstartdate;
        }

        public String getJwenddate() {
            return jwenddate;
        }

        public void setJwenddate(String jwenddate) {
            this.jwenddate = jwenddate;
        }

        /**
         * qjnumber is text, so a value such as "1.5" keeps its decimal exactly as written. It is
         * not checked against jwstartdate and jwenddate.
         */
        public String getQjnumber() {
            return qjnumber;
        }

        public void setQjnumber(String qjnumber) {
            this.qjnumber = qjnumber;
        }
    }
}
