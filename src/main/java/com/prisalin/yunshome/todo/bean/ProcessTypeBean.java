/*
 * Describes one process type entry: names, a count kept as text, a category, an H5 page URL and a
 * processType flag. isNewProcess reads that flag to decide which kind of process the entry is.
 */
package com.prisalin.yunshome.todo.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ProcessTypeBean implements Serializable{
    private String processInstName;
    /**
     * numbers is kept as a String, so any arithmetic on it needs the caller to parse it first.
     */
    private String numbers;
    private String dictname;
    private String appcate;
    private String processdefname;
    private String h5Url;
    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    /**
     * 是否是新的流程类型 根据返回的processType字段判断（非空且不为"0"）
     */
    public boolean isNewProcess(){
        // The flag is not trimmed. For example, null, "" and "0" give false, while "1", "2", " "
        // and "00" all give true.
        return !TextUtils.isEmpty(processType) && !"0".equals(processType);
    }
    private String processType;

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getAppcate() {
        return appcate;
    }

    public void setAppcate(String appcate) {
        this.appcate = appcate;
    }

    public String getDictname() {
        return dictname;
    }

    public void setDictname(String dictname) {
        this.dictname = dictname;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getProcessInstName() {
        return processInstName;
    }

    public void setProcessInstName(String processInstName) {
        this.processInstName = processInstName;
    }

    public String getProcessdefname() {
        return processdefname;
    }

    public void setProcessdefname(String processdefname) {
        this.processdefname = processdefname;
    }
}
