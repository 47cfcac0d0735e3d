/*
 * Serializable holder for three strings that Gson maps from JSON. Two fields are read from keys
 * that differ from their Java names: processDefName from "processdefname" and processTypeName from
 * "processchname". processType has no annotation, so it maps to the key spelled exactly
 * "processType".
 */
package com.prisalin.yunshome.todo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchProcessTypeBean implements Serializable {
    private String processType;
    /**
     * The annotation fixes the JSON key, so renaming the Java field keeps the mapping, but editing
     * the annotation string changes which key is read.
     */
    @SerializedName("processdefname")
    private String processDefName;
    @SerializedName("processchname")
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
