/*
 * Cell pairing a string id with an untyped data value; unlike most beans beside it, it is not
 * Serializable.
 */
package com.prisalin.yunshome.todo.bean;

public class TableCellBean {
    private String id;
    private Object data;

    public TableCellBean() {
    }

    /**
     * Data is stored as Object, so whoever reads it must cast it back to the type that was put in.
     */
    public TableCellBean(String id, Object data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
