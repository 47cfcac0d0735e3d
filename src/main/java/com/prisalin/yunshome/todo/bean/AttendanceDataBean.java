/*
 * Holds one response payload as plain fields: an applicant record (ApplyObjectbean), a topic
 * record (Helptopicbean), a relation id, two pairs of status fields and a file list. Nothing here
 * computes anything. Every getter returns its field as stored, and every setter overwrites it,
 * null included. A caller therefore reads exactly what was last set, or null or 0 if nothing was
 * set. The outer class and both nested classes implement Serializable, so an instance can be
 * written through Java serialization as one object graph, provided the Object and List values held
 * at run time are serializable too.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every reference field starts null. A caller
 * that reads getApplyObject() or getHelptopic() before they were set gets null and must check it
 * before calling into the result. No equals or hashCode is declared, so two instances with
 * identical contents are unequal under equals.
 */
public class AttendanceDataBean implements Serializable{

    /**
     * The applicant data sits one level down as a nested object, not as flat fields. Serializing
     * this bean also serializes the ApplyObjectbean it points to, which is why that class
     * implements Serializable as well.
     */
    private ApplyObjectbean applyObject;
    private Helptopicbean helptopic;
    private String relationId;
    /**
     * retCode and retMsg are typed String, while returnCode and returnMessage are typed Object.
     * The two pairs are independent fields, and setting one pair leaves the other untouched.
     */
    private String retCode;
    private String retMsg;
    /**
     * Declared as Object, so any value can be stored here. A caller must test its run-time type
     * before casting, and a cast to the wrong type throws ClassCastException. Serializing the bean
     * throws NotSerializableException if the stored value is not serializable.
     */
    private Object returnCode;
    private Object returnMessage;
    /**
     * Through this wildcard type, elements can be read only as Object, and nothing but null can be
     * added. Code that fills it builds a typed list first and passes it to setFileList. The
     * reference is stored as given, so later changes to that list show through getFileList.
     */
    private List<?> fileList;

    public ApplyObjectbean getApplyObject() {
        return applyObject;
    }

    public void setApplyObject(ApplyObjectbean applyObject) {
        this.applyObject = applyObject;
    }

    public Helptopicbean getHelptopic() {
        return helptopic;
    }

