/*
 * Bundles one request as three independent parts: a list of FileBean attachments, an
 * Oaapplyinfobean record and a Ydhrjiangchengbean form, each reached through a getter and setter.
 * Both classes implement Serializable and hold data only; fields start null and setters replace
 * them without copying or checking. In the form, createtime and appno are stored as Strings, but
 * their getters are declared to return Object.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure, and
 * adding, removing or retyping a field makes earlier serialized instances unreadable. Whatever
 * sits in oaapplyinfo and files must itself be serializable for writing to succeed.
 */
public class RequestApplyRewardsPunishments implements Serializable {
    /**
     * Null until set and stored by reference, so the caller's list stays shared with this bean
     * after setFiles.
     */
    private List<FileBean> files;
    private Oaapplyinfobean oaapplyinfo;
    private Ydhrjiangchengbean ydhrjiangcheng;

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public Ydhrjiangchengbean getYdhrjiangcheng() {
        return ydhrjiangcheng;
    }

    public void setYdhrjiangcheng(Ydhrjiangchengbean ydhrjiangcheng) {
        this.ydhrjiangcheng = ydhrjiangcheng;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    /**
     * Static nested form bean, creatable without an outer instance; every field is a String,
     * including money and the date and time fields.
     */
    public static class Ydhrjiangchengbean implements Serializable {

        private String id;

        private String handlerid;

        private String handlername;

        private String applyuserid;

        private String applyusername;

        private String applyoid;

        private String applyoname;

        private String applypid;

        private String applypname;

        private String applicantdate;

        /**
         * createtime has a String field and setter but an Object getter. The value read back is
         * always a String or null, yet callers see it as Object and must cast it to use it as
         * text.
         */
        private String createtime;

        private String updatetime;

        private String processinstid;

        /**
         * appno follows the same pattern as createtime: a String goes in and an Object-typed value
         * comes out.
         */
        private String appno;

        private String syjg;

        private String jcjy;

        /**
         * money is text, so no rounding, sign or currency rule applies here and the caller parses
         * it.
         */
        private String money;

        private String jcglzd;

        private String djtzd;

        private String applyorgtype;

        private String jcfs;

        private String companyfullname;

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

        public String getApplypid() {
            return applypid;
        }

        public void setApplypid(String applypid) {
            this.applypid = applypid;
        }

        public String getApplypname() {
            return applypname;
        }

        public void setApplypname(String applypname) {
            this.applypname = applypname;
        }

        public String getApplicantdate() {
            return applicantdate;
        }

        public void setApplicantdate(String applicantdate) {
            this.applicantdate = applicantdate;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getProcessinstid() {
            return processinstid;
        }

        public void setProcessinstid(String processinstid) {
            this.processinstid = processinstid;
        }

        public Object getAppno() {
            return appno;
        }

        public void setAppno(String appno) {
            this.appno = appno;
        }

        public String getSyjg() {
            return syjg;
        }

        public void setSyjg(String syjg) {
            this.syjg = syjg;
        }

        public String getJcjy() {
            return jcjy;
        }

        public void setJcjy(String jcjy) {
            this.jcjy = jcjy;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getJcglzd() {
            return jcglzd;
        }

        public void setJcglzd(String jcglzd) {
            this.jcglzd = jcglzd;
        }

        public String getDjtzd() {
            return djtzd;
        }

        public void setDjtzd(String djtzd) {
            this.djtzd = djtzd;
        }

        public String getApplyorgtype() {
            return applyorgtype;
        }

        public void setApplyorgtype(String applyorgtype) {
            this.applyorgtype = applyorgtype;
        }

        public String getJcfs() {
            return jcfs;
        }

        public void setJcfs(String jcfs) {
            this.jcfs = jcfs;
        }

        public String getCompanyfullname() {
            return companyfullname;
        }

        /**
         * Like every setter in this bean, it stores the argument as given, with no trimming or
         * validation.
         */
        public void setCompanyfullname(String companyfullname) {
            this.companyfullname = companyfullname;
        }
    }
}
