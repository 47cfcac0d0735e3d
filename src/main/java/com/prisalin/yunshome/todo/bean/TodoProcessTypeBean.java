/*
 * Serializable holder that labels a group with typeName and keeps its ProcessTypeBean entries in
 * typeResult. The list is kept by reference, may be null, and keeps the order it had when set.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

public class TodoProcessTypeBean implements Serializable {

    private String typeName;
    private List<ProcessTypeBean> typeResult;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ProcessTypeBean> getTypeResult() {
        return typeResult;
    }

    public void setTypeResult(List<ProcessTypeBean> typeResult) {
        this.typeResult = typeResult;
    }
}
