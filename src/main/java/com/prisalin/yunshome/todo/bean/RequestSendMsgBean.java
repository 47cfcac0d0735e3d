/*
 * Holds a flat set of String fields plus a list of Strings, each set independently with no checks.
 * The list is stored and returned by reference, so changes made through either side affect the
 * same list.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

public class RequestSendMsgBean implements Serializable{
    private String applyno;
    private String workitemid;
    private String condesc;
    private String userid;
    /**
     * Null until set; an empty list and null are kept as different values.
     */
    private List<String> conactivities;

    public String getApplyno() {
        return applyno;
    }

    public void setApplyno(String applyno) {
        this.applyno = applyno;
    }

    public String getWorkitemid() {
        return workitemid;
    }

    public void setWorkitemid(String workitemid) {
        this.workitemid = workitemid;
    }

    public String getCondesc() {
        return condesc;
    }

    public void setCondesc(String condesc) {
        this.condesc = condesc;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<String> getConactivities() {
        return conactivities;
    }

    public void setConactivities(List<String> conactivities) {
        this.conactivities = conactivities;
    }
}
