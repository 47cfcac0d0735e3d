/*
 * Holds a second request payload in the same style: a top-level Serializable object with an
 * Oaapplyinfobean (the type the trip request also uses), one nested record and a list of file
 * entries. Every accessor only reads or writes its field; nothing validates, converts or copies
 * the values, and the setters can be called in any order or not at all. Unlike the trip request,
 * this object has no top-level process or work-item identifiers; the nested record keeps its own
 * processinstid as a String.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance walks into the Oaapplyinfobean, the Ydhrjinjibean and each
 * FileBean in files, and throws NotSerializableException if any object it reaches does not
 * implement Serializable. With no serialVersionUID declared, any change to the fields changes the
 * derived identifier, and older serialized forms no longer load.
 */
public class RequestApplyUpgradeBean implements Serializable{

    /**
     * All three fields start as null; a reader that skips the null check fails as soon as it
     * dereferences a part the caller never set.
     */
    private Oaapplyinfobean oaapplyinfo;
    private Ydhrjinjibean ydhrjinji;
    /**
     * files keeps the caller's list instance, and the getter returns that same list, so changes
     * made through it show up in this bean. A missing list stays null and is not turned into an
     * empty one.
     */
    private List<FileBean> files;

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public Ydhrjinjibean getYdhrjinji() {
        return ydhrjinji;
    }

    public void setYdhrjinji(Ydhrjinjibean ydhrjinji) {
        this.ydhrjinji = ydhrjinji;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    /**
     * Flat record of 44 String fields with a getter and setter for each. Because every field is a
     * String, no cast is needed when reading, unlike the Object-typed fields of the trip base
     * record, but any date or numeric value must be parsed by the caller.
     */
    public static class Ydhrjinjibean implements Serializable {

        private String applicantdate;
        private String applicantdepartment;
        private String applicantdepartmentid;
        private String applicantjob;
        private String applicantjobid;
        private String applyno;
        private String applyoid;
        private String applyoname;
        private String applyuserid;
        private String applyusername;
        private String apporgtype;
        private String company;
        /**
         * Fields that come in old and new pairs by name, such as salary and newsalary or dengji
         * and newdengji, are independent. Setting newsalary leaves salary unchanged, and no code
         * checks that the two values differ or are in any order.
         */
        private String currentlevel;
        private String currentposition;
        private String dengji;
        private String diaodong;
        private String employeebirthday;
        private String employeecode;
        private String employeeeducation;
        private String employeesex;
        private String entrydate;
        /**
         * executeDate is the only camel-case field name in this record, so its bean property name
         * is executeDate while every other property here is all lower case. Any name-based mapping
         * must match that spelling exactly.
         */
        private String executeDate;
        private String handlerid;
        private String handlername;
        /**
         * id is a String here, while the trip base record declares its id as Object, so code that
         * handles both payloads cannot assume one type for id.
         */
        private String id;
        private String inspect;
        private String jixiaochengji;
        private String jobperformance;
        private String kcqgz;
        private String kcqxd;
        private String kcqxj;
        private String mianyipingjia;
        private String newdengji;
        private String newpromotionposition;
        private String newsalary;
        private String positivejob;
        private String positivejobid;
        /**
         * processinstid is plain text and is not filled from any other field; it stays null until
         * a caller sets it.
         */
        private String processinstid;
        private String promotionid;
        private String promotionposition;
        private String promotionlevel;
        private String promotionpositionjinji;
        private String salary;
        private String ydsecuritylevel;

        /**
         * The accessors are listed in a different order from the field declarations. Behaviour
         * does not depend on order, because each accessor reads or writes only its own field.
         */
        public String getPromotionposition() {
            return promotionposition;
        }

        public void setPromotionposition(String promotionposition) {
            this.promotionposition = promotionposition;
        }

        public String getPromotionpositionjinji() {
            return promotionpositionjinji;
        }

        public void setPromotionpositionjinji(String promotionpositionjinji) {
            this.promotionpositionjinji = promotionpositionjinji;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getExecuteDate() {
            return executeDate;
        }

        public void setExecuteDate(String executeDate) {
            this.executeDate = executeDate;
        }

        public String getDiaodong() {
            return diaodong;
        }

        public void setDiaodong(String diaodong) {
            this.diaodong = diaodong;
        }

        public String getPositivejobid() {
            return positivejobid;
        }

        public void setPositivejobid(String positivejobid) {
            this.positivejobid = positivejobid;
        }

        public String getPositivejob() {
            return positivejob;
        }

        public void setPositivejob(String positivejob) {
            this.positivejob = positivejob;
        }

        public String getMianyipingjia() {
            return mianyipingjia;
        }

        public void setMianyipingjia(String mianyipingjia) {
            this.mianyipingjia = mianyipingjia;
        }

        public String getJixiaochengji() {
            return jixiaochengji;
        }

        public void setJixiaochengji(String jixiaochengji) {
            this.jixiaochengji = jixiaochengji;
        }

        public String getApplyoid() {
            return applyoid;
        }

        public void setApplyoid(String applyoid) {
            this.applyoid = applyoid;
        }

        public String getApplyoname() {
            return applyoname;
        }

        public void setApplyoname(String applyoname) {
            this.applyoname = applyoname;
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

        public void setEmployeecode(String employeecode) {
            this.employeecode = employeecode;
        }

        /**
         * promotionid and id are separate strings. Neither is generated or checked here, so both
         * stay null until set, and nothing prevents them from holding the same value.
         */
        public String getPromotionid() {
            return promotionid;
        }

        public void setPromotionid(String promotionid) {
            this.promotionid = promotionid;
        }
    }
}
