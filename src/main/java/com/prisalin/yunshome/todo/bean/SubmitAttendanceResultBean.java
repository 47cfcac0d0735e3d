/*
 * Serializable result holding retCode and retMsg strings, the same two fields as SoaResultBean but
 * a separate type with no shared parent.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class SubmitAttendanceResultBean implements Serializable {
    private String retCode;
    private String retMsg;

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
}
