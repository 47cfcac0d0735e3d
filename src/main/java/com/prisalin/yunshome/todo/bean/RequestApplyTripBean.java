/*
 * Holds one request payload as a tree of plain Serializable value objects: a top-level object
 * carrying three string identifiers, three single nested records, two lists of nested rows and a
 * list of file entries. No method computes anything; every getter returns the field it reads and
 * every setter stores its argument as given, with no copying, validation or null check. Most leaf
 * values, including amounts, dates and day counts, are kept as strings, so any parsing or
 * arithmetic happens in the callers. The nested types are static, so each can be created and
 * filled on its own and then attached through the matching setter; no call order is required.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every non-null object reachable from it is
 * Serializable, including any Oaapplyinfobean and FileBean objects it holds. No serialVersionUID
 * is declared, so the runtime derives one from the class structure; adding, removing or retyping a
 * field changes that value, and instances serialized before such a change no longer deserialize.
 */
public class RequestApplyTripBean implements Serializable {

    /**
     * Every reference field starts as null and stays null until its setter runs, so readers must
     * handle null for a nested record, a list or an identifier the caller never supplied.
     */
    private Oaapplyinfobean oaapplyinfo;
    private Ydtbmbasebean ydtbmbase;
    private Ydtbmbnapplybean ydtbmbnapply;
    /**
     * List fields hold the caller's list instance itself: the setter keeps the reference and the
     * getter returns the same instance, so adding to or removing from a returned list changes this
     * bean. A null list is kept as null rather than replaced by an empty one.
     */
    private List<YdTbmBnBudgetsbean> ydTbmBnBudgets;
    /**
     * Rows in this list carry their own int orderNo, but nothing here sorts the list or checks
     * that the numbers are unique or consecutive, so list position and orderNo can disagree.
     */
    private List<Ydxzchuchailistbean> ydxzchuchailist;
    private List<FileBean> files;
    /**
     * The base record also has its own processinstid, typed as Object. Nothing in this class
     * copies a value between it and this String field, so a caller that fills both must keep them
     * consistent.
     */
    private String processInstID;
    private String workItemID;
    private String flowcode;

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public Ydtbmbasebean getYdtbmbase() {
        return ydtbmbase;
    }

    public void setYdtbmbase(Ydtbmbasebean ydtbmbase) {
        this.ydtbmbase = ydtbmbase;
    }

    public Ydtbmbnapplybean getYdtbmbnapply() {
        return ydtbmbnapply;
    }

    public void setYdtbmbnapply(Ydtbmbnapplybean ydtbmbnapply) {
        this.ydtbmbnapply = ydtbmbnapply;
    }

    public List<YdTbmBnBudgetsbean> getYdTbmBnBudgets() {
        return ydTbmBnBudgets;
    }

    public void setYdTbmBnBudgets(List<YdTbmBnBudgetsbean> ydTbmBnBudgets) {
        this.ydTbmBnBudgets = ydTbmBnBudgets;
    }

    public List<Ydxzchuchailistbean> getYdxzchuchailist() {
        return ydxzchuchailist;
    }

