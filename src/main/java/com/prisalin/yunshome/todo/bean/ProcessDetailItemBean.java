/*
 * Represents one titled entry in a process detail view, with a value, a field name, an order
 * number, a display code and an optional attachment list. Accessors pass values straight through.
 * orderNumber is text, so ordering entries by it as strings puts "10" before "9" unless a caller
 * parses it.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

public class ProcessDetailItemBean implements Serializable {
    private String title;
    private List<SubDetailFileBean> subDetailFileBeanList; // 附件列表
    private String enclosureState; // 是否有附件
    private String exhibitionCode;
    private String fieldName;
    private String orderNumber;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean; it is null
     * until set.
     */
    public List<SubDetailFileBean> getSubDetailFileBeanList() {
        return subDetailFileBeanList;
    }

    public void setSubDetailFileBeanList(List<SubDetailFileBean> subDetailFileBeanList) {
        this.subDetailFileBeanList = subDetailFileBeanList;
    }

    /**
     * enclosureState is kept apart from the list; nothing here checks that it agrees with whether
     * the list is empty.
     */
    public String getEnclosureState() {
        return enclosureState;
    }

    public void setEnclosureState(String enclosureState) {
        this.enclosureState = enclosureState;
    }

    public String getExhibitionCode() {
        return exhibitionCode;
    }

    public void setExhibitionCode(String exhibitionCode) {
        this.exhibitionCode = exhibitionCode;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
