/*
 * Holds one raw carbon-copy history record as a tree of plain data objects with no logic of its
 * own. The top level keeps scalar strings, one AuditCommbean, one Oaapplyinfobean, typed lists of
 * Catelistbean, Gaozhisbean, Oaapprovalinfosbean and Participantsbean, and several untyped lists;
 * each Gaozhisbean in turn holds a list of OaWorkflowGaozhixqViewsbean. Every method is a getter
 * that returns its field or a setter that overwrites it. No call order is required, but a getter
 * called before its setter returns null for reference fields and 0 for int or long fields.
 * Instances share no state beyond the objects a caller passes in.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 抄送历史原始数据
 */
public class CCHistoryBean implements Serializable {

    /**
     * Top-level text fields start as null and stay null unless a setter or a reflective filler
     * assigns them. No setter checks or trims its argument, so an empty string and null remain
     * distinct values that callers must tell apart themselves.
     */
    private String actionUrl;
    private String activityDefID;
    private String activityInstID;
    private String activityInstName;
    /**
     * Kept as a String here, while AuditCommbean and Oaapplyinfobean store their own apply number
     * as int. To match them a caller has to convert: the text "1024" must go through
     * Integer.parseInt to equal the int 1024, and a non-numeric or null value makes that call
     * throw.
     */
    private String applyNo;
    /**
     * Single nested audit object rather than a list; it is null until set, so a chain such as
     * getAuditComm().getMajor() throws NullPointerException on a record that never received one.
     */
    private AuditCommbean auditComm;
    /**
     * Declared as Object, so the bean accepts any value here; readers must test with instanceof
     * before casting, since a wrong cast fails only at run time with ClassCastException.
     */
    private Object fromaction;
    private String mobileaudit;
    private String mobileshow;
    private String needViewFlag;
    /**
     * Single nested application record; like auditComm it is null until assigned, and its own
     * numbering uses int where this class uses String.
     */
    private Oaapplyinfobean oaapplyinfo;
    private String processDefName;
    private String processStatus;
    private String processdefid;
    private String processinstName;
    private String relationId;
    /**
     * Return code and message are kept as plain text with no interpretation in this class. Compare
     * them as "literal".equals(retCode) rather than retCode.equals(...), because the field may be
     * null and the second form would then throw.
     */
    private String retCode;
    private String retMsg;
    private String type;
    private String username;
    /**
     * String here, but Participantsbean and Oaapprovalinfosbean keep their work item ids as int,
     * so linking this record to those entries needs a parse step, for example "57" to 57.
     */
    private String workItemID;
    /**
     * Flag-like values are stored as strings, not booleans, so the bean enforces no set of allowed
     * values; whatever text arrives is kept as it is.
     */
    private String xiebanflag;
    /**
     * Typed list of Catelistbean entries; it stays null, not empty, when never set, so loops over
     * it need a null check first.
     */
    private List<Catelistbean> catelist;
    /**
     * The wildcard element type means readers get each element only as Object, and the compiler
     * rejects adding anything but null to a List<?> through this reference. The same holds for
     * files1, files2 and nextparts.
     */
    private List<?> docs;
    private List<?> files1;
    private List<?> files2;
    /**
     * Each Gaozhisbean element carries its own nested list of OaWorkflowGaozhixqViewsbean, so
     * reaching those rows takes two levels of iteration with a null check at each level.
     */
    private List<Gaozhisbean> gaozhis;
    private List<?> nextparts;
    /**
     * Approval rows; each Oaapprovalinfosbean keeps numeric ids as int and ORDERNO as long, and
     * leaves many other columns untyped.
     */
    private List<Oaapprovalinfosbean> oaapprovalinfos;
    /**
     * Typed list of Participantsbean; note that each Participantsbean also has its own field named
     * participants, an untyped list unrelated to this one.
     */
    private List<Participantsbean> participants;

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActivityDefID() {
        return activityDefID;
    }

    public void setActivityDefID(String activityDefID) {
        this.activityDefID = activityDefID;
    }

    public String getActivityInstID() {
        return activityInstID;
    }

    public void setActivityInstID(String activityInstID) {
        this.activityInstID = activityInstID;
    }

    public String getActivityInstName() {
        return activityInstName;
    }

