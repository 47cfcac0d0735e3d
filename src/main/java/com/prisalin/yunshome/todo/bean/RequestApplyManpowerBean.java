/*
 * Carries one request as three parts that are set separately: an Oaapplyinfobean, a nested
 * YdhrxuqiuBean record of flat fields, and a list of FileBean entries. It has the same shape as
 * RequestApplyChangeJobBean, but neither class here implements Serializable. Every accessor stores
 * or returns the reference as given, with no validation, defaulting or copying, so unset parts
 * read back as null and objects are shared with whoever else holds them. No call order is
 * required.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.util.List;

/**
 * Neither this class nor its nested class implements Serializable, so passing an instance to
 * ObjectOutputStream.writeObject throws NotSerializableException. Formats built from the getters
 * do not depend on that interface.
 */
public class RequestApplyManpowerBean {

    private Oaapplyinfobean oaapplyinfo;

    private YdhrxuqiuBean ydhrxuqiu;

    /**
     * Holds the caller's List instance, not a copy; null and an empty list stay distinct.
     */
    private List<FileBean> files;

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public YdhrxuqiuBean getYdhrxuqiu() {
        return ydhrxuqiu;
    }

    public void setYdhrxuqiu(YdhrxuqiuBean ydhrxuqiu) {
        this.ydhrxuqiu = ydhrxuqiu;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean's
     * attachments.
     */
    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    /**
     * Static nested, so it is created without an outer instance. Only the implicit no-argument
     * constructor exists, so every field starts null until its setter runs.
     */
    public static class YdhrxuqiuBean {

        /**
         * id, processinstid and appno are typed Object and accept any value, so readers must check
         * the runtime type before casting. Every other field in this class is a String.
         */
        private Object id;
        private String handlerid;
        private String handlername;
        private String applyuserid;
        private String applyusername;
        private String applyoid;
        private String applyoname;
        private String applyunit;
        private String applypid;
        private String applypname;
        private Object processinstid;
        private Object appno;
        /**
         * appdate and qwdgdate are held as text with no parsing, so the format is whatever the
         * caller set.
         */
        private String appdate;
        private String xqtype;
        /**
         * A String, not a number. Nothing here parses it, so an empty or non-numeric value is
         * stored unchanged.
         */
        private String xqrenshu;
        private String xqtypebz;
        private String qwdgdate;
        private String sqxqgw;
        private String worktimetype;
        private String gwsjfzr;
        private String xqbmfzr;
        private String sex;
        /**
         * xqminage and xqmaxage are independent strings. Nothing compares them or keeps the first
         * at or below the second.
         */
        private String xqminage;
        private String xqmaxage;
        private String xlyq;
        private String zyyq;
        private String zzjlnx;
        private String zyjn;
        private String computer;
        private String english;
        private String xzjbtype;
        private String workzzjs;
        private String waiyutype;
        private String zzjlnxjs;
        private String xzjianyi;
        /**
         * The three newposition fields are set separately, and no setter updates the others, so
         * keeping them consistent is up to the caller.
         */
        private String newpositionorgseq;
        private String newpositionorgid;
        private String newpositionorgtype;
        private String xuqiubm;

        /**
         * Property names follow the JavaBeans rule of lowercasing only the first letter after get
         * or set. getId gives id and getNewpositionorgseq gives newpositionorgseq, so renaming an
         * accessor renames the property that bean-based tooling sees.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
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

        public String getApplyunit() {
            return applyunit;
        }

        public void setApplyunit(String applyunit) {
            this.applyunit = applyunit;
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

        public Object getProcessinstid() {
            return processinstid;
        }

        public void setProcessinstid(Object processinstid) {
            this.processinstid = processinstid;
        }

        /**
         * Returns the object exactly as set, possibly null; its runtime type depends on whoever
         * called the setter.
         */
        public Object getAppno() {
            return appno;
        }

        public void setAppno(Object appno) {
            this.appno = appno;
        }

        public String getAppdate() {
            return appdate;
        }

        public void setAppdate(String appdate) {
            this.appdate = appdate;
        }

        public String getXqtype() {
            return xqtype;
        }

        public void setXqtype(String xqtype) {
            this.xqtype = xqtype;
        }

        public String getXqrenshu() {
            return xqrenshu;
        }

        public void setXqrenshu(String xqrenshu) {
            this.xqrenshu = xqrenshu;
        }

        public String getXqtypebz() {
            return xqtypebz;
        }

        public void setXqtypebz(String xqtypebz) {
            this.xqtypebz = xqtypebz;
        }

        public String getQwdgdate() {
            return qwdgdate;
        }

        public void setQwdgdate(String qwdgdate) {
            this.qwdgdate = qwdgdate;
        }

        public String getSqxqgw() {
            return sqxqgw;
        }

        public void setSqxqgw(String sqxqgw) {
            this.sqxqgw = sqxqgw;
        }

        public String getWorktimetype() {
            return worktimetype;
        }

        public void setWorktimetype(String worktimetype) {
            this.worktimetype = worktimetype;
        }

        public String getGwsjfzr() {
            return gwsjfzr;
        }

        public void setGwsjfzr(String gwsjfzr) {
            this.gwsjfzr = gwsjfzr;
        }

        public String getXqbmfzr() {
            return xqbmfzr;
        }

        public void setXqbmfzr(String xqbmfzr) {
            this.xqbmfzr = xqbmfzr;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getXqminage() {
            return xqminage;
        }

        public void setXqminage(String xqminage) {
            this.xqminage = xqminage;
        }

        public String getXqmaxage() {
            return xqmaxage;
        }

        public void setXqmaxage(String xqmaxage) {
            this.xqmaxage = xqmaxage;
        }

        public String getXlyq() {
            return xlyq;
        }

        public void setXlyq(String xlyq) {
            this.xlyq = xlyq;
        }

        public String getZyyq() {
            return zyyq;
        }

        public void setZyyq(String zyyq) {
            this.zyyq = zyyq;
        }

        public String getZzjlnx() {
            return zzjlnx;
        }

        public void setZzjlnx(String zzjlnx) {
            this.zzjlnx = zzjlnx;
        }

        public String getZyjn() {
            return zyjn;
        }

        public void setZyjn(String zyjn) {
            this.zyjn = zyjn;
        }

        public String getComputer() {
            return computer;
        }

        public void setComputer(String computer) {
            this.computer = computer;
        }

        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }

        public String getXzjbtype() {
            return xzjbtype;
        }

        public void setXzjbtype(String xzjbtype) {
            this.xzjbtype = xzjbtype;
        }

        public String getWorkzzjs() {
            return workzzjs;
        }

        public void setWorkzzjs(String workzzjs) {
            this.workzzjs = workzzjs;
        }

        public String getWaiyutype() {
            return waiyutype;
        }

        public void setWaiyutype(String waiyutype) {
            this.waiyutype = waiyutype;
        }

        public String getZzjlnxjs() {
            return zzjlnxjs;
        }

        public void setZzjlnxjs(String zzjlnxjs) {
            this.zzjlnxjs = zzjlnxjs;
        }

        public String getXzjianyi() {
            return xzjianyi;
        }

        public void setXzjianyi(String xzjianyi) {
            this.xzjianyi = xzjianyi;
        }

        public String getNewpositionorgseq() {
            return newpositionorgseq;
        }

        public void setNewpositionorgseq(String newpositionorgseq) {
            this.newpositionorgseq = newpositionorgseq;
        }

        public String getNewpositionorgid() {
            return newpositionorgid;
        }

        public void setNewpositionorgid(String newpositionorgid) {
            this.newpositionorgid = newpositionorgid;
        }

        public String getNewpositionorgtype() {
            return newpositionorgtype;
        }

        public void setNewpositionorgtype(String newpositionorgtype) {
            this.newpositionorgtype = newpositionorgtype;
        }

        public String getXuqiubm() {
            return xuqiubm;
        }

        /**
         * Stores the given text with no trimming or check. This class keeps no link between it and
         * applyoid or applyunit.
         */
        public void setXuqiubm(String xuqiubm) {
            this.xuqiubm = xuqiubm;
        }
    }
}
