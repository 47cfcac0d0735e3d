/*
 * Serializable appeal record: apply time, message and status kept as text, plus a selection flag;
 * every field has a getter and a setter.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class AppealDateBean implements Serializable {
    private String applyTime;
    private String msg;
    /**
     * Kept as raw text; this class gives its values no meaning.
     */
    private String status;
    /**
     * False for a new instance until setSelect is called.
     */
    private boolean isSelect;

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
