package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

/**
 * Pairs a processDefName with a processName and a selected flag. The no-argument constructor
 * leaves both strings null and isSelect false; the three-argument constructor sets all three.
 */
public class ProcessName implements Serializable {
    private String processDefName;
    private String processName;
    /**
     * The accessors are named isSelect and setSelect, so JavaBeans naming sees this as a boolean
     * property called select, not isSelect.
     */
    private boolean isSelect;

    public ProcessName() {
    }

    public ProcessName(String processDefName, String processName, boolean isSelect) {
        this.processDefName = processDefName;
        this.processName = processName;
        this.isSelect = isSelect;
    }

    public String getProcessDefName() {
        return processDefName;
    }

    public void setProcessDefName(String processDefName) {
        this.processDefName = processDefName;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
