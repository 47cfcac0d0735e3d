/*
 * Assembles one request body for an attendance flow as a tree: a header object, one main form
 * record, a list of detail rows and a list of attachments, each defined as a nested static class.
 * The outer bean only holds references. Callers fill the nested beans, attach them with the
 * setters and then serialize the whole tree. Every nested class implements Serializable, which
 * Java serialization needs because it walks every referenced object, and the lists must also use a
 * serializable implementation such as ArrayList. No field has @SerializedName, so under Gson each
 * JSON key is the field name spelled exactly, case included.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 流程请求bean，属性名不可随意改
 */
public class RequestAddAttendanceBean implements Serializable{
    /**
     * All four references start null. Gson skips null fields by default, so any part never set is
     * simply absent from its output.
     */
    private Oaapplyinfobean oaapplyinfo;

    /**
     * ydhrkaoqinbuqian表
     */
    private Ydhrkaoqinbuqianbean ydhrkaoqinbuqian;

    /**
     * 补签信息list
     */
    private List<YdHrKqbqinfosbean> ydHrKqbqinfos;

    /**
     *附件信息
     */
    private List<Filesbean> files;

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public Ydhrkaoqinbuqianbean getYdhrkaoqinbuqian() {
        return ydhrkaoqinbuqian;
    }

    public void setYdhrkaoqinbuqian(Ydhrkaoqinbuqianbean ydhrkaoqinbuqian) {
        this.ydhrkaoqinbuqian = ydhrkaoqinbuqian;
    }

    public List<YdHrKqbqinfosbean> getYdHrKqbqinfos() {
        return ydHrKqbqinfos;
    }

    /**
     * The setters store the given object or list itself, not a copy. Rows the caller adds to that
     * list afterwards therefore appear in this bean as well.
     */
    public void setYdHrKqbqinfos(List<YdHrKqbqinfosbean> ydHrKqbqinfos) {
        this.ydHrKqbqinfos = ydHrKqbqinfos;
    }

    public List<Filesbean> getFiles() {
        return files;
    }

    public void setFiles(List<Filesbean> files) {
        this.files = files;
    }

    /**
     * Attachment entry holding only a name and a path. RequestAffairBean types its files list with
     * the shared FileBean instead of a nested class like this one.
     */
    public static class Filesbean implements Serializable {
        /**
         * 附件名称
         */
        private String fileName;
        /**
         * 附件路径
         */
        private String filePath;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    /**
     * Header block of the request. Upper-case names such as APPCATE, IFDELETED and RELATIONID must
     * stay as written, because under Gson the field name is the key that gets sent.
     */
    public static class Oaapplyinfobean implements Serializable {
        /**
         * 标志当前应用
         */
        private String APPCATE;

        /**
         * 是否删除
         */
        private int IFDELETED;

        /**
         * 客户端请求给的id
         */
        private String RELATIONID;

        /**
         * 发起来源
         */
        private String faqiSource;

        /**
         * faqiSource is a plain string that the caller sets. Nothing here restricts it to
         * particular values.
         */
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

        /**
         *
         * 是否可单独查询
         */
        private int separateQueryFlag;

        public String getAPPCATE() {
            return APPCATE;
        }

        public void setAPPCATE(String APPCATE) {
            this.APPCATE = APPCATE;
        }

        /**
         * IFDELETED and separateQueryFlag are primitive ints. They default to 0 when never set
         * and, unlike null Strings, always appear in Gson output.
         */
        public int getIFDELETED() {
            return IFDELETED;
        }

        public void setIFDELETED(int IFDELETED) {
            this.IFDELETED = IFDELETED;
        }

        public int getSeparateQueryFlag() {
            return separateQueryFlag;
        }

        public void setSeparateQueryFlag(int separateQueryFlag) {
            this.separateQueryFlag = separateQueryFlag;
        }
    }

    /**
     * Main form record in which every value is a String, including the date, the telephone, the
     * monthly count and the flags. This class neither parses nor validates anything, so whatever
     * text the caller sets is sent as is.
     */
    public static class Ydhrkaoqinbuqianbean implements Serializable {
        /**
         * id
         */
        private String id;
        /**
         * 申请人ID
         */
        private String applyuserid;
        /**
         * 申请人姓名
         */
        private String applyusername;
        /**
         * 申请人所属部门ID
         */
        private String applyoid;
        /**
         * 申请人所属部门名称
         */
        private String applyoname;
        /**
         * 申请人所属机构ID
         */
        private String applyunit;
        /**
         * 申请人所在岗位ID
         */
        private String applypid;
        /**
         * 申请人所在岗位名称
         */
        private String applypname;
        /**
         * 流程ID
         */
        private String processinstid;
        /**
         * 申请单编号
         */
        private String appno;
        /**
         *申请时间
         */
        private String appdate;
        /**
         *电话
         */
        private String apptel;
        /**
         *当月累计补签次数
         */
        private String applybqq;
        /**
         *考勤员ID
         */
        private String kqyid;
        /**
         *考勤员名称
         */
        private String kqyname;
        /**
         *所属部门领导ID
         */
        private String orgfzrid;
        /**
         *所属部门领导名称
         */
        private String orgfzrname;
        /**
         *所属单位编码
         */
        private String companyid;
        /**
         *是否发补签责任人
         */
        private String isfbzxzfzr;
        /**
         *是否提交流程
         */
        private String issubmitflow;
        /**
         *机构类型
         */
        private String orgtype;
        /**
         *安全标记
         */
        private String ydsecuritylevel;

