/*
 * Constructor passes id and data straight to TableCellBean and adds no state of its own.
 */
package com.prisalin.yunshome.todo.bean;

public class TableColumnHeaderBean extends TableCellBean {
    public TableColumnHeaderBean(String id, String data) {
        super(id, data);
    }
}
