/*
 * Stores four text values describing a process definition: its definition name, display name,
 * explanation text and creation time. Each accessor reads or writes one field directly with no
 * parsing, so createTime keeps whatever format it was given.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class ProcessDescBean implements Serializable {

    private String processDefname;

    private String processName;

    private String processExplain;

    private String createTime;


    /**
     * Returns null until setProcessDefname runs.
     */
    public String getProcessDefname() {
        return processDefname;
    }

    public void setProcessDefname(String processDefname) {
        this.processDefname = processDefname;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessExplain() {
        return processExplain;
    }

    public void setProcessExplain(String processExplain) {
        this.processExplain = processExplain;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
