/*
 * Bundles one request as three independent parts: an Oaapplyinfobean record, a Ydhrjinzhibean form
 * and a list of FileBean attachments, each reached through a plain getter and setter pair. No
 * method here computes, validates or copies anything, and no call order is required. Every field
 * starts null and each setter simply replaces the stored reference. All form fields in the nested
 * bean are Strings, so dates, levels, scores and amounts travel as text, and any parsing or
 * checking is left to whoever reads them.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * The nested form bean also implements Serializable. Java serialization of an instance therefore
 * also needs the objects held in oaapplyinfo and files to be serializable, or it fails with
 * NotSerializableException. No serialVersionUID is declared, so the runtime derives one from the
 * class structure. Adding, removing or retyping a field then stops previously serialized instances
 * from being read back.
 */
public class RequestApplyPromotionBean implements Serializable {

    /**
     * Oaapplyinfobean is the same type that the resignation and rewards request beans in this
     * package carry, so a change to it reaches all three requests.
     */
    private Oaapplyinfobean oaapplyinfo;
    private Ydhrjinzhibean ydhrjinzhi;
    /**
     * Starts null rather than as an empty list, so code that walks the attachments must handle a
     * request that never had them set; an empty list and a missing list stay distinct.
     */
    private List<FileBean> files;

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public Ydhrjinzhibean getYdhrjinzhi() {
        return ydhrjinzhi;
    }

