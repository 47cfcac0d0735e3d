/*
 * Holds one request application as three parts kept side by side: an Oaapplyinfobean, a
 * RequestTestbean with the request's own fields, and a list of FileBean attachments. The outer
 * class only stores and hands back these references through its setters and getters, with no
 * checks, so callers build and fill each part themselves and then attach it. The nested
 * RequestTestbean is a plain field holder whose fields are all strings except id. A few of its
 * fields start with fixed default values instead of null.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * Declaring Serializable is not enough on its own: writing an instance fails at run time if any
 * object reachable through the three fields cannot be serialized. With no serialVersionUID
 * declared, Java derives one from the class structure, so adding or removing a field changes it.
 */
public class RequestApplyTestBean implements Serializable {

    /**
     * Each of the three fields starts as null and stays null until its setter is called, so a
     * getter called earlier returns null rather than an empty object or list.
     */
    private Oaapplyinfobean oaapplyinfo;
    private RequestTestbean requestTest;
    private List<FileBean> files;

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public RequestTestbean getRequestTest() {
        return requestTest;
    }

    public void setRequestTest(RequestTestbean requestTest) {
        this.requestTest = requestTest;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    /**
     * Stores the caller's list reference without copying it. Later changes to that list, or to the
     * list that getFiles returns, therefore show up in this bean, and passing null clears the
     * attachments.
     */
    public void setFiles(List<FileBean> files) {
        this.files = files;
    }


    /**
     * Static nested, so it can be created without an outer RequestApplyTestBean and is tied to one
     * only when passed to setRequestTest.
     */
    public static class RequestTestbean implements Serializable {

        /**
         * applyuserid :
         * applyusername :
         * applyoid :
         * applyoname :
         * applyunit :
         * applypid :
         * applypname :
         * appdate :
         * processinstid :
         * applydegree1 :
         * applydegree2 :
         * applydegree3 :
         * applydegree1fzr :
         * applydegree2fzr :
         * applydegree3fzr :
         * kostlcode :
         * appno :
         * relationid :
         * requestcontent :
         */

        private Object id;
        /**
         * handlerid and handlername are separate strings with no link to each other or to
         * applyuserid, and the bean does not keep them consistent.
         */
        private String handlerid;
        private String handlername;
        private String applyuserid;
        private String applyusername;
        private String applyoid;
        private String applyoname;
        private String applyunit;
        private String applypid;
        private String applypname;
        /**
         * Kept as a string with no parsing or format check, so its format is whatever the caller
         * supplies.
         */
        private String appdate;
        private String processinstid;
        /**
         * Unlike most fields here, applydegree1 and applydegree2 already hold fixed text when a
         * new instance is created. A setter call replaces that text, and setting null removes the
         * default for that instance, while applydegree3 starts null.
         */
        private String applydegree1 = "管理工程中心1";
        private String applydegree2 = "体系管理部";
        private String applydegree3;
        /**
         * applydegree1fzr and applydegree2fzr also start with a fixed default, while
         * applydegree3fzr starts null, matching the pattern of the applydegree fields above.
         */
        private String applydegree1fzr = "张三";
        private String applydegree2fzr = "张三";
        private String applydegree3fzr;
        /**
         * kostlcode and kostlName start as a fixed pair but have separate setters, so changing one
         * leaves the other at its old value unless both are updated.
         */
        private String kostlcode = "1000780200";
        private String kostlName  = "管理工程中心-体系管理部-办公室";
        private String appno;
        private String relationid;
        private String requestcontent;
        private String requesttype;
        private String requesttitle;

        /**
         * Typed as Object, so id may hold a value of any type. Callers must cast what getId
         * returns, and nothing here checks that type.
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

        public String getAppdate() {
            return appdate;
        }

        public void setAppdate(String appdate) {
            this.appdate = appdate;
        }

        public String getProcessinstid() {
            return processinstid;
        }

        public void setProcessinstid(String processinstid) {
            this.processinstid = processinstid;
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

        public String getKostlcode() {
            return kostlcode;
        }

        public void setKostlcode(String kostlcode) {
            this.kostlcode = kostlcode;
        }

        public String getKostlName() {
            return kostlName;
        }

        public void setKostlName(String kostlName) {
            this.kostlName = kostlName;
        }

        public String getAppno() {
            return appno;
        }

        public void setAppno(String appno) {
            this.appno = appno;
        }

        public String getRelationid() {
            return relationid;
        }

        public void setRelationid(String relationid) {
            this.relationid = relationid;
        }

        public String getRequestcontent() {
            return requestcontent;
        }

        public void setRequestcontent(String requestcontent) {
            this.requestcontent = requestcontent;
        }

        public String getRequesttype() {
            return requesttype;
        }

        public void setRequesttype(String requesttype) {
            this.requesttype = requesttype;
        }

        public String getRequesttitle() {
            return requesttitle;
        }

        public void setRequesttitle(String requesttitle) {
            this.requesttitle = requesttitle;
        }
    }
}
