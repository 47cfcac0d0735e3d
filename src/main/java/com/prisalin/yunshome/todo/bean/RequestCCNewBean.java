/*
 * Holds a token, a creater name and createId, a process instance id and name, a process definition
 * name, an applyNo, and a list of receiving users. Each receiving user is a ReceiveUserBean with
 * an id and a name. Callers fill the object through setters; the class adds no defaults, so any
 * field left unset stays null. receiveUser holds the list reference that was passed in.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

public class RequestCCNewBean implements Serializable {
    private String token;
    /**
     * The spelling creater is shared by the field and its accessors, so renaming only one side
     * splits the property name from the field name.
     */
    private String creater;
    private String createId;
    private String processInstId;
    private String processInstName;
    private String processDefName;
    private String applyNo;
    /**
     * Null until setReceiveUser is called; this class treats a null list and an empty list as
     * different states and does not convert between them.
     */
    private List<ReceiveUserBean> receiveUser;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getProcessInstId() {
        return processInstId;
    }

    public void setProcessInstId(String processInstId) {
        this.processInstId = processInstId;
    }

    public String getProcessInstName() {
        return processInstName;
    }

    public void setProcessInstName(String processInstName) {
        this.processInstName = processInstName;
    }

    public String getProcessDefName() {
        return processDefName;
    }

    public void setProcessDefName(String processDefName) {
        this.processDefName = processDefName;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public List<ReceiveUserBean> getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUser(List<ReceiveUserBean> receiveUser) {
        this.receiveUser = receiveUser;
    }

    /**
     * Static nested and Serializable, so the receiver list can be serialized together with the
     * outer bean.
     */
    public static class ReceiveUserBean implements Serializable {
        private String receiveId;
        private String receiveName;

        public String getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }
    }
}
