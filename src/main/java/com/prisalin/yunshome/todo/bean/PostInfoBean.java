/*
 * Pairs a retCode and retMsg with one nested EmpDetailbean holding positionid, posiname and orgid.
 * All values are strings and none is interpreted here, so deciding success from retCode is up to
 * the caller.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class PostInfoBean implements Serializable {
    private String retCode;
    private String retMsg;
    /**
     * Null until setEmpDetail is called, so callers that read positionid through it need a null
     * check first.
     */
    private EmpDetailbean empDetail;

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

    public EmpDetailbean getEmpDetail() {
        return empDetail;
    }

    public void setEmpDetail(EmpDetailbean empDetail) {
        this.empDetail = empDetail;
    }

    /**
     * Static nested and Serializable, so it serializes with the outer bean and does not hold a
     * reference to it.
     */
    public static class EmpDetailbean implements Serializable {
        private String positionid;
        private String posiname;
        private String orgid;

        public String getPositionid() {
            return positionid;
        }

        public void setPositionid(String positionid) {
            this.positionid = positionid;
        }

        public String getPosiname() {
            return posiname;
        }

        public void setPosiname(String posiname) {
            this.posiname = posiname;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }
    }
}