    public void setActivityInstName(String activityInstName) {
        this.activityInstName = activityInstName;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public AuditCommbean getAuditComm() {
        return auditComm;
    }

    public void setAuditComm(AuditCommbean auditComm) {
        this.auditComm = auditComm;
    }

    /**
     * Returns the stored value untouched; because the field type is Object, a caller cannot know
     * the runtime type without checking it.
     */
    public Object getFromaction() {
        return fromaction;
    }

    public void setFromaction(Object fromaction) {
        this.fromaction = fromaction;
    }

    public String getMobileaudit() {
        return mobileaudit;
    }

    public void setMobileaudit(String mobileaudit) {
        this.mobileaudit = mobileaudit;
    }

    public String getMobileshow() {
        return mobileshow;
    }

    public void setMobileshow(String mobileshow) {
        this.mobileshow = mobileshow;
    }

    public String getNeedViewFlag() {
        return needViewFlag;
    }

    public void setNeedViewFlag(String needViewFlag) {
        this.needViewFlag = needViewFlag;
    }

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public String getProcessDefName() {
        return processDefName;
    }

    public void setProcessDefName(String processDefName) {
        this.processDefName = processDefName;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getProcessdefid() {
        return processdefid;
    }

    public void setProcessdefid(String processdefid) {
        this.processdefid = processdefid;
    }

    public String getProcessinstName() {
        return processinstName;
    }

    public void setProcessinstName(String processinstName) {
        this.processinstName = processinstName;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWorkItemID() {
        return workItemID;
    }

    public void setWorkItemID(String workItemID) {
        this.workItemID = workItemID;
    }

    public String getXiebanflag() {
        return xiebanflag;
    }

    public void setXiebanflag(String xiebanflag) {
        this.xiebanflag = xiebanflag;
    }

    /**
     * Returns the same list object the bean holds, not a copy, so adding or removing elements
     * through the result changes this bean's contents as well.
     */
    public List<Catelistbean> getCatelist() {
        return catelist;
    }

    /**
     * Stores the caller's list reference directly; later changes the caller makes to that list are
     * seen through getCatelist, and passing null clears the field.
     */
    public void setCatelist(List<Catelistbean> catelist) {
        this.catelist = catelist;
    }

    public List<?> getDocs() {
        return docs;
    }

    /**
     * Accepts a list of any element type, for example a List<String> or a List<Map<String,
     * Object>>, with no check; the element type is lost once it is stored.
     */
    public void setDocs(List<?> docs) {
        this.docs = docs;
    }

    public List<?> getFiles1() {
        return files1;
    }

    public void setFiles1(List<?> files1) {
        this.files1 = files1;
    }

    public List<?> getFiles2() {
        return files2;
    }

    public void setFiles2(List<?> files2) {
        this.files2 = files2;
    }

    public List<Gaozhisbean> getGaozhis() {
        return gaozhis;
    }

    public void setGaozhis(List<Gaozhisbean> gaozhis) {
        this.gaozhis = gaozhis;
    }

    public List<?> getNextparts() {
        return nextparts;
    }

    public void setNextparts(List<?> nextparts) {
        this.nextparts = nextparts;
    }

    public List<Oaapprovalinfosbean> getOaapprovalinfos() {
        return oaapprovalinfos;
    }

    public void setOaapprovalinfos(List<Oaapprovalinfosbean> oaapprovalinfos) {
        this.oaapprovalinfos = oaapprovalinfos;
    }

    public List<Participantsbean> getParticipants() {
        return participants;
    }

    public void setParticipants(List<Participantsbean> participants) {
        this.participants = participants;
    }

    /**
     * Static nested type, so it can be created with new CCHistoryBean.AuditCommbean() without any
     * outer instance. It declares no constructor and therefore gets Java's default public
     * no-argument one, which leaves every field at its default.
     */
    public static class AuditCommbean {

        /**
         * The major group of fields keeps a name, a user id, an org id and an org sequence side by
         * side; nothing here checks that they refer to the same entity.
         */
        private String major;
        private String majorUserid;
        private String majorOrgId;
        private String majorOrgSeq;
        private String majorOrgType;
        private String majorOrgDegree;
        /**
         * Current and next values are stored in pairs of an option and an org sequence. They are
         * independent strings, so updating one member of a pair leaves the other as it was.
         */
        private String currentOpt;
        private String currentOrgSeq;
        private String nextOpt;
        private String nextOrgSeq;
        /**
         * Four numbered role slots, 1 through 4, each a separate String. There is no array or map
         * behind them, so code that loops over levels must call each getter by name.
         */
        private String degree1Role;
        private String degree2Role;
        private String degree3Role;
        private String degree4Role;
        /**
         * Org sequence slots numbered like the role slots above; any pairing of degreeNRole with
         * degreeNOrgSeq comes from the names alone, since the class does not tie them together.
         */
        private String degree1OrgSeq;
        private String degree2OrgSeq;
        private String degree3OrgSeq;
        private String degree4OrgSeq;
        /**
         * An int, so an unset value reads as 0 and cannot be told apart from a real 0; this
         * differs from the String applyNo on the enclosing class.
         */
        private int applyNo;
        /**
         * A second set of four numbered org sequence slots, parallel to degree1OrgSeq through
         * degree4OrgSeq but stored in separate fields.
         */
        private String ndegree1OrgSeq;
        private String ndegree2OrgSeq;
        private String ndegree3OrgSeq;
        private String ndegree4OrgSeq;
        /**
         * Primitive int, defaulting to 0 when never assigned; any range the values should fall in
         * is not enforced by the setter.
         */
        private int securityLevel;
        /**
         * Two more pairs of numbered role strings, each pair limited to slots 1 and 2 rather than
         * the four slots used above.
         */
        private String zzdegree1Role;
        private String zzdegree2Role;
        private String dqdegree1Role;
        private String dqdegree2Role;
        /**
         * One String even though the name reads as plural; the class does no splitting or parsing,
         * so any list it carries must be separated by the caller.
         */
        private String notautocommitdefids;
        private String hisOpts;
        private String majorOrgTypeDesc;
        /**
         * Typed Object while the similar majorOrgTypeDesc just above is a String, so the two
         * cannot be compared directly without a type check or toString.
         */
        private Object nmajorOrgTypeDesc;
        /**
         * Stored as text rather than boolean, so each value has to be checked against whatever
         * strings the caller expects.
         */
        private String issubmitflow;
        private String isfbzxzfzr;

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getMajorUserid() {
            return majorUserid;
        }

        public void setMajorUserid(String majorUserid) {
            this.majorUserid = majorUserid;
        }

        public String getMajorOrgId() {
            return majorOrgId;
        }

        public void setMajorOrgId(String majorOrgId) {
            this.majorOrgId = majorOrgId;
        }

        public String getMajorOrgSeq() {
            return majorOrgSeq;
        }

        public void setMajorOrgSeq(String majorOrgSeq) {
            this.majorOrgSeq = majorOrgSeq;
        }

        public String getMajorOrgType() {
            return majorOrgType;
        }

        public void setMajorOrgType(String majorOrgType) {
            this.majorOrgType = majorOrgType;
        }

        public String getMajorOrgDegree() {
            return majorOrgDegree;
        }

        public void setMajorOrgDegree(String majorOrgDegree) {
            this.majorOrgDegree = majorOrgDegree;
        }

        public String getCurrentOpt() {
            return currentOpt;
        }

        public void setCurrentOpt(String currentOpt) {
            this.currentOpt = currentOpt;
        }

        public String getCurrentOrgSeq() {
            return currentOrgSeq;
        }

        public void setCurrentOrgSeq(String currentOrgSeq) {
            this.currentOrgSeq = currentOrgSeq;
        }

        public String getNextOpt() {
            return nextOpt;
        }

        public void setNextOpt(String nextOpt) {
            this.nextOpt = nextOpt;
        }

        public String getNextOrgSeq() {
            return nextOrgSeq;
        }

        public void setNextOrgSeq(String nextOrgSeq) {
            this.nextOrgSeq = nextOrgSeq;
        }

        public String getDegree1Role() {
            return degree1Role;
        }

        public void setDegree1Role(String degree1Role) {
            this.degree1Role = degree1Role;
        }

        public String getDegree2Role() {
            return degree2Role;
        }

        public void setDegree2Role(String degree2Role) {
            this.degree2Role = degree2Role;
        }

        public String getDegree3Role() {
            return degree3Role;
        }

        public void setDegree3Role(String degree3Role) {
            this.degree3Role = degree3Role;
        }

        public String getDegree4Role() {
            return degree4Role;
        }

        public void setDegree4Role(String degree4Role) {
            this.degree4Role = degree4Role;
        }

        public String getDegree1OrgSeq() {
            return degree1OrgSeq;
        }

        public void setDegree1OrgSeq(String degree1OrgSeq) {
            this.degree1OrgSeq = degree1OrgSeq;
        }

        public String getDegree2OrgSeq() {
            return degree2OrgSeq;
        }

        public void setDegree2OrgSeq(String degree2OrgSeq) {
            this.degree2OrgSeq = degree2OrgSeq;
        }

        public String getDegree3OrgSeq() {
            return degree3OrgSeq;
        }

        public void setDegree3OrgSeq(String degree3OrgSeq) {
            this.degree3OrgSeq = degree3OrgSeq;
        }

        public String getDegree4OrgSeq() {
            return degree4OrgSeq;
        }

        public void setDegree4OrgSeq(String degree4OrgSeq) {
            this.degree4OrgSeq = degree4OrgSeq;
        }

        /**
         * Returns the primitive value, 0 when setApplyNo was never called.
         */
        public int getApplyNo() {
            return applyNo;
        }

        public void setApplyNo(int applyNo) {
            this.applyNo = applyNo;
        }

        public String getNdegree1OrgSeq() {
            return ndegree1OrgSeq;
        }

        public void setNdegree1OrgSeq(String ndegree1OrgSeq) {
            this.ndegree1OrgSeq = ndegree1OrgSeq;
        }

        public String getNdegree2OrgSeq() {
            return ndegree2OrgSeq;
        }

        public void setNdegree2OrgSeq(String ndegree2OrgSeq) {
            this.ndegree2OrgSeq = ndegree2OrgSeq;
        }

        public String getNdegree3OrgSeq() {
            return ndegree3OrgSeq;
        }

        public void setNdegree3OrgSeq(String ndegree3OrgSeq) {
            this.ndegree3OrgSeq = ndegree3OrgSeq;
        }

        public String getNdegree4OrgSeq() {
            return ndegree4OrgSeq;
        }

        public void setNdegree4OrgSeq(String ndegree4OrgSeq) {
            this.ndegree4OrgSeq = ndegree4OrgSeq;
        }

        public int getSecurityLevel() {
            return securityLevel;
        }

        /**
         * Stores any int without range checking, including negative values.
         */
        public void setSecurityLevel(int securityLevel) {
            this.securityLevel = securityLevel;
        }

        public String getZzdegree1Role() {
            return zzdegree1Role;
        }

        public void setZzdegree1Role(String zzdegree1Role) {
            this.zzdegree1Role = zzdegree1Role;
        }

        public String getZzdegree2Role() {
            return zzdegree2Role;
        }

        public void setZzdegree2Role(String zzdegree2Role) {
            this.zzdegree2Role = zzdegree2Role;
        }

        public String getDqdegree1Role() {
            return dqdegree1Role;
        }

        public void setDqdegree1Role(String dqdegree1Role) {
            this.dqdegree1Role = dqdegree1Role;
        }

        public String getDqdegree2Role() {
            return dqdegree2Role;
        }

        public void setDqdegree2Role(String dqdegree2Role) {
            this.dqdegree2Role = dqdegree2Role;
        }

        public String getNotautocommitdefids() {
            return notautocommitdefids;
        }

        public void setNotautocommitdefids(String notautocommitdefids) {
            this.notautocommitdefids = notautocommitdefids;
        }

        public String getHisOpts() {
            return hisOpts;
        }

        public void setHisOpts(String hisOpts) {
            this.hisOpts = hisOpts;
        }

        public String getMajorOrgTypeDesc() {
            return majorOrgTypeDesc;
        }

        public void setMajorOrgTypeDesc(String majorOrgTypeDesc) {
            this.majorOrgTypeDesc = majorOrgTypeDesc;
        }

        public Object getNmajorOrgTypeDesc() {
            return nmajorOrgTypeDesc;
        }

        public void setNmajorOrgTypeDesc(Object nmajorOrgTypeDesc) {
            this.nmajorOrgTypeDesc = nmajorOrgTypeDesc;
        }

        public String getIssubmitflow() {
            return issubmitflow;
        }

        public void setIssubmitflow(String issubmitflow) {
            this.issubmitflow = issubmitflow;
        }

        public String getIsfbzxzfzr() {
            return isfbzxzfzr;
        }

        public void setIsfbzxzfzr(String isfbzxzfzr) {
            this.isfbzxzfzr = isfbzxzfzr;
        }
    }

    /**
     * Static nested application record whose fields mostly use upper-case names. Under the
     * JavaBeans naming rule a getter such as getAPPLYNO keeps the property name APPLYNO unchanged
     * because its first two letters are capitals, so tools that derive names from accessors see
     * the same upper-case names as the fields.
     */
    public static class Oaapplyinfobean {

        /**
         * Primitive int, 0 when unset; compare with the String applyNo on the enclosing class when
         * matching records.
         */
        private int APPLYNO;
        private String PROCESSINSTID;
        private String APPLER;
        private String APPLERID;
        /**
         * Dates are kept as strings, and the class parses and validates nothing, so format checks
         * and conversion to date types are the caller's job.
         */
        private String APPDATE;
        private String APPPOST;
        private String DEPARTMENT;
        private String DEPARTMENTID;
        /**
         * Both sub-company fields are typed Object, unlike the department pair below, which are
         * Strings; readers must check the runtime type.
         */
        private Object SUBCOM;
        private Object SUBCOMID;
        private String FILLMAN;
        private String APPCATE;
        private String FILLMANID;
        private String CONDITION;
        /**
         * An int rather than a boolean, so any value, not just 0 or 1, can be stored.
         */
        private int IFDELETED;
        /**
         * Lower-case createtime and updatetime are separate fields from the upper-case CREATEDATE
         * below; setting one leaves the other untouched.
         */
        private String createtime;
        private String updatetime;
        private String CREATEDATE;
        private String APPLYUNIT;
        private String APPLYPID;
        private String PROCESSDEFNAME;
        private String RELATIONID;
        /**
         * Camel-case int flag among upper-case fields; it defaults to 0 when not assigned.
         */
        private int separateQueryFlag;

        /**
         * Accessor names follow the field spelling exactly, so the method is getAPPLYNO and not
         * getApplyno.
         */
        public int getAPPLYNO() {
            return APPLYNO;
        }

        public void setAPPLYNO(int APPLYNO) {
            this.APPLYNO = APPLYNO;
        }

        public String getPROCESSINSTID() {
            return PROCESSINSTID;
        }

        public void setPROCESSINSTID(String PROCESSINSTID) {
            this.PROCESSINSTID = PROCESSINSTID;
        }

        public String getAPPLER() {
            return APPLER;
        }

        public void setAPPLER(String APPLER) {
            this.APPLER = APPLER;
        }

        public String getAPPLERID() {
            return APPLERID;
        }

        public void setAPPLERID(String APPLERID) {
            this.APPLERID = APPLERID;
        }

        public String getAPPDATE() {
            return APPDATE;
        }

        public void setAPPDATE(String APPDATE) {
            this.APPDATE = APPDATE;
        }

        public String getAPPPOST() {
            return APPPOST;
        }

        public void setAPPPOST(String APPPOST) {
            this.APPPOST = APPPOST;
        }

        public String getDEPARTMENT() {
            return DEPARTMENT;
        }

        public void setDEPARTMENT(String DEPARTMENT) {
            this.DEPARTMENT = DEPARTMENT;
        }

        public String getDEPARTMENTID() {
            return DEPARTMENTID;
        }

        public void setDEPARTMENTID(String DEPARTMENTID) {
            this.DEPARTMENTID = DEPARTMENTID;
        }

        public Object getSUBCOM() {
            return SUBCOM;
        }

        /**
         * Accepts any object or null; no type is imposed on the stored value.
         */
        public void setSUBCOM(Object SUBCOM) {
            this.SUBCOM = SUBCOM;
        }

        public Object getSUBCOMID() {
            return SUBCOMID;
        }

        public void setSUBCOMID(Object SUBCOMID) {
            this.SUBCOMID = SUBCOMID;
        }

        public String getFILLMAN() {
            return FILLMAN;
        }

        public void setFILLMAN(String FILLMAN) {
            this.FILLMAN = FILLMAN;
        }

        public String getAPPCATE() {
            return APPCATE;
        }

        public void setAPPCATE(String APPCATE) {
            this.APPCATE = APPCATE;
        }

        public String getFILLMANID() {
            return FILLMANID;
        }

        public void setFILLMANID(String FILLMANID) {
            this.FILLMANID = FILLMANID;
        }

        public String getCONDITION() {
            return CONDITION;
        }

        public void setCONDITION(String CONDITION) {
            this.CONDITION = CONDITION;
        }

        public int getIFDELETED() {
            return IFDELETED;
        }

        /**
         * Stores the int as given; the class imposes no meaning on particular values.
         */
        public void setIFDELETED(int IFDELETED) {
            this.IFDELETED = IFDELETED;
        }

        public String getCreatetime() {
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

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getAPPLYUNIT() {
            return APPLYUNIT;
        }

        public void setAPPLYUNIT(String APPLYUNIT) {
            this.APPLYUNIT = APPLYUNIT;
        }

        public String getAPPLYPID() {
            return APPLYPID;
        }

        public void setAPPLYPID(String APPLYPID) {
            this.APPLYPID = APPLYPID;
        }

        public String getPROCESSDEFNAME() {
            return PROCESSDEFNAME;
        }

        public void setPROCESSDEFNAME(String PROCESSDEFNAME) {
            this.PROCESSDEFNAME = PROCESSDEFNAME;
        }

        public String getRELATIONID() {
            return RELATIONID;
        }

        public void setRELATIONID(String RELATIONID) {
            this.RELATIONID = RELATIONID;
        }

        public int getSeparateQueryFlag() {
            return separateQueryFlag;
        }

        public void setSeparateQueryFlag(int separateQueryFlag) {
            this.separateQueryFlag = separateQueryFlag;
        }
    }

    /**
     * Static nested participant or work item record. It mixes int ids, String text and several
     * Object fields, and like the other nested types it has only the default no-argument
     * constructor.
     */
    public static class Participantsbean {

        /**
         * Primitive int here, while the enclosing class keeps workItemID as a String; converting
         * between them needs Integer.parseInt or String.valueOf.
         */
        private int workItemID;
        private String workItemName;
        private String workItemType;
        private Object workItemDesc;
        /**
         * State and priority are ints that default to 0 when unset; the class assigns no meaning
         * to particular numbers.
         */
        private int currentState;
        private String participant;
        private int priority;
        /**
         * A String despite the is-prefix, so the stored text is kept as it is rather than reduced
         * to true or false.
         */
        private String isTimeOut;
        /**
         * limitNum is an int, but its description field below is an Object, so the two are set and
         * read independently.
         */
        private int limitNum;
        private Object limitNumDesc;
        private String createTime;
        private String startTime;
        private String actionURL;
        /**
         * Process and activity instance ids are ints here, while the enclosing class keeps
         * activityInstID as a String, so cross-matching needs a conversion step.
         */
        private int processInstID;
        private int activityInstID;
        /**
         * Typed Object, so whatever structure is assigned is stored without inspection.
         */
        private Object statesList;
        private int timeOutNum;
        private Object timeOutNumDesc;
        private String processInstName;
        private String activityInstName;
        private int processDefID;
        private String processDefName;
        private String processChName;
        private String activityDefID;
        private Object assistant;
        private int bizState;
        private String actionMask;
        private String allowAgent;
        private int rootProcInstID;
        private String urlType;
        private String partiName;
        private String catalogUUID;
        private String catalogName;
        /**
         * The leading underscore carries into the accessor names get_pageCond and set_pageCond,
         * which must be called with that exact spelling.
         */
        private Object _pageCond;
        private String empstatus;
        /**
         * Untyped list nested inside each participant; it is unrelated to the typed participants
         * list on the enclosing class, despite the shared name.
         */
        private List<?> participants;

        public int getWorkItemID() {
            return workItemID;
        }

        public void setWorkItemID(int workItemID) {
            this.workItemID = workItemID;
        }

        public String getWorkItemName() {
            return workItemName;
        }

        public void setWorkItemName(String workItemName) {
            this.workItemName = workItemName;
        }

        public String getWorkItemType() {
            return workItemType;
        }

        public void setWorkItemType(String workItemType) {
            this.workItemType = workItemType;
        }

        public Object getWorkItemDesc() {
            return workItemDesc;
        }

        public void setWorkItemDesc(Object workItemDesc) {
            this.workItemDesc = workItemDesc;
        }

        public int getCurrentState() {
            return currentState;
        }

        public void setCurrentState(int currentState) {
            this.currentState = currentState;
        }

        public String getParticipant() {
            return participant;
        }

        public void setParticipant(String participant) {
            this.participant = participant;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getIsTimeOut() {
            return isTimeOut;
        }

        public void setIsTimeOut(String isTimeOut) {
            this.isTimeOut = isTimeOut;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public Object getLimitNumDesc() {
            return limitNumDesc;
        }

        public void setLimitNumDesc(Object limitNumDesc) {
            this.limitNumDesc = limitNumDesc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getActionURL() {
            return actionURL;
        }

        public void setActionURL(String actionURL) {
            this.actionURL = actionURL;
        }

        public int getProcessInstID() {
            return processInstID;
        }

        public void setProcessInstID(int processInstID) {
            this.processInstID = processInstID;
        }

        public int getActivityInstID() {
            return activityInstID;
        }

        public void setActivityInstID(int activityInstID) {
            this.activityInstID = activityInstID;
        }

        public Object getStatesList() {
            return statesList;
        }

        public void setStatesList(Object statesList) {
            this.statesList = statesList;
        }

        public int getTimeOutNum() {
            return timeOutNum;
        }

        public void setTimeOutNum(int timeOutNum) {
            this.timeOutNum = timeOutNum;
        }

        public Object getTimeOutNumDesc() {
            return timeOutNumDesc;
        }

        public void setTimeOutNumDesc(Object timeOutNumDesc) {
            this.timeOutNumDesc = timeOutNumDesc;
        }

        public String getProcessInstName() {
            return processInstName;
        }

        public void setProcessInstName(String processInstName) {
            this.processInstName = processInstName;
        }

        public String getActivityInstName() {
            return activityInstName;
        }

        public void setActivityInstName(String activityInstName) {
            this.activityInstName = activityInstName;
        }

        public int getProcessDefID() {
            return processDefID;
        }

        public void setProcessDefID(int processDefID) {
            this.processDefID = processDefID;
        }

        public String getProcessDefName() {
            return processDefName;
        }

        public void setProcessDefName(String processDefName) {
            this.processDefName = processDefName;
        }

        public String getProcessChName() {
            return processChName;
        }

        public void setProcessChName(String processChName) {
            this.processChName = processChName;
        }

        public String getActivityDefID() {
            return activityDefID;
        }

        public void setActivityDefID(String activityDefID) {
            this.activityDefID = activityDefID;
        }

        public Object getAssistant() {
            return assistant;
        }

        public void setAssistant(Object assistant) {
            this.assistant = assistant;
        }

        public int getBizState() {
            return bizState;
        }

        public void setBizState(int bizState) {
            this.bizState = bizState;
        }

        public String getActionMask() {
            return actionMask;
        }

        public void setActionMask(String actionMask) {
            this.actionMask = actionMask;
        }

        public String getAllowAgent() {
            return allowAgent;
        }

        public void setAllowAgent(String allowAgent) {
            this.allowAgent = allowAgent;
        }

        public int getRootProcInstID() {
            return rootProcInstID;
        }

        public void setRootProcInstID(int rootProcInstID) {
            this.rootProcInstID = rootProcInstID;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }

        public String getPartiName() {
            return partiName;
        }

        public void setPartiName(String partiName) {
            this.partiName = partiName;
        }

        public String getCatalogUUID() {
            return catalogUUID;
        }

        public void setCatalogUUID(String catalogUUID) {
            this.catalogUUID = catalogUUID;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        /**
         * Returns the Object as stored; callers that need its contents must check and cast it.
         */
        public Object get_pageCond() {
            return _pageCond;
        }

        public void set_pageCond(Object _pageCond) {
            this._pageCond = _pageCond;
        }

        public String getEmpstatus() {
            return empstatus;
        }

        public void setEmpstatus(String empstatus) {
            this.empstatus = empstatus;
        }

        public List<?> getParticipants() {
            return participants;
        }

        /**
         * Accepts a list of any element type; the wildcard stops later additions except null
         * through this reference.
         */
        public void setParticipants(List<?> participants) {
            this.participants = participants;
        }
    }

    /**
     * Static nested approval row. Most fields are upper case, a few ids are int or long, and a
     * large share is typed Object, so only the typed fields give compile-time checks.
     */
    public static class Oaapprovalinfosbean {

        /**
         * Both numbers are ints defaulting to 0 when unset; APPLYNO matches the int in
         * Oaapplyinfobean but needs a parse to match the String applyNo on the enclosing class.
         */
        private int APPROVENO;
        private int APPLYNO;
        private String APPROVER;
        private String APPROVEDATE;
        private String APPROVEVER;
        /**
         * Kept as a String rather than a boolean, so the stored text is returned exactly as given.
         */
        private String ISAGREE;
        private String CREATETIME;
        private String UPDATETIME;
        private String ACTIVITYDEFID;
        /**
         * These and the many Object fields after them accept any value, including a String, a
         * Number or a nested map, and keep it untouched; equality checks between them must allow
         * for mixed runtime types.
         */
        private Object ASSISTANT;
        private Object ASSISTANTNAME;
        private int PROCESSINSTID;
        private Object ACTIONMASK;
        private String ORGNAME;
        private String FILLMAN;
        private Object BIZSTATE;
        private Object ALLOWAGENT;
        private Object ROOTPROCINSTID;
        /**
         * An int here while the enclosing class holds workItemID as a String; for example the text
         * "57" on the outer record matches the int 57 here only after conversion.
         */
        private int WORKITEMID;
        private Object PRIORITY;
        private Object ISTIMEOUT;
        private Object LIMITNUM;
        private Object LIMITNUMDESC;
        private Object PROCESSINSTNAME;
        private Object WORKITEMNAME;
        private Object ACTIVITYINSTID;
        private Object ACTIVITYINSTNAME;
        private Object PROCESSDEFID;
        private Object PROCESSDEFNAME;
        private Object PROCESSCHNAME;
        private String ZCFLAG;
        /**
         * Declared long, the only long in the file, so it can hold values beyond the int limit of
         * 2147483647, such as 3000000000.
         */
        private long ORDERNO;
        private Object STARTTIME;
        private Object ENDTIME;
        private Object CURRENTSTATE;
        private Object REMINDTIME;
        private Object ACTIONURL;
        private String POSITIONNAME;
        private String USERID;
        private String ACTIVITYDEFNAME;
        /**
         * Seven numbered extension slots, all typed Object and set or read one by one; there is no
         * indexed access to them.
         */
        private Object EXTEND1;
        private Object EXTEND2;
        private Object EXTEND3;
        private Object EXTEND4;
        private Object EXTEND5;
        private Object EXTEND6;
        private Object EXTEND7;
        private Object CATALOGUUID;
        private Object CATALOGNAME;
        private Object FINALTIME;
        private Object PARTINAME;
        private Object STATESLIST;
        private Object TIMEOUTNUM;
        private Object TIMEOUTNUMDESC;
        private Object WORKITEMTYPE;
        private Object WORKITEMDESC;
        private Object PARTICIPANT;
        private Object URLTYPE;
        /**
         * Camel-case String among upper-case fields; its accessors are getQueryEntityId and
         * setQueryEntityId.
         */
        private String queryEntityId;

        public int getAPPROVENO() {
            return APPROVENO;
        }

        public void setAPPROVENO(int APPROVENO) {
            this.APPROVENO = APPROVENO;
        }

        public int getAPPLYNO() {
            return APPLYNO;
        }

        public void setAPPLYNO(int APPLYNO) {
            this.APPLYNO = APPLYNO;
        }

        public String getAPPROVER() {
            return APPROVER;
        }

        public void setAPPROVER(String APPROVER) {
            this.APPROVER = APPROVER;
        }

        public String getAPPROVEDATE() {
            return APPROVEDATE;
        }

        public void setAPPROVEDATE(String APPROVEDATE) {
            this.APPROVEDATE = APPROVEDATE;
        }

        public String getAPPROVEVER() {
            return APPROVEVER;
        }

        public void setAPPROVEVER(String APPROVEVER) {
            this.APPROVEVER = APPROVEVER;
        }

        public String getISAGREE() {
            return ISAGREE;
        }

        public void setISAGREE(String ISAGREE) {
            this.ISAGREE = ISAGREE;
        }

        public String getACTIVITYDEFID() {
            return ACTIVITYDEFID;
        }

        public void setACTIVITYDEFID(String ACTIVITYDEFID) {
            this.ACTIVITYDEFID = ACTIVITYDEFID;
        }

        /**
         * The accessors are declared in a different order from the fields; in Java this order has
         * no effect on behaviour.
         */
        public String getZCFLAG() {
            return ZCFLAG;
        }

        public void setZCFLAG(String ZCFLAG) {
            this.ZCFLAG = ZCFLAG;
        }

        public int getPROCESSINSTID() {
            return PROCESSINSTID;
        }

        public void setPROCESSINSTID(int PROCESSINSTID) {
            this.PROCESSINSTID = PROCESSINSTID;
        }

        public String getACTIVITYDEFNAME() {
            return ACTIVITYDEFNAME;
        }

        public void setACTIVITYDEFNAME(String ACTIVITYDEFNAME) {
            this.ACTIVITYDEFNAME = ACTIVITYDEFNAME;
        }

        public String getUSERID() {
            return USERID;
        }

        public void setUSERID(String USERID) {
            this.USERID = USERID;
        }

        public String getPOSITIONNAME() {
            return POSITIONNAME;
        }

        public void setPOSITIONNAME(String POSITIONNAME) {
            this.POSITIONNAME = POSITIONNAME;
        }

        public String getORGNAME() {
            return ORGNAME;
        }

        public void setORGNAME(String ORGNAME) {
            this.ORGNAME = ORGNAME;
        }

        /**
         * Returns the full long. Casting the result to int truncates it: (int) 3000000000L gives
         * -1294967296, so keep it as a long when sorting or comparing.
         */
        public long getORDERNO() {
            return ORDERNO;
        }

        /**
         * Stores any long, negative values included, with no range check.
         */
        public void setORDERNO(long ORDERNO) {
            this.ORDERNO = ORDERNO;
        }

        public String getCREATETIME() {
            return CREATETIME;
        }

        public void setCREATETIME(String CREATETIME) {
            this.CREATETIME = CREATETIME;
        }

        public String getUPDATETIME() {
            return UPDATETIME;
        }

        public void setUPDATETIME(String UPDATETIME) {
            this.UPDATETIME = UPDATETIME;
        }

        public int getWORKITEMID() {
            return WORKITEMID;
        }

        public void setWORKITEMID(int WORKITEMID) {
            this.WORKITEMID = WORKITEMID;
        }

        public Object getWORKITEMNAME() {
            return WORKITEMNAME;
        }

        public void setWORKITEMNAME(Object WORKITEMNAME) {
            this.WORKITEMNAME = WORKITEMNAME;
        }

        public Object getWORKITEMTYPE() {
            return WORKITEMTYPE;
        }

        public void setWORKITEMTYPE(Object WORKITEMTYPE) {
            this.WORKITEMTYPE = WORKITEMTYPE;
        }

        public Object getWORKITEMDESC() {
            return WORKITEMDESC;
        }

        public void setWORKITEMDESC(Object WORKITEMDESC) {
            this.WORKITEMDESC = WORKITEMDESC;
        }

        public Object getCURRENTSTATE() {
            return CURRENTSTATE;
        }

        public void setCURRENTSTATE(Object CURRENTSTATE) {
            this.CURRENTSTATE = CURRENTSTATE;
        }

        public Object getPARTICIPANT() {
            return PARTICIPANT;
        }

        public void setPARTICIPANT(Object PARTICIPANT) {
            this.PARTICIPANT = PARTICIPANT;
        }

        public Object getPARTINAME() {
            return PARTINAME;
        }

        public void setPARTINAME(Object PARTINAME) {
            this.PARTINAME = PARTINAME;
        }

        public Object getPRIORITY() {
            return PRIORITY;
        }

        public void setPRIORITY(Object PRIORITY) {
            this.PRIORITY = PRIORITY;
        }

        public Object getISTIMEOUT() {
            return ISTIMEOUT;
        }

        public void setISTIMEOUT(Object ISTIMEOUT) {
            this.ISTIMEOUT = ISTIMEOUT;
        }

        public Object getLIMITNUM() {
            return LIMITNUM;
        }

        public void setLIMITNUM(Object LIMITNUM) {
            this.LIMITNUM = LIMITNUM;
        }

        public Object getLIMITNUMDESC() {
            return LIMITNUMDESC;
        }

        public void setLIMITNUMDESC(Object LIMITNUMDESC) {
            this.LIMITNUMDESC = LIMITNUMDESC;
        }

        public Object getSTARTTIME() {
            return STARTTIME;
        }

        public void setSTARTTIME(Object STARTTIME) {
            this.STARTTIME = STARTTIME;
        }

        public Object getENDTIME() {
            return ENDTIME;
        }

        public void setENDTIME(Object ENDTIME) {
            this.ENDTIME = ENDTIME;
        }

        public Object getFINALTIME() {
            return FINALTIME;
        }

        public void setFINALTIME(Object FINALTIME) {
            this.FINALTIME = FINALTIME;
        }

        public Object getREMINDTIME() {
            return REMINDTIME;
        }

        public void setREMINDTIME(Object REMINDTIME) {
            this.REMINDTIME = REMINDTIME;
        }

        public Object getACTIONURL() {
            return ACTIONURL;
        }

        public void setACTIONURL(Object ACTIONURL) {
            this.ACTIONURL = ACTIONURL;
        }

        public Object getACTIVITYINSTID() {
            return ACTIVITYINSTID;
        }

        public void setACTIVITYINSTID(Object ACTIVITYINSTID) {
            this.ACTIVITYINSTID = ACTIVITYINSTID;
        }

        public Object getSTATESLIST() {
            return STATESLIST;
        }

        public void setSTATESLIST(Object STATESLIST) {
            this.STATESLIST = STATESLIST;
        }

        public Object getTIMEOUTNUM() {
            return TIMEOUTNUM;
        }

        public void setTIMEOUTNUM(Object TIMEOUTNUM) {
            this.TIMEOUTNUM = TIMEOUTNUM;
        }

        public Object getTIMEOUTNUMDESC() {
            return TIMEOUTNUMDESC;
        }

        public void setTIMEOUTNUMDESC(Object TIMEOUTNUMDESC) {
            this.TIMEOUTNUMDESC = TIMEOUTNUMDESC;
        }

        public Object getPROCESSINSTNAME() {
            return PROCESSINSTNAME;
        }

        public void setPROCESSINSTNAME(Object PROCESSINSTNAME) {
            this.PROCESSINSTNAME = PROCESSINSTNAME;
        }

        public Object getACTIVITYINSTNAME() {
            return ACTIVITYINSTNAME;
        }

        public void setACTIVITYINSTNAME(Object ACTIVITYINSTNAME) {
            this.ACTIVITYINSTNAME = ACTIVITYINSTNAME;
        }

        public Object getPROCESSDEFID() {
            return PROCESSDEFID;
        }

        public void setPROCESSDEFID(Object PROCESSDEFID) {
            this.PROCESSDEFID = PROCESSDEFID;
        }

        public Object getPROCESSDEFNAME() {
            return PROCESSDEFNAME;
        }

        public void setPROCESSDEFNAME(Object PROCESSDEFNAME) {
            this.PROCESSDEFNAME = PROCESSDEFNAME;
        }

        public Object getPROCESSCHNAME() {
            return PROCESSCHNAME;
        }

        public void setPROCESSCHNAME(Object PROCESSCHNAME) {
            this.PROCESSCHNAME = PROCESSCHNAME;
        }

        public Object getASSISTANT() {
            return ASSISTANT;
        }

        public void setASSISTANT(Object ASSISTANT) {
            this.ASSISTANT = ASSISTANT;
        }

        public Object getASSISTANTNAME() {
            return ASSISTANTNAME;
        }

        public void setASSISTANTNAME(Object ASSISTANTNAME) {
            this.ASSISTANTNAME = ASSISTANTNAME;
        }

        public Object getBIZSTATE() {
            return BIZSTATE;
        }

        public void setBIZSTATE(Object BIZSTATE) {
            this.BIZSTATE = BIZSTATE;
        }

        public Object getALLOWAGENT() {
            return ALLOWAGENT;
        }

        public void setALLOWAGENT(Object ALLOWAGENT) {
            this.ALLOWAGENT = ALLOWAGENT;
        }

        public Object getROOTPROCINSTID() {
            return ROOTPROCINSTID;
        }

        public void setROOTPROCINSTID(Object ROOTPROCINSTID) {
            this.ROOTPROCINSTID = ROOTPROCINSTID;
        }

        public Object getACTIONMASK() {
            return ACTIONMASK;
        }

        public void setACTIONMASK(Object ACTIONMASK) {
            this.ACTIONMASK = ACTIONMASK;
        }

        public Object getURLTYPE() {
            return URLTYPE;
        }

        public void setURLTYPE(Object URLTYPE) {
            this.URLTYPE = URLTYPE;
        }

        /**
         * Returns the stored Object without conversion; numbered slots 1 through 7 each have their
         * own getter and setter.
         */
        public Object getEXTEND1() {
            return EXTEND1;
        }

        public void setEXTEND1(Object EXTEND1) {
            this.EXTEND1 = EXTEND1;
        }

        public Object getEXTEND2() {
            return EXTEND2;
        }

        public void setEXTEND2(Object EXTEND2) {
            this.EXTEND2 = EXTEND2;
        }

        public Object getEXTEND3() {
            return EXTEND3;
        }

        public void setEXTEND3(Object EXTEND3) {
            this.EXTEND3 = EXTEND3;
        }

        public Object getEXTEND4() {
            return EXTEND4;
        }

        public void setEXTEND4(Object EXTEND4) {
            this.EXTEND4 = EXTEND4;
        }

        public Object getEXTEND5() {
            return EXTEND5;
        }

        public void setEXTEND5(Object EXTEND5) {
            this.EXTEND5 = EXTEND5;
        }

        public Object getEXTEND6() {
            return EXTEND6;
        }

        public void setEXTEND6(Object EXTEND6) {
            this.EXTEND6 = EXTEND6;
        }

        public Object getEXTEND7() {
            return EXTEND7;
        }

        public void setEXTEND7(Object EXTEND7) {
            this.EXTEND7 = EXTEND7;
        }

        public Object getCATALOGUUID() {
            return CATALOGUUID;
        }

        public void setCATALOGUUID(Object CATALOGUUID) {
            this.CATALOGUUID = CATALOGUUID;
        }

        public Object getCATALOGNAME() {
            return CATALOGNAME;
        }

        public void setCATALOGNAME(Object CATALOGNAME) {
            this.CATALOGNAME = CATALOGNAME;
        }

        public String getFILLMAN() {
            return FILLMAN;
        }

        public void setFILLMAN(String FILLMAN) {
            this.FILLMAN = FILLMAN;
        }

        public String getQueryEntityId() {
            return queryEntityId;
        }

        public void setQueryEntityId(String queryEntityId) {
            this.queryEntityId = queryEntityId;
        }
    }

    /**
     * Static nested type with its own nested list type; reaching the inner rows means iterating
     * gaozhis and then each element's oaWorkflowGaozhixqViews list.
     */
    public static class Gaozhisbean {

        /**
         * Id and creation time are both Strings; the class does not parse the time or check the id
         * format.
         */
        private String gzid;
        private String gzcreatetime;
        /**
         * An int, unlike gzactivityinstid below, which is a String, so the two instance ids need
         * different handling when matched with other records.
         */
        private int gzprocessinstid;
        /**
         * A separate field from the type on the enclosing class; setting one does not affect the
         * other.
         */
        private String type;
        private String roleid;
        private String gaozhigro;
        /**
         * Typed Object, so its runtime type depends entirely on what was assigned.
         */
        private Object typecode;
        private String gzactivitydefid;
        private String gzactivitydefname;
        private String gzactivityinstid;
        private String gzuserid;
        private String gzusername;
        /**
         * Typed list of the inner view bean; null until set, and the getter returns the list
         * itself, not a copy.
         */
        private List<OaWorkflowGaozhixqViewsbean> oaWorkflowGaozhixqViews;

        public String getGzid() {
            return gzid;
        }

        public void setGzid(String gzid) {
            this.gzid = gzid;
        }

        public String getGzcreatetime() {
            return gzcreatetime;
        }

        public void setGzcreatetime(String gzcreatetime) {
            this.gzcreatetime = gzcreatetime;
        }

        public int getGzprocessinstid() {
            return gzprocessinstid;
        }

        public void setGzprocessinstid(int gzprocessinstid) {
            this.gzprocessinstid = gzprocessinstid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRoleid() {
            return roleid;
        }

        public void setRoleid(String roleid) {
            this.roleid = roleid;
        }

        public String getGaozhigro() {
            return gaozhigro;
        }

        public void setGaozhigro(String gaozhigro) {
            this.gaozhigro = gaozhigro;
        }

        public Object getTypecode() {
            return typecode;
        }

        public void setTypecode(Object typecode) {
            this.typecode = typecode;
        }

        public String getGzactivitydefid() {
            return gzactivitydefid;
        }

        public void setGzactivitydefid(String gzactivitydefid) {
            this.gzactivitydefid = gzactivitydefid;
        }

        public String getGzactivitydefname() {
            return gzactivitydefname;
        }

        public void setGzactivitydefname(String gzactivitydefname) {
            this.gzactivitydefname = gzactivitydefname;
        }

        public String getGzactivityinstid() {
            return gzactivityinstid;
        }

        public void setGzactivityinstid(String gzactivityinstid) {
            this.gzactivityinstid = gzactivityinstid;
        }

        public String getGzuserid() {
            return gzuserid;
        }

        public void setGzuserid(String gzuserid) {
            this.gzuserid = gzuserid;
        }

        public String getGzusername() {
            return gzusername;
        }

        public void setGzusername(String gzusername) {
            this.gzusername = gzusername;
        }

        public List<OaWorkflowGaozhixqViewsbean> getOaWorkflowGaozhixqViews() {
            return oaWorkflowGaozhixqViews;
        }

        /**
         * Stores the caller's list as given; changes the caller makes to that list afterwards show
         * through the getter.
         */
        public void setOaWorkflowGaozhixqViews(List<OaWorkflowGaozhixqViewsbean> oaWorkflowGaozhixqViews) {
            this.oaWorkflowGaozhixqViews = oaWorkflowGaozhixqViews;
        }

        /**
         * Nested two levels deep, so code outside must name it
         * CCHistoryBean.Gaozhisbean.OaWorkflowGaozhixqViewsbean. Being static, it is created
         * without an instance of either enclosing class.
         */
        public static class OaWorkflowGaozhixqViewsbean {

            /**
             * Ids and person details are plain Strings, so any pattern or allowed set of values is
             * left to the caller.
             */
            private String gzxqid;
            private String userid;
            /**
             * A String rather than a boolean, so whatever text is assigned is kept and returned as
             * it is.
             */
            private String isyd;
            private String fid;
            private String empname;
            private String empstatus;
            private String gender;
            /**
             * The org id is an int defaulting to 0 when unset, while the org full name is a String
             * that stays null when unset.
             */
            private int orgid;
            private String orgfullname;

            public String getGzxqid() {
                return gzxqid;
            }

            public void setGzxqid(String gzxqid) {
                this.gzxqid = gzxqid;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getIsyd() {
                return isyd;
            }

            public void setIsyd(String isyd) {
                this.isyd = isyd;
            }

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public String getEmpname() {
                return empname;
            }

            public void setEmpname(String empname) {
                this.empname = empname;
            }

            public String getEmpstatus() {
                return empstatus;
            }

            public void setEmpstatus(String empstatus) {
                this.empstatus = empstatus;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public int getOrgid() {
                return orgid;
            }

            public void setOrgid(int orgid) {
                this.orgid = orgid;
            }

            public String getOrgfullname() {
                return orgfullname;
            }

            public void setOrgfullname(String orgfullname) {
                this.orgfullname = orgfullname;
            }
        }
    }

    /**
     * Static nested list entry type; its numeric ids are ints, while most of its other values are
     * Strings.
     */
    public static class Catelistbean {

        private String cid;
        /**
         * processinstid and workitemid below are ints defaulting to 0, so an entry missing them
         * reads as id 0.
         */
        private int processinstid;
        private String activityid;
        private String activityname;
        private int workitemid;
        private String workitemname;
        /**
         * The con-prefixed fields are all Strings; any structure inside them, such as several
         * names in one value, is not parsed by this class.
         */
        private String connames;
        private String condesc;
        private String contime;
        /**
         * Creator id, department and name are three independent Strings; the class keeps no link
         * between them.
         */
        private String creater;
        private String createdept;
        private String conactivities;
        private String conactivinames;
        private String conopid;
        private String creatername;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public int getProcessinstid() {
            return processinstid;
        }

        public void setProcessinstid(int processinstid) {
            this.processinstid = processinstid;
        }

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public int getWorkitemid() {
            return workitemid;
        }

        /**
         * Stores the int unchanged; the class does not check it against any work item id elsewhere
         * in the record.
         */
        public void setWorkitemid(int workitemid) {
            this.workitemid = workitemid;
        }

        public String getWorkitemname() {
            return workitemname;
        }

        public void setWorkitemname(String workitemname) {
            this.workitemname = workitemname;
        }

        public String getConnames() {
            return connames;
        }

        public void setConnames(String connames) {
            this.connames = connames;
        }

        public String getCondesc() {
            return condesc;
        }

        public void setCondesc(String condesc) {
            this.condesc = condesc;
        }

        public String getContime() {
            return contime;
        }

        public void setContime(String contime) {
            this.contime = contime;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getCreatedept() {
            return createdept;
        }

        public void setCreatedept(String createdept) {
            this.createdept = createdept;
        }

        public String getConactivities() {
            return conactivities;
        }

        public void setConactivities(String conactivities) {
            this.conactivities = conactivities;
        }

        public String getConactivinames() {
            return conactivinames;
        }

        public void setConactivinames(String conactivinames) {
            this.conactivinames = conactivinames;
        }

        public String getConopid() {
            return conopid;
        }

        public void setConopid(String conopid) {
            this.conopid = conopid;
        }

        /**
         * Returns the stored creator name, null if it was never set.
         */
        public String getCreatername() {
            return creatername;
        }

        public void setCreatername(String creatername) {
            this.creatername = creatername;
        }
    }
}
