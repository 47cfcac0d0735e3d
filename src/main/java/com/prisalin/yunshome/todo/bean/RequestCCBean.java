/*
 * Wraps a single Commitgaozhibean, which holds process and activity identifiers as Strings plus a
 * list of OaWorkflowGaozhixqsbean entries, each pairing a userid with a username. The outer object
 * starts with the inner block null, and the inner block starts with a null list, so a caller sets
 * each level before reading through it. None of these classes implements Serializable.
 */
package com.prisalin.yunshome.todo.bean;

import java.util.List;

/**
 * Not Serializable, so it cannot go through Java object serialization. Adding the interface here
 * would also require both nested types to implement it.
 */
public class RequestCCBean {
    private Commitgaozhibean commitgaozhi;

    public Commitgaozhibean getCommitgaozhi() {
        return commitgaozhi;
    }

    public void setCommitgaozhi(Commitgaozhibean commitgaozhi) {
        this.commitgaozhi = commitgaozhi;
    }

    public static class Commitgaozhibean {
        private String gzprocessinstid;
        private String gzuserid;
        private String gzusername;
        private String gzactivitydefid;
        private String gzactivityinstid;
        private String gzactivitydefname;
        private String processDefName;
        /**
         * Stored and returned by reference. Duplicates and entries with a null userid are not
         * filtered, so the list arrives exactly as the caller built it.
         */
        private List<OaWorkflowGaozhixqsbean> oaWorkflowGaozhixqs;

        public String getGzprocessinstid() {
            return gzprocessinstid;
        }

        public void setGzprocessinstid(String gzprocessinstid) {
            this.gzprocessinstid = gzprocessinstid;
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

        public String getGzactivitydefid() {
            return gzactivitydefid;
        }

        public void setGzactivitydefid(String gzactivitydefid) {
            this.gzactivitydefid = gzactivitydefid;
        }

        public String getGzactivityinstid() {
            return gzactivityinstid;
        }

        public void setGzactivityinstid(String gzactivityinstid) {
            this.gzactivityinstid = gzactivityinstid;
        }

        public String getGzactivitydefname() {
            return gzactivitydefname;
        }

        public void setGzactivitydefname(String gzactivitydefname) {
            this.gzactivitydefname = gzactivitydefname;
        }

        public String getProcessDefName() {
            return processDefName;
        }

        public void setProcessDefName(String processDefName) {
            this.processDefName = processDefName;
        }

        public List<OaWorkflowGaozhixqsbean> getOaWorkflowGaozhixqs() {
            return oaWorkflowGaozhixqs;
        }

        public void setOaWorkflowGaozhixqs(List<OaWorkflowGaozhixqsbean> oaWorkflowGaozhixqs) {
            this.oaWorkflowGaozhixqs = oaWorkflowGaozhixqs;
        }

        /**
         * Static at both levels, so it is created as new
         * RequestCCBean.Commitgaozhibean.OaWorkflowGaozhixqsbean() without any enclosing instance.
         */
        public static class OaWorkflowGaozhixqsbean {
            private String userid;
            private String username;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
