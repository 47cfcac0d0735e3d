/*
 * Serializable option holding a label (spelled lable in the field and its accessors), a value and
 * a selection flag, all of them mutable.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class APIOptionDataBean implements Serializable {
    private String lable;
    private String value;
    /**
     * Defaults to false; its accessors are isSelect and setSelect.
     */
    private boolean isSelect;

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