    public void setYdxzchuchailist(List<Ydxzchuchailistbean> ydxzchuchailist) {
        this.ydxzchuchailist = ydxzchuchailist;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public String getProcessInstID() {
        return processInstID;
    }

    public void setProcessInstID(String processInstID) {
        this.processInstID = processInstID;
    }

    public String getWorkItemID() {
        return workItemID;
    }

    public void setWorkItemID(String workItemID) {
        this.workItemID = workItemID;
    }

    public String getFlowcode() {
        return flowcode;
    }

    public void setFlowcode(String flowcode) {
        this.flowcode = flowcode;
    }

    /**
     * Flat record made almost entirely of String fields. Three fields, id, processinstid and
     * appno, are typed as Object, so their accessors accept and return whatever object the caller
     * supplied.
     */
    public static class Ydtbmbasebean implements Serializable {

        private String appdate;
        /**
         * Three numbered pairs of fields, each a plain string stored on its own. Nothing links a
         * numbered field to its fzr partner or requires the three levels to be filled in order, so
         * any of them may be null while the others are set.
         */
        private String applydegree1;
        private String applydegree1fzr;
        private String applydegree2;
        private String applydegree2fzr;
        private String applydegree3;
        private String applydegree3fzr;
        private String applyoid;
        private String applyoname;
        private String applyunit;
        private String applyuserid;
        private String applyusername;
        private String attendid;
        private String attendname;
        private String compId;
        private String costcenter;
        private String docId;
        private String docType;
        private String genuscostcenter;
        private String handlerid;
        private String handlername;
        /**
         * Because id, processinstid and appno are declared as Object, each can hold a String, a
         * Number or any other value. Code reading them must check the runtime type before casting,
         * and a value that is not Serializable makes serializing the whole request fail.
         */
        private Object id;
        private String post;
        private Object processinstid;
        private Object appno;
        private String applypid;
        private String applypname;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getAppno() {
            return appno;
        }

        public void setAppno(Object appno) {
            this.appno = appno;
        }

        public String getApplydegree1() {
            return applydegree1;
        }

        public void setApplydegree1(String applydegree1) {
            this.applydegree1 = applydegree1;
        }

        public String getApplydegree1fzr() {
            return applydegree1fzr;
        }

        public void setApplydegree1fzr(String applydegree1fzr) {
            this.applydegree1fzr = applydegree1fzr;
        }

        public String getApplydegree2() {
            return applydegree2;
        }

        public void setApplydegree2(String applydegree2) {
            this.applydegree2 = applydegree2;
        }

        public String getApplydegree2fzr() {
            return applydegree2fzr;
        }

        public void setApplydegree2fzr(String applydegree2fzr) {
            this.applydegree2fzr = applydegree2fzr;
        }

        public String getApplydegree3() {
            return applydegree3;
        }

        public void setApplydegree3(String applydegree3) {
            this.applydegree3 = applydegree3;
        }

        public String getApplydegree3fzr() {
            return applydegree3fzr;
        }

        public void setApplydegree3fzr(String applydegree3fzr) {
            this.applydegree3fzr = applydegree3fzr;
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

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getAppdate() {
            return appdate;
        }

        public void setAppdate(String appdate) {
            this.appdate = appdate;
        }

        public String getAttendid() {
            return attendid;
        }

        public void setAttendid(String attendid) {
            this.attendid = attendid;
        }

        public String getAttendname() {
            return attendname;
        }

        public void setAttendname(String attendname) {
            this.attendname = attendname;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getCostcenter() {
            return costcenter;
        }

        public void setCostcenter(String costcenter) {
            this.costcenter = costcenter;
        }

        public String getDocId() {
            return docId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public String getDocType() {
            return docType;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public String getGenuscostcenter() {
            return genuscostcenter;
        }

        public void setGenuscostcenter(String genuscostcenter) {
            this.genuscostcenter = genuscostcenter;
        }
    }

    /**
     * Single nested record with only String fields, so the amounts in applymoney and applymoneydx,
     * the two dates and travelDays are all text. For example, a travelDays of "3" is never checked
     * against startdate and enddate by anything in this class.
     */
    public static class Ydtbmbnapplybean implements Serializable {

        private String agentId;
        private String agentName;
        /**
         * applymoney and applymoneydx are separate fields, and no code keeps them in step; setting
         * one leaves the other unchanged.
         */
        private String applymoney;
        private String applymoneydx;
        private String enddate;
        private String livetype;
        private String managerId;
        private String otherpeop;
        /**
         * The base record also has a post field; the two are independent, and setting one does not
         * touch the other.
         */
        private String post;
        private String postwork;
        private String reason;
        private String startdate;
        private String traffictype;
        private String travelDays;

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getApplymoney() {
            return applymoney;
        }

        public void setApplymoney(String applymoney) {
            this.applymoney = applymoney;
        }

        public String getApplymoneydx() {
            return applymoneydx;
        }

        public void setApplymoneydx(String applymoneydx) {
            this.applymoneydx = applymoneydx;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getLivetype() {
            return livetype;
        }

        public void setLivetype(String livetype) {
            this.livetype = livetype;
        }

        public String getManagerId() {
            return managerId;
        }

        public void setManagerId(String managerId) {
            this.managerId = managerId;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getPostwork() {
            return postwork;
        }

        public void setPostwork(String postwork) {
            this.postwork = postwork;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getTraffictype() {
            return traffictype;
        }

        public void setTraffictype(String traffictype) {
            this.traffictype = traffictype;
        }

        public String getTravelDays() {
            return travelDays;
        }

        public void setTravelDays(String travelDays) {
            this.travelDays = travelDays;
        }

        public String getOtherpeop() {
            return otherpeop;
        }

        public void setOtherpeop(String otherpeop) {
            this.otherpeop = otherpeop;
        }
    }

    /**
     * One element of the ydTbmBnBudgets list. Every field here is a String, orderNo included,
     * unlike the int orderNo of the trip-row type. If callers sort on it as text, "10" comes
     * before "9".
     */
    public static class YdTbmBnBudgetsbean implements Serializable {

        /**
         * applymoney, budgetAmt and rcje are text, and nothing here compares them or sums them
         * across the list. A caller totalling rows must parse each string, and a null or
         * non-numeric value will make that parse fail.
         */
        private String applymoney;
        private String applyuserid;
        private String applyusername;
        private String budgetAmt;
        private String dept;
        private String deptId;
        private String matter;
        private String orderNo;
        private String rcje;
        private String subject;
        private String zkmbm;
        private String zxmbm;

        public String getApplymoney() {
            return applymoney;
        }

        public void setApplymoney(String applymoney) {
            this.applymoney = applymoney;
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

        public String getBudgetAmt() {
            return budgetAmt;
        }

        public void setBudgetAmt(String budgetAmt) {
            this.budgetAmt = budgetAmt;
        }

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getMatter() {
            return matter;
        }

        public void setMatter(String matter) {
            this.matter = matter;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getRcje() {
            return rcje;
        }

        public void setRcje(String rcje) {
            this.rcje = rcje;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getZkmbm() {
            return zkmbm;
        }

        public void setZkmbm(String zkmbm) {
            this.zkmbm = zkmbm;
        }

        public String getZxmbm() {
            return zxmbm;
        }

        public void setZxmbm(String zxmbm) {
            this.zxmbm = zxmbm;
        }
    }

    /**
     * One element of the ydxzchuchailist list. orderNo is a primitive int, so an unset value reads
     * as 0 rather than null, and two rows that were never given a number both report 0.
     */
    public static class Ydxzchuchailistbean implements Serializable {

        private String ccEndDate;
        private String ccStartDate;
        private int orderNo;
        /**
         * travelDays is stored as given and is not derived from ccStartDate and ccEndDate. A row
         * whose dates span three calendar days can still hold "2", "3" or any other text the
         * caller set.
         */
        private String travelDays;

        public String getCcStartDate() {
            return ccStartDate;
        }

        public void setCcStartDate(String ccStartDate) {
            this.ccStartDate = ccStartDate;
        }

        public String getCcEndDate() {
            return ccEndDate;
        }

        public void setCcEndDate(String ccEndDate) {
            this.ccEndDate = ccEndDate;
        }

        public String getTravelDays() {
            return travelDays;
        }

        public void setTravelDays(String travelDays) {
            this.travelDays = travelDays;
        }

        public int getOrderNo() {
            return orderNo;
        }

        /**
         * Accepts any int, zero and negative values included; no range or uniqueness across rows
         * is enforced.
         */
        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }
    }
}
