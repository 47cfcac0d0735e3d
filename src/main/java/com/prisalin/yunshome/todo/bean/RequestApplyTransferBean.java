/*
 * Carries a transfer request as three parts: an Oaapplyinfobean, a list of FileBean attachments,
 * and a YdHrRemove that holds the transfer's own fields. The three outer fields are public and
 * also have getters and setters that only read and assign them, so code may use either route with
 * the same effect. YdHrRemove is a flat holder of string fields, none of them with a default, so
 * every field is null until set. Values, dates included, are stored exactly as given, with no
 * parsing or validation. A caller fills the nested bean, attaches it, and adds the other two parts
 * the same way.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * Writing an instance with Java serialization works only if the objects held in oaapplyinfo, files
 * and ydHrRemove are serializable at that time. With no serialVersionUID declared, the value Java
 * derives changes whenever fields are added or removed.
 */
public class RequestApplyTransferBean implements Serializable {
    /**
     * Because these fields are public, renaming them or changing their type breaks any code that
     * reads or assigns them directly, not only callers of the accessors.
     */
    public Oaapplyinfobean oaapplyinfo;
    public List<FileBean> files;
    public YdHrRemove ydHrRemove;

    public List<FileBean> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list reference without copying it. Adding to or removing from that list
     * afterwards, or from the one getFiles returns, changes this bean's attachments.
     */
    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public YdHrRemove getYdHrRemove() {
        return ydHrRemove;
    }

    /**
     * Attaches the nested bean by reference, so fields set on it after this call still change what
     * this bean carries.
     */
    public void setYdHrRemove(YdHrRemove ydHrRemove) {
        this.ydHrRemove = ydHrRemove;
    }

    /**
     * Static nested, so instances exist on their own and are linked to a RequestApplyTransferBean
     * only through ydHrRemove. It also declares Serializable, so writing the outer bean can
     * include it.
     */
    public static class YdHrRemove implements Serializable {
        /**
         * removecode is one more plain string; nothing here generates it or checks that it is
         * unique.
         */
        private String removecode;
        private String handlerid;
        private String handlername;
        /**
         * The fields prefixed with to further down mirror applicantdepartment,
         * applicantdepartmentid, applicantjobid and applicantjob by name. The bean keeps no link
         * between each pair, so either side may be set, left null, or equal to the other.
         */
        private String applyuserid;
        private String applyusername;
        private String applicantdepartmentid;
        private String applicantdepartment;
        private String applycopr;
        private String applicantjobid;
        private String applicantjob;
        private String processinstid;
        private String applyno;
        /**
         * orgseq and orgname are set independently, so nothing keeps the sequence and the name in
         * step.
         */
        private String orgseq;
        private String orgname;
        /**
         * applicantdate, indate, ydContractdate, employeebirthday and executedate are strings, so
         * any format rule or ordering between them is left to callers. Comparing them as strings
         * gives date order only if the format itself sorts that way.
         */
        private String applicantdate;
        private String indate;
        private String ydContractdate;
        private String employeebirthday;
        private String employeesex;
        private String employeeeducation;
        private String removetype;
        private String removereason;
        private String executedate;
        private String tocompany;
        private String toapplicantdepartment;
        private String toapplicantdepartmentid;
        private String toapplicantjobid;
        private String toapplicantjob;
        /**
         * xinji, xindeng and kcqxzdj each have a counterpart with the new prefix declared beside
         * them. Each of the two is written by its own setter, and nothing copies one into the
         * other or compares them.
         */
        private String xinji;
        private String newxinji;
        private String employeeprofessional;
        private String ydsecuritylevel;
        private String xindeng;
        private String newxindeng;
        /**
         * yuanweigz, diaoweigz and zhuanzhenggz hold text only. A caller that needs a number from
         * them must parse it and handle a null or malformed value itself, and no arithmetic or
         * rounding happens in this bean.
         */
        private String yuanweigz;
        private String diaoweigz;
        private String inspectperiod;
        private String xingzhengLevel;
        private String kcqxzdj;
        private String newkcqxzdj;
        private String lwgongsi;
        private String zhuanzhenggz;
        private String postClass;

