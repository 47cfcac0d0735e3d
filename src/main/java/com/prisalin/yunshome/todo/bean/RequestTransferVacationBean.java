/*
 * Carries one request made of an OaapplyinfoBean block, a YdhrtiaoxiuBean block, a list of
 * YdtiaoxiulistBean rows and a list of FileBean attachments, each set on its own with no required
 * order. The detail block mixes String fields with three Object fields, and every row field is a
 * String, so nothing is parsed or checked here. Getters return the stored objects and lists
 * themselves, not copies. None of these classes implements Serializable, unlike
 * RequestApproveFullMember.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so all four parts start null and must be set
 * before they are read through.
 */
public class RequestTransferVacationBean {
    private OaapplyinfoBean oaapplyinfo;
    private YdhrtiaoxiuBean ydhrtiaoxiu;
    /**
     * Rows keep whatever order the list holds. The xuhao field in each row is a separate String,
     * and nothing here keeps it in step with the row's position in the list.
     */
    private List<YdtiaoxiulistBean> ydtiaoxiulist;
    private List<FileBean> files;

    public OaapplyinfoBean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(OaapplyinfoBean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public YdhrtiaoxiuBean getYdhrtiaoxiu() {
        return ydhrtiaoxiu;
    }

    public void setYdhrtiaoxiu(YdhrtiaoxiuBean ydhrtiaoxiu) {
        this.ydhrtiaoxiu = ydhrtiaoxiu;
    }

    public List<YdtiaoxiulistBean> getYdtiaoxiulist() {
        return ydtiaoxiulist;
    }

    public void setYdtiaoxiulist(List<YdtiaoxiulistBean> ydtiaoxiulist) {
        this.ydtiaoxiulist = ydtiaoxiulist;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    /**
     * Has the same four fields as RequestApproveFullMember.Oaapplyinfobean but is a distinct,
     * non-Serializable type, so copying between the two has to be done field by field.
     */
    public static class OaapplyinfoBean {
        private String RELATIONID;
        private String IFDELETED;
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

    public static class YdhrtiaoxiuBean {
        /**
         * Declared as Object, like processinstid and appno, so whatever was set comes back
         * unchanged, whether a String, a number or null. A reader has to check the runtime type
         * before casting, because a wrong cast fails with ClassCastException.
         */
        private Object id;//id
        private String handlerid;//办理人ID
        private String handlername;//办理人名称
        private String applyuserid;//申请人ID
        private String applyusername;//申请人姓名
        private String applyoid;//申请部门ID
        private String applyoname;//申请部门名称
        private String applyunit;//申请单位
        private String applypid;//申请岗位ID
        private String applypname;//申请岗位名称
        private Object processinstid;//流程实例ID
        private Object appno;
        private String appdate;//申请日期
        private String txstart;//调休开始时间
        private String txend;//调休结束时间
        /**
         * Kept as text and not tied to txstart or txend; nothing recomputes or checks it when
         * either end changes.
         */
        private String txtj;//调休天数
        private String txyy;//调休原因
        private String kqyid;//考勤月ID
        private String kqy;//考勤月
        private String ljjbtime;//累计加班时间
        /**
         * The field starts with a capital letter while its accessors are getJgqtime and
         * setJgqtime. JavaBeans introspection derives the property name jgqtime from them, which
         * differs from the field name, so tools that match by field and tools that match by
         * accessor see different keys. Rename field and accessors together.
         */
        private String Jgqtime;//将过期时间
        /**
         * suptxtotal, remainsuptx and jgqsuptx are independent Strings. Nothing here relates them
         * to one another or recomputes them from the rows in ydtiaoxiulist.
         */
        private String suptxtotal;//适用调休总时间
        private String remainsuptx;//剩余适用调休时间
        private String jgqsuptx;//将过期适用调休时间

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

        /**
         * Returns Object rather than String, so callers that need text must convert it themselves;
         * calling toString on a null value throws NullPointerException.
         */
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

        public String getTxstart() {
            return txstart;
        }

        public void setTxstart(String txstart) {
            this.txstart = txstart;
        }

        public String getTxend() {
            return txend;
        }

        public void setTxend(String txend) {
            this.txend = txend;
        }

        public String getTxtj() {
            return txtj;
        }

        public void setTxtj(String txtj) {
            this.txtj = txtj;
        }

        public String getTxyy() {
            return txyy;
        }

        public void setTxyy(String txyy) {
            this.txyy = txyy;
        }

        public String getKqyid() {
            return kqyid;
        }

        public void setKqyid(String kqyid) {
            this.kqyid = kqyid;
        }

        public String getKqy() {
            return kqy;
        }

        public void setKqy(String kqy) {
            this.kqy = kqy;
        }

        public String getLjjbtime() {
            return ljjbtime;
        }

        public void setLjjbtime(String ljjbtime) {
            this.ljjbtime = ljjbtime;
        }

        public String getJgqtime() {
            return Jgqtime;
        }

        public void setJgqtime(String Jgqtime) {
            this.Jgqtime = Jgqtime;
        }

        public String getSuptxtotal() {
            return suptxtotal;
        }

        public void setSuptxtotal(String suptxtotal) {
            this.suptxtotal = suptxtotal;
        }

        public String getRemainsuptx() {
            return remainsuptx;
        }

        public void setRemainsuptx(String remainsuptx) {
            this.remainsuptx = remainsuptx;
        }

        public String getJgqsuptx() {
            return jgqsuptx;
        }

        public void setJgqsuptx(String jgqsuptx) {
            this.jgqsuptx = jgqsuptx;
        }
    }

    /**
     * Each row holds only Strings. Row values are not summed into the detail block, so the block's
     * totals and the rows can disagree unless the caller keeps them in step.
     */
    public static class YdtiaoxiulistBean {
        private String xuhao;
        private String dxstartdate;
        private String dxenddate;
        /**
         * Like suptxtime, this is text rather than a number, and it is not derived from
         * dxstartdate and dxenddate.
         */
        private String dxtotaltime;
        private String suptxtime;
        private String txtype;

        public String getXuhao() {
            return xuhao;
        }

        public void setXuhao(String xuhao) {
            this.xuhao = xuhao;
        }

        public String getDxstartdate() {
            return dxstartdate;
        }

        public void setDxstartdate(String dxstartdate) {
            this.dxstartdate = dxstartdate;
        }

        public String getDxenddate() {
            return dxenddate;
        }

        public void setDxenddate(String dxenddate) {
            this.dxenddate = dxenddate;
        }

        public String getDxtotaltime() {
            return dxtotaltime;
        }

        public void setDxtotaltime(String dxtotaltime) {
            this.dxtotaltime = dxtotaltime;
        }

        public String getSuptxtime() {
            return suptxtime;
        }

        public void setSuptxtime(String suptxtime) {
            this.suptxtime = suptxtime;
        }

        public String getTxtype() {
            return txtype;
        }

        public void setTxtype(String txtype) {
            this.txtype = txtype;
        }
    }
}
