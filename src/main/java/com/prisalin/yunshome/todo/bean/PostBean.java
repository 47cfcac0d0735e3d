/*
 * Groups two Serializable lists that are carried together: organization entries (OrgItemBean,
 * holding an id and a name) and post entries (PostItemBean). Each post entry has its own orgId and
 * orgName next to its postId and postName. Nothing here links those values to orgList entries, so
 * any matching by orgId is left to callers. Both lists are held as the references passed to the
 * setters and are null until set.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

public class PostBean implements Serializable {
    /**
     * May be null; no default empty list is created for this field or for postList.
     */
    private List<OrgItemBean> orgList;
    private List<PostItemBean> postList;

    public List<OrgItemBean> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<OrgItemBean> orgList) {
        this.orgList = orgList;
    }

    public List<PostItemBean> getPostList() {
        return postList;
    }

    public void setPostList(List<PostItemBean> postList) {
        this.postList = postList;
    }

    /**
     * Static nested and Serializable, so it can be serialized together with the enclosing bean
     * without holding a reference to it.
     */
    public static class OrgItemBean implements Serializable {
        private String orgId;
        private String orgName;

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }
    }

    /**
     * Each post entry carries organization fields of its own (orgId, orgName, orgFullName, orgSeq,
     * orgType) plus companyname. None of these are checked against orgList, so the two lists can
     * hold differing values for the same orgId.
     */
    public static class PostItemBean implements Serializable {
        private String postId;
        private String postName;
        private String orgId;
        private String orgName;
        private String orgFullName;
        /**
         * orgSeq and orgType are kept as strings; any order or type codes they hold are not
         * interpreted here.
         */
        private String orgSeq;
        private String orgType;
        private String companyname;

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgFullName() {
            return orgFullName;
        }

        public void setOrgFullName(String orgFullName) {
            this.orgFullName = orgFullName;
        }

        public String getOrgSeq() {
            return orgSeq;
        }

        public void setOrgSeq(String orgSeq) {
            this.orgSeq = orgSeq;
        }

        public String getOrgType() {
            return orgType;
        }

        public void setOrgType(String orgType) {
            this.orgType = orgType;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }
    }
}
