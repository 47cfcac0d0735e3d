/*
 * Holds a retCode and retMsg pair plus a cid string, all stored as given. It has the same two
 * result fields as SendFileMsgResultBean, but the two classes are unrelated types.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class SendMsgResultBean implements Serializable {
    private String retCode;
    private String retMsg;
    private String cid;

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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