    public void setHelptopic(Helptopicbean helptopic) {
        this.helptopic = helptopic;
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

    public Object getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(Object returnCode) {
        this.returnCode = returnCode;
    }

    public Object getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(Object returnMessage) {
        this.returnMessage = returnMessage;
    }

    public List<?> getFileList() {
        return fileList;
    }

    public void setFileList(List<?> fileList) {
        this.fileList = fileList;
    }

    /**
     * A static nested class, so it holds no reference to an enclosing AttendanceDataBean and can
     * be created and serialized on its own. All its fields are String and start null. Values such
     * as appdate, entrydate and ruzhidate are text, so String.compareTo orders them character by
     * character and any arithmetic needs parsing first.
     */
    public static class ApplyObjectbean implements Serializable{

        private String applyuserid;
        private String applyusername;
        private String companyid;
        private String kostlcode;
        private String handlername;
        private String applypname;
        private String appdate;
        private String applybqq;
        /**
         * orgtypeString and orgtype are separate fields with no link in code, and setting one
         * leaves the other as it was.
         */
        private String orgtypeString;
        private String apptel;
        /**
         * isfbzxzfzr and issubmitflow are String, not boolean. A check on them is a string
         * comparison such as "x".equals(value), and an unset value is null rather than false.
         */
        private String isfbzxzfzr;
        private String ydsecuritylevel;
        private String applypid;
        private String handlerid;
        private String applyoid;
        private String applyoname;
        private String entrydate;
        private String gender;
        private String issubmitflow;
        private String costcenter;
        private String kostlName;
        private String applyunit;
        /**
         * applydegree1, applydegree2 and applydegree3 and their fzr counterparts are six
         * independent String fields. Nothing in the class keeps them consistent with each other.
         */
        private String applydegree1fzr;
        private String applydegree2;
        private String ruzhidate;
        private String applydegree1;
        private String orgtype;
        private String compCode;
        private String applydegree2fzr;
        private String applydegree3fzr;
        private String applydegree3;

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

        public String getApplybqq() {
            return applybqq;
        }

        public void setApplybqq(String applybqq) {
            this.applybqq = applybqq;
        }

        public String getRuzhidate() {
            return ruzhidate;
        }

        public void setRuzhidate(String ruzhidate) {
            this.ruzhidate = ruzhidate;
        }

        public String getEntrydate() {
            return entrydate;
        }

        public void setEntrydate(String entrydate) {
            this.entrydate = entrydate;
        }

        public String getOrgtype() {
            return orgtype;
        }

        public void setOrgtype(String orgtype) {
            this.orgtype = orgtype;
        }

        public String getApplydegree1fzr() {
            return applydegree1fzr;
        }

        public void setApplydegree1fzr(String applydegree1fzr) {
            this.applydegree1fzr = applydegree1fzr;
        }

        public String getApplydegree2fzr() {
            return applydegree2fzr;
        }

        public void setApplydegree2fzr(String applydegree2fzr) {
            this.applydegree2fzr = applydegree2fzr;
        }

        public String getApplydegree3fzr() {
            return applydegree3fzr;
        }

        public void setApplydegree3fzr(String applydegree3fzr) {
            this.applydegree3fzr = applydegree3fzr;
        }

        public String getApplydegree1() {
            return applydegree1;
        }

        public void setApplydegree1(String applydegree1) {
            this.applydegree1 = applydegree1;
        }

        public String getApplydegree2() {
            return applydegree2;
        }

        public void setApplydegree2(String applydegree2) {
            this.applydegree2 = applydegree2;
        }

        public String getApplydegree3() {
            return applydegree3;
        }

        public void setApplydegree3(String applydegree3) {
            this.applydegree3 = applydegree3;
        }

        public String getCompCode() {
            return compCode;
        }

        public void setCompCode(String compCode) {
            this.compCode = compCode;
        }

        public String getKostlcode() {
            return kostlcode;
        }

        public void setKostlcode(String kostlcode) {
            this.kostlcode = kostlcode;
        }

        public String getYdsecuritylevel() {
            return ydsecuritylevel;
        }

        public void setYdsecuritylevel(String ydsecuritylevel) {
            this.ydsecuritylevel = ydsecuritylevel;
        }

        public String getCostcenter() {
            return costcenter;
        }

        public void setCostcenter(String costcenter) {
            this.costcenter = costcenter;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getKostlName() {
            return kostlName;
        }

        public void setKostlName(String kostlName) {
            this.kostlName = kostlName;
        }

        public String getOrgtypeString() {
            return orgtypeString;
        }

        public void setOrgtypeString(String orgtypeString) {
            this.orgtypeString = orgtypeString;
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

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }
    }

    /**
     * Also static and Serializable, but with mixed field types. Two fields are primitive int and
     * four are Object, so readers must handle both a default 0 and possible null or non-String
     * values.
     */
    public static class Helptopicbean implements Serializable{

        private String yewuliuchengfzr;
        private Object msgextscript;
        private String appcate;
        private String topicmemo;
        private Object sortno;
        /**
         * Primitive int, so a missing value reads as 0 rather than null, and an unset field cannot
         * be told apart from an explicit 0. A caller that treats non-zero as true sees an unset
         * field as false.
         */
        private int isbatch;
        private String topicprodefchname;
        private String topicprodefname;
        private String canQueryActivityIds;
        private String ismsgwarn;
        /**
         * Typed Object, not String. Reading it as text needs an instanceof check or
         * String.valueOf, which turns null into the text "null".
         */
        private Object formflowurl;
        private String yewuliuchengfzrid;
        private Object msgtemplatedes;
        /**
         * Follows the same int convention as isbatch: 0 is both the default and a storable value.
         */
        private int isSeparateQuery;
        /**
         * msgtemplate is a String while msgtemplatedes is an Object, and the two are stored
         * independently.
         */
        private String msgtemplate;
        private String topicid;

        public String getTopicid() {
            return topicid;
        }

        public void setTopicid(String topicid) {
            this.topicid = topicid;
        }

        public String getTopicprodefname() {
            return topicprodefname;
        }

        public void setTopicprodefname(String topicprodefname) {
            this.topicprodefname = topicprodefname;
        }

        public String getTopicprodefchname() {
            return topicprodefchname;
        }

        public void setTopicprodefchname(String topicprodefchname) {
            this.topicprodefchname = topicprodefchname;
        }

        public String getTopicmemo() {
            return topicmemo;
        }

        public void setTopicmemo(String topicmemo) {
            this.topicmemo = topicmemo;
        }

        public String getAppcate() {
            return appcate;
        }

        public void setAppcate(String appcate) {
            this.appcate = appcate;
        }

        public Object getSortno() {
            return sortno;
        }

        public void setSortno(Object sortno) {
            this.sortno = sortno;
        }

        public String getIsmsgwarn() {
            return ismsgwarn;
        }

        public void setIsmsgwarn(String ismsgwarn) {
            this.ismsgwarn = ismsgwarn;
        }

        public String getMsgtemplate() {
            return msgtemplate;
        }

        public void setMsgtemplate(String msgtemplate) {
            this.msgtemplate = msgtemplate;
        }

        public Object getMsgtemplatedes() {
            return msgtemplatedes;
        }

        public void setMsgtemplatedes(Object msgtemplatedes) {
            this.msgtemplatedes = msgtemplatedes;
        }

        public Object getFormflowurl() {
            return formflowurl;
        }

        public void setFormflowurl(Object formflowurl) {
            this.formflowurl = formflowurl;
        }

        public int getIsSeparateQuery() {
            return isSeparateQuery;
        }

        public void setIsSeparateQuery(int isSeparateQuery) {
            this.isSeparateQuery = isSeparateQuery;
        }

        public String getCanQueryActivityIds() {
            return canQueryActivityIds;
        }

        public void setCanQueryActivityIds(String canQueryActivityIds) {
            this.canQueryActivityIds = canQueryActivityIds;
        }

        public Object getMsgextscript() {
            return msgextscript;
        }

        public void setMsgextscript(Object msgextscript) {
            this.msgextscript = msgextscript;
        }

        public String getYewuliuchengfzr() {
            return yewuliuchengfzr;
        }

        public void setYewuliuchengfzr(String yewuliuchengfzr) {
            this.yewuliuchengfzr = yewuliuchengfzr;
        }

        public String getYewuliuchengfzrid() {
            return yewuliuchengfzrid;
        }

        public void setYewuliuchengfzrid(String yewuliuchengfzrid) {
            this.yewuliuchengfzrid = yewuliuchengfzrid;
        }

        public int getIsbatch() {
            return isbatch;
        }

        public void setIsbatch(int isbatch) {
            this.isbatch = isbatch;
        }
    }
}