        /**
         *办理人ID
         */
        private String handlerid;
        /**
         *办理人姓名
         */
        private String handlername;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * handlerid and handlername are set independently, so nothing keeps the name matching the
         * id. The same holds for kqyid/kqyname, orgfzrid/orgfzrname and applyuserid/applyusername.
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

        public String getProcessinstid() {
            return processinstid;
        }

        public void setProcessinstid(String processinstid) {
            this.processinstid = processinstid;
        }

        public String getAppno() {
            return appno;
        }

        public void setAppno(String appno) {
            this.appno = appno;
        }

        /**
         * appdate is free text. Its date format is whatever the caller writes, since no formatting
         * or parsing happens in this class.
         */
        public String getAppdate() {
            return appdate;
        }

        public void setAppdate(String appdate) {
            this.appdate = appdate;
        }

        public String getApptel() {
            return apptel;
        }

        public void setApptel(String apptel) {
            this.apptel = apptel;
        }

        /**
         * The getter's declared return type is Object while the field and setter use String, so a
         * caller that wants the text must cast, as in (String) bean.getApplybqq(). Gson reads the
         * field directly, so serialization is unaffected.
         */
        public Object getApplybqq() {
            return applybqq;
        }

        public void setApplybqq(String applybqq) {
            this.applybqq = applybqq;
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

        public String getOrgfzrid() {
            return orgfzrid;
        }

        public void setOrgfzrid(String orgfzrid) {
            this.orgfzrid = orgfzrid;
        }

        public String getOrgfzrname() {
            return orgfzrname;
        }

        public void setOrgfzrname(String orgfzrname) {
            this.orgfzrname = orgfzrname;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getIsfbzxzfzr() {
            return isfbzxzfzr;
        }

        public void setIsfbzxzfzr(String isfbzxzfzr) {
            this.isfbzxzfzr = isfbzxzfzr;
        }

        /**
         * issubmitflow holds text rather than a boolean, so the caller chooses the exact value
         * sent. If it is left unset, Gson omits it instead of sending false.
         */
        public String getIssubmitflow() {
            return issubmitflow;
        }

        public void setIssubmitflow(String issubmitflow) {
            this.issubmitflow = issubmitflow;
        }

        public String getOrgtype() {
            return orgtype;
        }

        public void setOrgtype(String orgtype) {
            this.orgtype = orgtype;
        }

        public String getYdsecuritylevel() {
            return ydsecuritylevel;
        }

        public void setYdsecuritylevel(String ydsecuritylevel) {
            this.ydsecuritylevel = ydsecuritylevel;
        }
    }

    /**
     * One detail row. The request carries a list of these, and JSON keeps them in the order the
     * caller adds them. xuhao is a String here, while the row number in RequestAffairBean's list
     * rows is an int.
     */
    public static class YdHrKqbqinfosbean implements Serializable {

        /**
         *补签信息
         */
        private String bqxx;
        /**
         *序号
         */
        private String xuhao;
        /**
         *上班时间
         */
        private String sbtime;
        /**
         *下班时间
         */
        private String xbtime;
        /**
         *补签类型
         */
        private String bqtype;
        /**
         *情况说明
         */
        private String qksm;
        /**
         *补签人工号
         */
        private String bqrnumber;
        /**
         *补签人姓名
         */
        private String bqr;
        /**
         *标识
         */
        private String biaoshi;

        public String getBqxx() {
            return bqxx;
        }

        public void setBqxx(String bqxx) {
            this.bqxx = bqxx;
        }

        public String getXuhao() {
            return xuhao;
        }

        public void setXuhao(String xuhao) {
            this.xuhao = xuhao;
        }

        /**
         * sbtime and xbtime are separate strings. Nothing checks that one comes before the other
         * or that both use the same format.
         */
        public String getSbtime() {
            return sbtime;
        }

        public void setSbtime(String sbtime) {
            this.sbtime = sbtime;
        }

        public String getXbtime() {
            return xbtime;
        }

        public void setXbtime(String xbtime) {
            this.xbtime = xbtime;
        }

        public String getBqtype() {
            return bqtype;
        }

        public void setBqtype(String bqtype) {
            this.bqtype = bqtype;
        }

        public String getQksm() {
            return qksm;
        }

        public void setQksm(String qksm) {
            this.qksm = qksm;
        }

        /**
         * bqrnumber and bqr are stored independently, so keeping the number and the name of the
         * same person together is up to the caller.
         */
        public String getBqrnumber() {
            return bqrnumber;
        }

        public void setBqrnumber(String bqrnumber) {
            this.bqrnumber = bqrnumber;
        }

        public String getBqr() {
            return bqr;
        }

        public void setBqr(String bqr) {
            this.bqr = bqr;
        }

        /**
         * biaoshi is an opaque string to this class and is passed through unchanged.
         */
        public String getBiaoshi() {
            return biaoshi;
        }

        public void setBiaoshi(String biaoshi) {
            this.biaoshi = biaoshi;
        }
    }
}