        /**
         * Like every other field in this class, postClass starts null, so a getter called before
         * its setter returns null rather than an empty string.
         */
        public String getPostClass() {
            return postClass;
        }

        public void setPostClass(String postClass) {
            this.postClass = postClass;
        }

        public String getZhuanzhenggz() {
            return zhuanzhenggz;
        }

        public void setZhuanzhenggz(String zhuanzhenggz) {
            this.zhuanzhenggz = zhuanzhenggz;
        }

        public String getRemovecode() {
            return removecode;
        }

        public void setRemovecode(String removecode) {
            this.removecode = removecode;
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

        public String getApplycopr() {
            return applycopr;
        }

        public void setApplycopr(String applycopr) {
            this.applycopr = applycopr;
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

        public String getEmployeeeducation() {
            return employeeeducation;
        }

        public void setEmployeeeducation(String employeeeducation) {
            this.employeeeducation = employeeeducation;
        }

        public String getRemovetype() {
            return removetype;
        }

        public void setRemovetype(String removetype) {
            this.removetype = removetype;
        }

        public String getRemovereason() {
            return removereason;
        }

        public void setRemovereason(String removereason) {
            this.removereason = removereason;
        }

        public String getExecutedate() {
            return executedate;
        }

        public void setExecutedate(String executedate) {
            this.executedate = executedate;
        }

        public String getTocompany() {
            return tocompany;
        }

        public void setTocompany(String tocompany) {
            this.tocompany = tocompany;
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

        public String getXinji() {
            return xinji;
        }

        public void setXinji(String xinji) {
            this.xinji = xinji;
        }

        public String getNewxinji() {
            return newxinji;
        }

        public void setNewxinji(String newxinji) {
            this.newxinji = newxinji;
        }

        public String getEmployeeprofessional() {
            return employeeprofessional;
        }

        public void setEmployeeprofessional(String employeeprofessional) {
            this.employeeprofessional = employeeprofessional;
        }

        public String getYdsecuritylevel() {
            return ydsecuritylevel;
        }

        public void setYdsecuritylevel(String ydsecuritylevel) {
            this.ydsecuritylevel = ydsecuritylevel;
        }

        public String getXindeng() {
            return xindeng;
        }

        public void setXindeng(String xindeng) {
            this.xindeng = xindeng;
        }

        public String getNewxindeng() {
            return newxindeng;
        }

        public void setNewxindeng(String newxindeng) {
            this.newxindeng = newxindeng;
        }

        public String getYuanweigz() {
            return yuanweigz;
        }

        public void setYuanweigz(String yuanweigz) {
            this.yuanweigz = yuanweigz;
        }

        public String getDiaoweigz() {
            return diaoweigz;
        }

        public void setDiaoweigz(String diaoweigz) {
            this.diaoweigz = diaoweigz;
        }

        public String getInspectperiod() {
            return inspectperiod;
        }

        public void setInspectperiod(String inspectperiod) {
            this.inspectperiod = inspectperiod;
        }

        public String getXingzhengLevel() {
            return xingzhengLevel;
        }

        public void setXingzhengLevel(String xingzhengLevel) {
            this.xingzhengLevel = xingzhengLevel;
        }

        public String getKcqxzdj() {
            return kcqxzdj;
        }

        public void setKcqxzdj(String kcqxzdj) {
            this.kcqxzdj = kcqxzdj;
        }

        public String getNewkcqxzdj() {
            return newkcqxzdj;
        }

        public void setNewkcqxzdj(String newkcqxzdj) {
            this.newkcqxzdj = newkcqxzdj;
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

        /**
         * Like every setter in this class, this stores the argument unchanged, including null or
         * an empty string. It returns nothing, so setter calls cannot be chained.
         */
        public void setOrgseq(String orgseq) {
            this.orgseq = orgseq;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }
    }
}
