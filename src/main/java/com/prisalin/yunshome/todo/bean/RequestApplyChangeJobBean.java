/*
 * Carries one request as three parts that are set separately: an Oaapplyinfobean, a nested
 * YdHrZhuangangBean record of flat fields, and a list of FileBean entries. Every accessor stores
 * or returns the reference as given, with no validation, defaulting or copying. An unset part
 * therefore reads back as null, and any object held here is shared with everyone else who holds
 * it. The outer class and the nested class both implement Serializable, so Java serialization
 * writes the whole tree, and every non-null object reachable from it must be serializable too. No
 * method needs another to be called first.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and bytes written by Java serialization before the
 * change then fail to deserialize with InvalidClassException.
 */
public class RequestApplyChangeJobBean implements Serializable {

    /**
     * Null until setOaapplyinfo is called. If the value is non-null, its runtime class must be
     * serializable, otherwise writeObject on this bean throws NotSerializableException.
     */
    private Oaapplyinfobean oaapplyinfo;

    /**
     * Only the reference is kept, so two requests given the same YdHrZhuangangBean both see later
     * setter calls made on it.
     */
    private YdHrZhuangangBean ydHrZhuangang;

    /**
     * Holds the caller's List instance, not a copy; null and an empty list are both accepted and
     * stay distinct.
     */
    private List<FileBean> files;

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public YdHrZhuangangBean getYdHrZhuangang() {
        return ydHrZhuangang;
    }

