/*
 * Plain mutable data holder that groups one request into four parts: one OaapplyinfoBean, one
 * YdhrjiabanBean, a list of YdHrJiabanInfosBean rows and a list of FileBean entries. Each part is
 * read and written only through its getter and setter pair. There is no validation, no defaults
 * and no derived value, so every reference field stays null and every int field stays 0 until a
 * caller sets it. The three nested static classes have the same shape: private fields with direct
 * accessors. Lists are stored and returned by reference, so a change a caller makes to a returned
 * list shows up in this object.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.util.List;

/**
 * Does not implement Serializable, unlike SalaryBean and several other beans in this package, and
 * neither do its nested classes, so it cannot be written with Java object serialization as it
 * stands.
 */
public class RequestWorkOvertimeBean {

    private OaapplyinfoBean oaapplyinfo;
    private YdhrjiabanBean ydhrjiaban;
    /**
     * Null and an empty list stay distinct. Nothing here turns null into an empty list, so code
     * that iterates the rows must check for null first.
     */
    private List<YdHrJiabanInfosBean> ydHrJiabanInfos;
    /**
     * Holds the caller's list itself, not a copy, so adding or removing entries in that list later
     * also changes what getFiles returns.
     */
    private List<FileBean> files;

    public OaapplyinfoBean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(OaapplyinfoBean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public YdhrjiabanBean getYdhrjiaban() {
        return ydhrjiaban;
    }

    public void setYdhrjiaban(YdhrjiabanBean ydhrjiaban) {
        this.ydhrjiaban = ydhrjiaban;
    }

    public List<YdHrJiabanInfosBean> getYdHrJiabanInfos() {
        return ydHrJiabanInfos;
    }

    /**
     * Replaces the whole list reference. Rows are not merged with a list set earlier, and passing
     * null clears it.
     */
    public void setYdHrJiabanInfos(List<YdHrJiabanInfosBean> ydHrJiabanInfos) {
        this.ydHrJiabanInfos = ydHrJiabanInfos;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    /**
     * Four string values with plain accessors. Field names are kept exactly, including the
     * upper-case IFDELETED and RELATIONID, so renaming one would change the key that a
     * field-name-based mapper such as Gson (used by SearchProcessTypeBean in this package) reads
     * or writes.
     */
    public static class OaapplyinfoBean {

        /**
         * Held as a String rather than a boolean, so any text is accepted and no value is checked
         * or normalised here.
         */
        private String IFDELETED;
        private String RELATIONID;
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
     * Mixes types. Most fields are String and jbtype is an int. processinstid, appno and id are
     * Object, so their runtime type is whatever was last assigned, for example a String, a boxed
     * number or null.
     */
    public static class YdhrjiabanBean {

        private String appdate;
        private String applyoid;
        private String applyoname;
        private String applyunit;
        private String applypid;
        private String applypname;
        /**
         * Because these three are Object, callers must check the type before casting. A cast to
         * the wrong type throws ClassCastException at the call site, not here.
         */
        private Object processinstid;
        private Object appno;
        private Object id;
        private String handlerid;
        private String handlername;
        private String applyuserid;
        private String applyusername;
        /**
         * As a primitive it can never be null and starts at 0, so a value that was never set looks
         * the same as an explicit 0.
         */
        private int jbtype;
        /**
         * Start and end values are plain strings with no parsing or format check, so nothing here
         * ensures that jbstartdate comes before jbenddate.
         */
        private String jbstartdate;
        private String jbenddate;
        private String jbtime;
        private String kqy;
        private String jbreasion;
        private String kqyid;
        private String jbtimetype;
        private String isopt;
        private String kqStartTime;
        private String kqEndTime;

        public String getKqStartTime() {
            return kqStartTime;
        }

        public void setKqStartTime(String kqStartTime) {
            this.kqStartTime = kqStartTime;
        }

        public String getKqEndTime() {
            return kqEndTime;
        }

        public void setKqEndTime(String kqEndTime) {
            this.kqEndTime = kqEndTime;
        }

        /**
         * Returns whatever object was stored, unchanged. For example, after setId(42) the result
         * is an Integer, not a String.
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

        public int getJbtype() {
            return jbtype;
        }

        /**
         * Stores the int as given. There is no range check, so negative or unexpected codes pass
         * through.
         */
        public void setJbtype(int jbtype) {
            this.jbtype = jbtype;
        }

        public String getJbstartdate() {
            return jbstartdate;
        }

        public void setJbstartdate(String jbstartdate) {
            this.jbstartdate = jbstartdate;
        }

        public String getJbenddate() {
            return jbenddate;
        }

        public void setJbenddate(String jbenddate) {
            this.jbenddate = jbenddate;
        }

        public String getJbtime() {
            return jbtime;
        }

        public void setJbtime(String jbtime) {
            this.jbtime = jbtime;
        }

        public String getKqy() {
            return kqy;
        }

        public void setKqy(String kqy) {
            this.kqy = kqy;
        }

        public String getJbreasion() {
            return jbreasion;
        }

        public void setJbreasion(String jbreasion) {
            this.jbreasion = jbreasion;
        }

        public String getKqyid() {
            return kqyid;
        }

        public void setKqyid(String kqyid) {
            this.kqyid = kqyid;
        }

        public String getJbtimetype() {
            return jbtimetype;
        }

        public void setJbtimetype(String jbtimetype) {
            this.jbtimetype = jbtimetype;
        }

        public String getIsopt() {
            return isopt;
        }

        public void setIsopt(String isopt) {
            this.isopt = isopt;
        }
    }

    /**
     * One row of the ydHrJiabanInfos list. xuhao is an int that defaults to 0, and nothing here
     * checks that rows are unique by it or kept in its order.
     */
    public static class YdHrJiabanInfosBean {

        private String whodate;
        private int xuhao;
        private String jbstartdate;
        private String jbenddate;
        private String gstype;
        /**
         * Kept as a String, so no numeric range or format is enforced and any arithmetic needs
         * parsing by the caller.
         */
        private String qjnumber;

        public String getWhodate() {
            return whodate;
        }

        public void setWhodate(String whodate) {
            this.whodate = whodate;
        }

        public int getXuhao() {
            return xuhao;
        }

        public void setXuhao(int xuhao) {
            this.xuhao = xuhao;
        }

        public String getJbstartdate() {
            return jbstartdate;
        }

        public void setJbstartdate(String jbstartdate) {
            this.jbstartdate = jbstartdate;
        }

        public String getJbenddate() {
            return jbenddate;
        }

        public void setJbenddate(String jbenddate) {
            this.jbenddate = jbenddate;
        }

        public String getGstype() {
            return gstype;
        }

        public void setGstype(String gstype) {
            this.gstype = gstype;
        }

        public String getQjnumber() {
            return qjnumber;
        }

        public void setQjnumber(String qjnumber) {
            this.qjnumber = qjnumber;
        }
    }
}
