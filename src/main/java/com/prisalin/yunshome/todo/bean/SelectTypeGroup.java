/*
 * Pairs a list of TypeGroupDesc.Desc entries with a list of strings. Nothing keeps the two lists
 * the same length or in matching order, and the class does not implement Serializable.
 */
package com.prisalin.yunshome.todo.bean;

import java.util.List;

public class SelectTypeGroup {
    private List<TypeGroupDesc.Desc> descList;
    private List<String> stringList;

    public List<TypeGroupDesc.Desc> getDescList() {
        return descList;
    }

    public void setDescList(List<TypeGroupDesc.Desc> descList) {
        this.descList = descList;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }
}
