/*
 * Carries one request payload made of three parts that are each set on their own: an
 * Oaapplyinfobean block, a YdHrRegularizationbean block in which every field is a String, and a
 * list of FileBean attachments. Nothing is built, converted or checked here. A new instance has
 * all three parts null, and a caller fills them through the setters in any order before handing
 * the object on. Getters hand back the very objects that were stored, so a caller that keeps a
 * reference and changes it later also changes what this object holds. The outer class and both
 * nested classes implement Serializable without declaring a serialVersionUID.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so only the implicit public no-argument one exists, and code that
 * builds this type reflectively depends on it; adding a constructor with parameters removes that
 * default unless a no-argument one is also written. Because no serialVersionUID is declared, Java
 * derives one from the class shape, so adding, removing or retyping a field makes bytes written
 * under the earlier shape fail to read back with an InvalidClassException.
 */
public class RequestApproveFullMember implements Serializable{
    /**
     * Null until setOaapplyinfo is called; no default block is created, so readers must handle a
     * missing one.
     */
    private Oaapplyinfobean oaapplyinfo;
    private YdHrRegularizationbean ydHrRegularization;
    /**
     * Null and an empty list stay distinct values here. Whether the whole object can be
     * Java-serialized also depends on the list implementation and on FileBean, and this class does
     * not check either.
     */
    private List<FileBean> files;

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    /**
     * Replaces the whole block in one step; nothing is merged with a block set earlier.
     */
    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public YdHrRegularizationbean getYdHrRegularization() {
        return ydHrRegularization;
    }