    public void setYdHrZhuangang(YdHrZhuangangBean ydHrZhuangang) {
        this.ydHrZhuangang = ydHrZhuangang;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean's
     * attachments. A caller that needs isolation must copy it.
     */
    public List<FileBean> getFiles() {
        return files;
    }

    /**
     * Keeps the given reference, so later edits the caller makes to that list show up here. For
     * serialization, the List implementation and each FileBean in it must be serializable.
     */
    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    /**
     * Static nested, so it is built with new RequestApplyChangeJobBean.YdHrZhuangangBean() and
     * holds no link to an outer instance. It implements Serializable on its own because the outer
     * class's declaration does not cover field types. Only the implicit no-argument constructor
     * exists, so every field starts null.
     */
    public static class YdHrZhuangangBean implements Serializable {

        /**
         * Under the JavaBeans rule, property names come from the accessor names with only the
         * first letter lowercased. getPostClass gives postClass and getXingzhengLevel gives
         * xingzhengLevel, so renaming an accessor renames the property that bean-based tooling
         * reads or writes.
         */
        private String postClass;
        /**
         * Typed Object, like processinstid, applyno and applyrole, so it accepts a value of any
         * type. Readers must check or cast it, and under Java serialization the runtime value must
         * be serializable.
         */
        private Object reorientationid;
        private String handlerid;
        private String handlername;
        private String applyuserid;
        private String applyusername;
        private String applicantdepartmentid;
        private String applicantdepartment;
        private String company;
        private String applicantjobid;
        private String applicantjob;
        private Object processinstid;
        private Object applyno;
        /**
         * Held as text with no parsing or format check, as are entrydate and employeebirthday, so
         * whatever format the caller sets is returned unchanged.
         */
        private String applicantdate;
        private String employeesex;
        private String employeecode;
        private String employeebirthday;
        private String employeeeducation;
        private String professional;
        private String positivejobid;
        private String positivejob;
        private String positivedepartmentid;
        private String positivedepartment;
        private String worksummary;
        private String workingideas;
        /**
         * Nothing here converts this to a number, so an empty or non-numeric value is stored as
         * is, and any arithmetic is up to the caller.
         */
        private String totalscore;
        private String reorientationvalidate;
        private String reorientationinspectdate;
        private String reorientationtype;
        private String ydsecuritylevel;
        /**
         * kcqxinji, zzxinji, zzdaiyu and kcqdaiyu are set independently. No setter reads or
         * updates another field, so keeping them consistent is up to the caller.
         */
        private String kcqxinji;
        private String zzxinji;
        private String zzdaiyu;
        private String kcqdaiyu;
        private String inspectdatesalary;
        private String regularizationsalary;
        private String entrydate;
        private String xingzhengLevel;
        private String orgseq;
        private String orgname;
        private Object applyrole;
        private String employeename;

        public String getPostClass() {
            return postClass;
        }

        public void setPostClass(String postClass) {
            this.postClass = postClass;
        }

        /**
         * Returns whatever object was set, keeping its own runtime type. A caller expecting a
         * particular type must test with instanceof before casting, or a ClassCastException
         * follows.
         */
        public Object getReorientationid() {
            return reorientationid;
        }

        public void setReorientationid(Object reorientationid) {
            this.reorientationid = reorientationid;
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

        public Object getProcessinstid() {
            return processinstid;
        }

        public void setProcessinstid(Object processinstid) {
            this.processinstid = processinstid;
        }

        public Object getApplyno() {
            return applyno;
        }

        public void setApplyno(Object applyno) {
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

        public String getEmployeecode() {
            return employeecode;
        }

        public void setEmployeecode(String employeecode) {
            this.employeecode = employeecode;
        }

        public String getEmployeebirthday() {
            return employeebirthday;
        }

        public void setEmployeebirthday(String employeebirthday) {
            this.employeebirthday = employeebirthday;
        }

        public String getEmployeeeducation() {
            return employeeeducation;
        }

        public void setEmployeeeducation(String employeeeducation) {
            this.employeeeducation = employeeeducation;
        }

        public String getProfessional() {
            return professional;
        }

        public void setProfessional(String professional) {
            this.professional = professional;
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

        public String getPositivedepartmentid() {
            return positivedepartmentid;
        }

        public void setPositivedepartmentid(String positivedepartmentid) {
            this.positivedepartmentid = positivedepartmentid;
        }

        public String getPositivedepartment() {
            return positivedepartment;
        }

        public void setPositivedepartment(String positivedepartment) {
            this.positivedepartment = positivedepartment;
        }

        public String getWorksummary() {
            return worksummary;
        }

        public void setWorksummary(String worksummary) {
            this.worksummary = worksummary;
        }

        public String getWorkingideas() {
            return workingideas;
        }

        public void setWorkingideas(String workingideas) {
            this.workingideas = workingideas;
        }

        public String getTotalscore() {
            return totalscore;
        }

        public void setTotalscore(String totalscore) {
            this.totalscore = totalscore;
        }

        public String getReorientationvalidate() {
            return reorientationvalidate;
        }

        public void setReorientationvalidate(String reorientationvalidate) {
            this.reorientationvalidate = reorientationvalidate;
        }

        public String getReorientationinspectdate() {
            return reorientationinspectdate;
        }

        public void setReorientationinspectdate(String reorientationinspectdate) {
            this.reorientationinspectdate = reorientationinspectdate;
        }

        public String getReorientationtype() {
            return reorientationtype;
        }

        public void setReorientationtype(String reorientationtype) {
            this.reorientationtype = reorientationtype;
        }

        public String getYdsecuritylevel() {
            return ydsecuritylevel;
        }

        public void setYdsecuritylevel(String ydsecuritylevel) {
            this.ydsecuritylevel = ydsecuritylevel;
        }

        public String getKcqxinji() {
            return kcqxinji;
        }

        public void setKcqxinji(String kcqxinji) {
            this.kcqxinji = kcqxinji;
        }

        public String getZzxinji() {
            return zzxinji;
        }

        public void setZzxinji(String zzxinji) {
            this.zzxinji = zzxinji;
        }

        public String getZzdaiyu() {
            return zzdaiyu;
        }

        public void setZzdaiyu(String zzdaiyu) {
            this.zzdaiyu = zzdaiyu;
        }

        public String getKcqdaiyu() {
            return kcqdaiyu;
        }

        public void setKcqdaiyu(String kcqdaiyu) {
            this.kcqdaiyu = kcqdaiyu;
        }

        public String getInspectdatesalary() {
            return inspectdatesalary;
        }

        public void setInspectdatesalary(String inspectdatesalary) {
            this.inspectdatesalary = inspectdatesalary;
        }

        public String getRegularizationsalary() {
            return regularizationsalary;
        }

        public void setRegularizationsalary(String regularizationsalary) {
            this.regularizationsalary = regularizationsalary;
        }

        public String getEntrydate() {
            return entrydate;
        }

        public void setEntrydate(String entrydate) {
            this.entrydate = entrydate;
        }

        public String getXingzhengLevel() {
            return xingzhengLevel;
        }

        public void setXingzhengLevel(String xingzhengLevel) {
            this.xingzhengLevel = xingzhengLevel;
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

        public Object getApplyrole() {
            return applyrole;
        }

        /**
         * Accepts any object, including null. Nothing narrows the type, so the same instance can
         * hold different kinds of value over time.
         */
        public void setApplyrole(Object applyrole) {
            this.applyrole = applyrole;
        }

        public String getEmployeename() {
            return employeename;
        }

        /**
         * Stores the value as given. No other field, such as applyusername or handlername, is
         * derived from it or updated with it.
         */
        public void setEmployeename(String employeename) {
            this.employeename = employeename;
        }
    }
}
