package com.prisalin.yunshome.todo.bean;

import com.google.gson.s.c_2;

import java.io.Serializable;

public class SearchProcessTypeBean implements Serializable {
    /**
     * processType has no annotation, unlike the two fields below. Renaming a Java field does not
     * change the lowercase strings in those annotations.
     */
    private String processType;
    @c_2("processdefname")
    private String processDefName;
    @c_2("processchname")
    private String processTypeName;

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getProcessDefName() {
        return processDefName;
    }

    public void setProcessDefName(String processDefName) {
        this.processDefName = processDefName;
    }

    public String getProcessTypeName() {
        return processTypeName;
    }

    public void setProcessTypeName(String processTypeName) {
        this.processTypeName = processTypeName;
    }
}