    /**
     * As with the other setters, the object is stored as given, so a caller that edits the block
     * after setting it edits this request too.
     */
    public void setYdHrRegularization(YdHrRegularizationbean ydHrRegularization) {
        this.ydHrRegularization = ydHrRegularization;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * returned list changes this object's attachments.
     */
    public List<FileBean> getFiles() {
        return files;
    }

    /**
     * Stores the caller's list without copying or filtering it. Later changes the caller makes to
     * that list show up here, and passing null leaves the field null.
     */
    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    /**
     * Static, so it can be created without an outer instance. It has the same four fields as
     * OaapplyinfoBean inside RequestTransferVacationBean but is a separate type: an instance of
     * one cannot be passed where the other is expected, and edits to one class are not mirrored in
     * the other.
     */
    public static class Oaapplyinfobean implements Serializable{
        /**
         * The field is spelled in capitals, and the accessors keep that spelling as getRELATIONID
         * and setRELATIONID. Tools differ in how they turn a leading run of capitals into a
         * property name, so renaming the field or either accessor can change the key under which
         * this value is matched.
         */
        private String RELATIONID;
        /**
         * Kept as a String rather than a boolean, so any text is accepted and nothing here checks
         * or normalises it.
         */
        private String IFDELETED;
        /**
         * Its camel-case spelling differs from the all-capitals fields above; keep field and
         * accessor spellings in step when renaming.
         */
        private String separateQueryFlag;
        private String faqiSource;

        public String getRELATIONID() {
            return RELATIONID;
        }

        public void setRELATIONID(String RELATIONID) {
            this.RELATIONID = RELATIONID;
        }

        public String getIFDELETED() {
            return IFDELETED;
        }

        public void setIFDELETED(String IFDELETED) {
            this.IFDELETED = IFDELETED;
        }

        public String getSeparateQueryFlag() {
            return separateQueryFlag;
        }

        public void setSeparateQueryFlag(String separateQueryFlag) {
            this.separateQueryFlag = separateQueryFlag;
        }

        public String getFaqiSource() {
            return faqiSource;
        }

        public void setFaqiSource(String faqiSource) {
            this.faqiSource = faqiSource;
        }
    }

    /**
     * Also implements Serializable on its own, so it can be written out apart from the outer
     * request. Every field is a String, including fields such as entrydate, assessmentscores and
     * salary. Values therefore arrive in whatever textual form the caller used, with no parsing,
     * range check or format check here, and any conversion is left to the code that reads them.
     */
    public static class YdHrRegularizationbean implements Serializable{
        /**
         * Null on a new instance; no identifier is generated here, so whoever builds the block
         * must supply it.
         */
        private String regularizationid;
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
        private String applicantdate;
        private String regularizationtype;
        private String employeecode;
        private String employeesex;
        private String employeeeducation;
        /**
         * Like compliancedate and applicantregularizationdate, this is the caller's text. Two
         * values in different layouts are both accepted, and ordering them as Strings only matches
         * date order when both use the same zero-padded, year-first layout.
         */
        private String entrydate;
        /**
         * Stored as text, so no value is parsed or limited to a range. Compared as Strings, "9"
         * sorts after "10" because characters are compared left to right, so numeric comparisons
         * need a conversion first.
         */
        private String assessmentscores;
        private String compliancedate;
        private String positivejobid;
        private String positivejob;
        private String positivedepartmentid;
        private String positivedepartment;
        /**
         * Class and level are separate Strings with no link enforced between them; setting one
         * never changes the other.
         */
        private String positivesalaryclass;
        private String positivesalarylevel;
        private String worksummary;
        private String majorid;
        private String majorname;
        private String masterid;
        private String mastername;
        private String masterorgid;
        private String majororgid;
        private String applicantregularizationdate;
        private String ydsecuritylevel;
        /**
         * There is no numeric type here, so this class will not reject a malformed amount or keep
         * a fixed number of decimal places.
         */
        private String salary;
        private String lch;
        /**
         * Unlike most fields in this block, the name is camel case, so its accessors are
         * getXingzhengLevel and setXingzhengLevel; rename field and accessors together.
         */
        private String xingzhengLevel;
        /**
         * Together with kachasalarylevel and kachasalary, this forms a second class, level and
         * amount trio beside positivesalaryclass, positivesalarylevel and salary. The two trios
         * are stored independently, and nothing keeps them consistent.
         */
        private String kachasalaryclass;
        private String kachasalarylevel;
        private String kachasalary;
        private String orgname;
        private String postClass;

        /**
         * Accessors are listed in a different order from the fields. Neither order affects
         * behaviour, because properties are paired with their fields by name.
         */
        public String getPostClass() {
            return postClass;
        }

        public void setPostClass(String postClass) {
            this.postClass = postClass;
        }

        public String getRegularizationid() {
            return regularizationid;
        }

        public void setRegularizationid(String regularizationid) {
            this.regularizationid = regularizationid;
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

        public String getRegularizationtype() {
            return regularizationtype;
        }

        public void setRegularizationtype(String regularizationtype) {
            this.regularizationtype = regularizationtype;
        }

        public String getEmployeecode() {
            return employeecode;
        }

        public void setEmployeecode(String employeecode) {
            this.employeecode = employeecode;
        }

        public String getEmployeesex() {
            return employeesex;
        }

        public void setEmployeesex(String employeesex) {
            this.employeesex = employeesex;
        }

        public String getEmployeeeducation() {
            return employeeeducation;
        }

        public void setEmployeeeducation(String employeeeducation) {
            this.employeeeducation = employeeeducation;
        }

        public String getEntrydate() {
            return entrydate;
        }

        public void setEntrydate(String entrydate) {
            this.entrydate = entrydate;
        }

        public String getAssessmentscores() {
            return assessmentscores;
        }

        public void setAssessmentscores(String assessmentscores) {
            this.assessmentscores = assessmentscores;
        }

        public String getCompliancedate() {
            return compliancedate;
        }

        public void setCompliancedate(String compliancedate) {
            this.compliancedate = compliancedate;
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

        public String getPositivesalaryclass() {
            return positivesalaryclass;
        }

        public void setPositivesalaryclass(String positivesalaryclass) {
            this.positivesalaryclass = positivesalaryclass;
        }

        public String getPositivesalarylevel() {
            return positivesalarylevel;
        }

        public void setPositivesalarylevel(String positivesalarylevel) {
            this.positivesalarylevel = positivesalarylevel;
        }

        public String getWorksummary() {
            return worksummary;
        }

        public void setWorksummary(String worksummary) {
            this.worksummary = worksummary;
        }

        public String getMajorid() {
            return majorid;
        }

        public void setMajorid(String majorid) {
            this.majorid = majorid;
        }

        public String getMajorname() {
            return majorname;
        }

        public void setMajorname(String majorname) {
            this.majorname = majorname;
        }

        public String getMasterid() {
            return masterid;
        }

        public void setMasterid(String masterid) {
            this.masterid = masterid;
        }

        public String getMastername() {
            return mastername;
        }

        public void setMastername(String mastername) {
            this.mastername = mastername;
        }

        public String getMasterorgid() {
            return masterorgid;
        }

        public void setMasterorgid(String masterorgid) {
            this.masterorgid = masterorgid;
        }

        public String getMajororgid() {
            return majororgid;
        }

        public void setMajororgid(String majororgid) {
            this.majororgid = majororgid;
        }

        public String getApplicantregularizationdate() {
            return applicantregularizationdate;
        }

        public void setApplicantregularizationdate(String applicantregularizationdate) {
            this.applicantregularizationdate = applicantregularizationdate;
        }

        public String getYdsecuritylevel() {
            return ydsecuritylevel;
        }

        public void setYdsecuritylevel(String ydsecuritylevel) {
            this.ydsecuritylevel = ydsecuritylevel;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getLch() {
            return lch;
        }

        public void setLch(String lch) {
            this.lch = lch;
        }

        public String getXingzhengLevel() {
            return xingzhengLevel;
        }

        public void setXingzhengLevel(String xingzhengLevel) {
            this.xingzhengLevel = xingzhengLevel;
        }

        public String getKachasalaryclass() {
            return kachasalaryclass;
        }

        public void setKachasalaryclass(String kachasalaryclass) {
            this.kachasalaryclass = kachasalaryclass;
        }

        public String getKachasalarylevel() {
            return kachasalarylevel;
        }

        public void setKachasalarylevel(String kachasalarylevel) {
            this.kachasalarylevel = kachasalarylevel;
        }

        public String getKachasalary() {
            return kachasalary;
        }

        public void setKachasalary(String kachasalary) {
            this.kachasalary = kachasalary;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }
    }

}
