package com.prisalin.yunshome.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A request to the BTP system: the method to run and its input tables.
 */
public class BtpRequestBean<T> {

    private String methodName;
    private final List<T> inPutTables = new ArrayList<>();

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void addValue(T table) {
        inPutTables.add(table);
    }

    /**
     * One input table of a BTP request: its rows.
     */
    public static class InPutTables<V> {

        private final List<V> values = new ArrayList<>();

        public void addValue(V row) {
            values.add(row);
        }
    }
}
