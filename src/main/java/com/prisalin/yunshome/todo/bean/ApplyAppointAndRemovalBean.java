/*
 * Groups the data of an appointment or removal form into three parts: an Oaapplyinfo header, a
 * Ydhrrenmian record of employee, job and organisation fields, and a list of FileBean attachments.
 * The outer fields are public and also have getters and setters, so direct writes and setter calls
 * change the same value. None of the fields carry serialization annotations, so any field-name
 * based mapper uses the Java names exactly as written, including their mixed case. Unlike the
 * other beans in this package, no class here implements Serializable.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.util.List;

/**
 * @Description: 任免（任命 免除）信息表单
 */
public class ApplyAppointAndRemovalBean {

    /**
     * All three parts start as null; nothing creates them, so a caller must set each one before
     * reading through it.
     */
    public Oaapplyinfo oaapplyinfo;
    public Ydhrrenmian ydhrrenmian;
    /**
     * The setter stores the caller's list itself, so later changes the caller makes to that list
     * show through getFiles, and a null list stays null.
     */
    public List<FileBean> files;

    public Oaapplyinfo getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfo oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public Ydhrrenmian getYdhrrenmian() {
        return ydhrrenmian;
    }

    public void setYdhrrenmian(Ydhrrenmian ydhrrenmian) {
        this.ydhrrenmian = ydhrrenmian;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    /**
     * Static nested class, so it can be built on its own as new
     * ApplyAppointAndRemovalBean.Oaapplyinfo() without an outer instance.
     */
    static public class Oaapplyinfo {
        /**
         * The field name is all capitals and the accessors keep that case (getRELATIONID), so a
         * field-name based mapper writes the key "RELATIONID"; renaming the field changes that
         * key.
         */
        private String RELATIONID;
        private String faqiSource;

        public String getRELATIONID() {
            return RELATIONID;
        }

        public void setRELATIONID(String RELATIONID) {
            this.RELATIONID = RELATIONID;
        }

        public String getFaqiSource() {
            return faqiSource;
        }

        public void setFaqiSource(String faqiSource) {
            this.faqiSource = faqiSource;
        }
    }

    /**
     * Flat record of forty String fields, each with a plain getter and setter; nothing here
     * checks, trims or converts a value, so every rule about content lies with the code that fills
     * it.
     */
    static public class Ydhrrenmian {

        private String appfzrid;
        private String appfzrname;
        private String appfzrorgid;
        /**
         * Dates such as applicantdate, employeebirthday, inspectdate, indate, ydAppointmentdate
         * and ydContractdate are plain Strings, so their format is whatever the caller supplies
         * and no parsing or ordering check happens here.
         */
        private String applicantdate;
        private String applicantdepartment;
        /**
         * Names and their ids sit in separate fields (applicantdepartment and
         * applicantdepartmentid, applicantjob and applicantjobid); setting one never updates the
         * other, so a caller must set both to keep them matched.
         */
        private String applicantdepartmentid;
        private String applicantjob;
        private String applicantjobid;
        private String applyno;
        private String applyuserid;
        private String applyusername;
        private String company;
        private String employeebirthday;
        private String employeebirthplace;
        private String employeecode;
        private String employeeeducation;
        private String employeesex;
        private String handlername;
        private String handlerid;
        private String inspectdate;
        private String orgname;
        private String orgseq;
        private String processinstid;
        private String rmtype;
        /**
         * The "to" fields mirror the applicant department and job fields in the same name and id
         * pairs and are set independently of them.
         */
        private String toapplicantdepartment;
        private String toapplicantdepartmentid;
        private String toapplicantjob;
        private String toapplicantjobid;
        /**
         * ydAppointmentdate and ydContractdate use camel case unlike their neighbours, and a
         * field-name based mapper keeps that case in its keys.
         */
        private String ydAppointmentdate;
        private String ydsecuritylevel;
        private String ydContractdate;
        /**
         * The newfzr trio has the same id, name and org-id shape as the appfzr trio; the two
         * groups share no state, so copying one into the other takes three setter calls.
         */
        private String newfzrid;
        private String newfzrname;
        private String newfzrorgid;
        private String removereason;
        private String indate;
        private String lwgongsi;
        private String newcompany;
        private String newpromotionposition;
        /**
         * renmianid is declared last but its accessors come first; accessor order has no effect,
         * since each getter and setter touches only its own field.
         */
        private String renmianid;

        public String getRenmianid() {
            return renmianid;
        }

        public void setRenmianid(String renmianid) {
            this.renmianid = renmianid;
        }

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

        public String getApplyuserid() {
            return applyuserid;
        }

        public void setApplyuserid(String applyuserid) {
            this.applyuserid = applyuserid;
        }

        public String getApplyusername() {
            return applyusername;
        }

        public void setApplyusername(String applyusername) {
            this.applyusername = applyusername;
        }

        public String getApplicantdepartmentid() {
            return applicantdepartmentid;
        }

        public void setApplicantdepartmentid(String applicantdepartmentid) {
            this.applicantdepartmentid = applicantdepartmentid;
        }

        public String getApplicantdepartment() {
            return applicantdepartment;
        }

        public void setApplicantdepartment(String applicantdepartment) {
            this.applicantdepartment = applicantdepartment;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getApplicantjobid() {
            return applicantjobid;
        }

        public void setApplicantjobid(String applicantjobid) {
            this.applicantjobid = applicantjobid;
        }

        public String getApplicantjob() {
            return applicantjob;
        }

        public void setApplicantjob(String applicantjob) {
            this.applicantjob = applicantjob;
        }

        public String getProcessinstid() {
            return processinstid;
        }

        public void setProcessinstid(String processinstid) {
            this.processinstid = processinstid;
        }

        public String getApplyno() {
            return applyno;
        }

        public void setApplyno(String applyno) {
            this.applyno = applyno;
        }

        public String getApplicantdate() {
            return applicantdate;
        }

        public void setApplicantdate(String applicantdate) {
            this.applicantdate = applicantdate;
        }

        public String getIndate() {
            return indate;
        }

        public void setIndate(String indate) {
            this.indate = indate;
        }

        public String getYdContractdate() {
            return ydContractdate;
        }

        public void setYdContractdate(String ydContractdate) {
            this.ydContractdate = ydContractdate;
        }

        public String getEmployeebirthday() {
            return employeebirthday;
        }

        public void setEmployeebirthday(String employeebirthday) {
            this.employeebirthday = employeebirthday;
        }

        public String getEmployeesex() {
            return employeesex;
        }

        public void setEmployeesex(String employeesex) {
            this.employeesex = employeesex;
        }

        public String getEmployeebirthplace() {
            return employeebirthplace;
        }

        public void setEmployeebirthplace(String employeebirthplace) {
            this.employeebirthplace = employeebirthplace;
        }

        public String getInspectdate() {
            return inspectdate;
        }

        public void setInspectdate(String inspectdate) {
            this.inspectdate = inspectdate;
        }

        public String getAppfzrid() {
            return appfzrid;
        }

        public void setAppfzrid(String appfzrid) {
            this.appfzrid = appfzrid;
        }

        public String getAppfzrname() {
            return appfzrname;
        }

        public void setAppfzrname(String appfzrname) {
            this.appfzrname = appfzrname;
        }

        public String getAppfzrorgid() {
            return appfzrorgid;
        }

        public void setAppfzrorgid(String appfzrorgid) {
            this.appfzrorgid = appfzrorgid;
        }

        public String getNewfzrid() {
            return newfzrid;
        }

        public void setNewfzrid(String newfzrid) {
            this.newfzrid = newfzrid;
        }

        public String getNewfzrname() {
            return newfzrname;
        }

        public void setNewfzrname(String newfzrname) {
            this.newfzrname = newfzrname;
        }

        public String getNewfzrorgid() {
            return newfzrorgid;
        }

        public void setNewfzrorgid(String newfzrorgid) {
            this.newfzrorgid = newfzrorgid;
        }

        public String getEmployeecode() {
            return employeecode;
        }

        public void setEmployeecode(String employeecode) {
            this.employeecode = employeecode;
        }

        public String getEmployeeeducation() {
            return employeeeducation;
        }

        public void setEmployeeeducation(String employeeeducation) {
            this.employeeeducation = employeeeducation;
        }

        public String getRemovereason() {
            return removereason;
        }

        public void setRemovereason(String removereason) {
            this.removereason = removereason;
        }

        public String getToapplicantdepartment() {
            return toapplicantdepartment;
        }

        public void setToapplicantdepartment(String toapplicantdepartment) {
            this.toapplicantdepartment = toapplicantdepartment;
        }

        public String getToapplicantdepartmentid() {
            return toapplicantdepartmentid;
        }

        public void setToapplicantdepartmentid(String toapplicantdepartmentid) {
            this.toapplicantdepartmentid = toapplicantdepartmentid;
        }

        public String getToapplicantjobid() {
            return toapplicantjobid;
        }

        public void setToapplicantjobid(String toapplicantjobid) {
            this.toapplicantjobid = toapplicantjobid;
        }

        public String getToapplicantjob() {
            return toapplicantjob;
        }

        public void setToapplicantjob(String toapplicantjob) {
            this.toapplicantjob = toapplicantjob;
        }

        public String getYdsecuritylevel() {
            return ydsecuritylevel;
        }

        public void setYdsecuritylevel(String ydsecuritylevel) {
            this.ydsecuritylevel = ydsecuritylevel;
        }

        public String getNewcompany() {
            return newcompany;
        }

        public void setNewcompany(String newcompany) {
            this.newcompany = newcompany;
        }

        /**
         * rmtype is a free String; no set of allowed values is enforced here, so any check on it
         * must be done by the code that reads it.
         */
        public String getRmtype() {
            return rmtype;
        }

        public void setRmtype(String rmtype) {
            this.rmtype = rmtype;
        }

        public String getNewpromotionposition() {
            return newpromotionposition;
        }

        public void setNewpromotionposition(String newpromotionposition) {
            this.newpromotionposition = newpromotionposition;
        }

        public String getLwgongsi() {
            return lwgongsi;
        }

        public void setLwgongsi(String lwgongsi) {
            this.lwgongsi = lwgongsi;
        }

        public String getOrgseq() {
            return orgseq;
        }

        public void setOrgseq(String orgseq) {
            this.orgseq = orgseq;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getYdAppointmentdate() {
            return ydAppointmentdate;
        }

        public void setYdAppointmentdate(String ydAppointmentdate) {
            this.ydAppointmentdate = ydAppointmentdate;
        }
    }
}
