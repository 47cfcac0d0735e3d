/*
 * Holds a list of employee entries and an exception field typed as Object. Each EopsBean carries
 * ids, names, organization data, a position name, ydSecurityLevel, and an isSelect flag. The flag
 * starts false and changes only through setSelect, so a caller can mark entries in the result list
 * as chosen.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

public class SearchEmpResultBean implements Serializable {
    private List<EopsBean> eopList;
    /**
     * Typed as Object, so whatever is stored comes back untyped; callers must check its type or
     * cast it before use.
     */
    private Object exception;

    public List<EopsBean> getEopList() {
        return eopList;
    }

    public void setEopList(List<EopsBean> eopList) {
        this.eopList = eopList;
    }

    public Object getException() {
        return exception;
    }

    public void setException(Object exception) {
        this.exception = exception;
    }

    public static class EopsBean implements Serializable {
        /**
         * empId and userId are separate fields; this class does not relate one to the other or
         * check that both are present.
         */
        private String empId;
        private String empName;
        private String userId;
        private String orgId;
        private String orgName;
        private String orgFullName;
        private String posiName;
        /**
         * ydSecurityLevel is kept as a string and is not parsed or compared here.
         */
        private String ydSecurityLevel;
        /**
         * The accessors are isSelect and setSelect, so JavaBeans naming sees the property as
         * select. No other method in this class resets the flag.
         */
        private boolean isSelect;

        public String getEmpId() {
            return empId;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getPosiName() {
            return posiName;
        }

        public void setPosiName(String posiName) {
            this.posiName = posiName;
        }

        public String getYdSecurityLevel() {
            return ydSecurityLevel;
        }

        public void setYdSecurityLevel(String ydSecurityLevel) {
            this.ydSecurityLevel = ydSecurityLevel;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
