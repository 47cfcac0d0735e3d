/*
 * Serializable container that pairs a table name and a jcoModel string with a list of result rows,
 * each row holding MESSAGE, CODE, TIME and ID strings. Both the outer class and the nested row
 * class implement Serializable. Java serialization of the whole object also needs the list
 * instance to be serializable, which ArrayList is. Every member is a plain getter or setter, so
 * nothing here checks that the fields agree with each other.
 */
package com.prisalin.yunshome.common.bean;

import java.io.Serializable;
import java.util.List;

public class CheckSmsCodeTableValueBean implements Serializable {

    private String tableName;
    private String jcoModel;
    /**
     * Stored and returned as the same reference, so a caller that changes the returned list
     * changes this bean's rows.
     */
    private List<CheckSMSResultBean> tableValue;

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setJcoModel(String jcoModel) {
        this.jcoModel = jcoModel;
    }

    public String getJcoModel() {
        return jcoModel;
    }

    public void setTableValue(List<CheckSMSResultBean> tableValue) {
        this.tableValue = tableValue;
    }

    public List<CheckSMSResultBean> getTableValue() {
        return tableValue;
    }

    /**
     * Row type of the table; with no annotations, field-name mapping uses the upper-case names as
     * keys.
     */
    public static class CheckSMSResultBean implements Serializable {

        private String MESSAGE;
        private String CODE;
        private String TIME;
        private String ID;

        public void setMESSAGE(String MESSAGE) {
            this.MESSAGE = MESSAGE;
        }

        public String getMESSAGE() {
            return MESSAGE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }

        public String getTIME() {
            return TIME;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }
    }
}