    public void setYdhrjinzhi(Ydhrjinzhibean ydhrjinzhi) {
        this.ydhrjinzhi = ydhrjinzhi;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    /**
     * Stores the caller's list reference itself, not a copy. Later additions or removals on that
     * list show through getFiles, and the getter hands out the same live list.
     */
    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    /**
     * As a static nested class it can be created as new RequestApplyPromotionBean.Ydhrjinzhibean()
     * without an outer instance. It holds only String fields and keeps no reference back to the
     * request that contains it.
     */
    public static class Ydhrjinzhibean implements Serializable {


        private String promotionid;

        /**
         * handlerid and handlername, like the other id and name pairs below, are set
         * independently; nothing here keeps an id and its name in step, so changing one leaves the
         * other as it was.
         */
        private String handlerid;

        private String handlername;

        private String applyuserid;

        private String applyusername;

        private String applicantdepartmentid;

        private String applicantdepartment;

        private String company;

        private String applicantjobid;

        private String applicantjob;

        private String processinstid;

        private String applyno;

        /**
         * applicantdate, employeebirthday, entrydate and the other date fields are stored as text
         * without parsing. Any format the sender uses passes through unchanged, and an invalid
         * date is not rejected.
         */
        private String applicantdate;

        private String employeesex;

        private String employeebirthday;

        private String currentposition;

        /**
         * The current and promotion position and level fields are separate Strings that nothing
         * compares, so a form whose target value equals its current value is held just the same.
         */
        private String currentlevel;

        private String promotionposition;

        private String promotionlevel;

        private String entrydate;

        private String employeeeducation;

        private String jobperformance;

        private String rewardspunishment;

        /**
         * totalscore, like every other field, is a String, so summing or comparing it needs the
         * caller to parse it; an empty or non-numeric value is kept as is.
         */
        private String totalscore;

        private String appfzrname;

        private String appfzrorgid;

        private String applyrole;

        private String ydsecuritylevel;

        private String dengji;

        /**
         * newdengji sits beside dengji as an unrelated String. Setting one leaves the other
         * untouched, and neither is checked against a known set of values.
         */
        private String newdengji;

        private String toapplicantjobid;

        private String toapplicantjob;

        private String newpromotionposition;

        /**
         * salary and newsalary are text, not numbers, so no rounding, sign or currency rule
         * applies here and the caller decides how to parse them.
         */
        private String salary;

        private String newsalary;

        private String inspect;

        private String kcqxd;

        private String kcqxj;

        private String kcqgz;

        /**
         * executeDate is the only camel-cased field in this bean, so its JavaBeans property name
         * is executeDate while the rest are all lowercase. Renaming the field or its accessors
         * changes the key that property-based mappers read and write.
         */
        private String executeDate;

        private String apporgtype;

        private String employeecode;


        /**
         * Every accessor below is a one-line get or set with no side effects, so properties can be
         * read or written in any order and any number of times.
         */
        public String getPromotionid() {
            return promotionid;
        }

        public void setPromotionid(String promotionid) {
            this.promotionid = promotionid;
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

        public String getEmployeesex() {
            return employeesex;
        }

        public void setEmployeesex(String employeesex) {
            this.employeesex = employeesex;
        }

        public String getEmployeebirthday() {
            return employeebirthday;
        }

        public void setEmployeebirthday(String employeebirthday) {
            this.employeebirthday = employeebirthday;
        }

        public String getCurrentposition() {
            return currentposition;
        }

        public void setCurrentposition(String currentposition) {
            this.currentposition = currentposition;
        }

        public String getCurrentlevel() {
            return currentlevel;
        }

        public void setCurrentlevel(String currentlevel) {
            this.currentlevel = currentlevel;
        }

        public String getPromotionposition() {
            return promotionposition;
        }

        public void setPromotionposition(String promotionposition) {
            this.promotionposition = promotionposition;
        }

        public String getPromotionlevel() {
            return promotionlevel;
        }

        public void setPromotionlevel(String promotionlevel) {
            this.promotionlevel = promotionlevel;
        }

        public String getEntrydate() {
            return entrydate;
        }

        public void setEntrydate(String entrydate) {
            this.entrydate = entrydate;
        }

        public String getEmployeeeducation() {
            return employeeeducation;
        }

        public void setEmployeeeducation(String employeeeducation) {
            this.employeeeducation = employeeeducation;
        }

        public String getJobperformance() {
            return jobperformance;
        }

        public void setJobperformance(String jobperformance) {
            this.jobperformance = jobperformance;
        }

        public String getRewardspunishment() {
            return rewardspunishment;
        }

        public void setRewardspunishment(String rewardspunishment) {
            this.rewardspunishment = rewardspunishment;
        }

        public String getTotalscore() {
            return totalscore;
        }

        public void setTotalscore(String totalscore) {
            this.totalscore = totalscore;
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

        public String getApplyrole() {
            return applyrole;
        }

        public void setApplyrole(String applyrole) {
            this.applyrole = applyrole;
        }

        public String getYdsecuritylevel() {
            return ydsecuritylevel;
        }

        public void setYdsecuritylevel(String ydsecuritylevel) {
            this.ydsecuritylevel = ydsecuritylevel;
        }

        public String getDengji() {
            return dengji;
        }

        public void setDengji(String dengji) {
            this.dengji = dengji;
        }

        public String getNewdengji() {
            return newdengji;
        }

        public void setNewdengji(String newdengji) {
            this.newdengji = newdengji;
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

        public String getNewpromotionposition() {
            return newpromotionposition;
        }

        public void setNewpromotionposition(String newpromotionposition) {
            this.newpromotionposition = newpromotionposition;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getNewsalary() {
            return newsalary;
        }

        public void setNewsalary(String newsalary) {
            this.newsalary = newsalary;
        }

        public String getInspect() {
            return inspect;
        }

        public void setInspect(String inspect) {
            this.inspect = inspect;
        }

        public String getKcqxd() {
            return kcqxd;
        }

        public void setKcqxd(String kcqxd) {
            this.kcqxd = kcqxd;
        }

        public String getKcqxj() {
            return kcqxj;
        }

        public void setKcqxj(String kcqxj) {
            this.kcqxj = kcqxj;
        }

        public String getKcqgz() {
            return kcqgz;
        }

        public void setKcqgz(String kcqgz) {
            this.kcqgz = kcqgz;
        }

        public String getExecuteDate() {
            return executeDate;
        }

        public void setExecuteDate(String executeDate) {
            this.executeDate = executeDate;
        }

        public String getApporgtype() {
            return apporgtype;
        }

        public void setApporgtype(String apporgtype) {
            this.apporgtype = apporgtype;
        }

        public String getEmployeecode() {
            return employeecode;
        }

        /**
         * As with every setter in this bean, the argument is stored exactly as passed, including
         * null or empty text, with no trimming or validation.
         */
        public void setEmployeecode(String employeecode) {
            this.employeecode = employeecode;
        }
    }
}
