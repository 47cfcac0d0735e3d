/*
 * Carries what TableJsonParser.parseTableInserte builds; DatabaseManager.insert checks the table
 * name and every row's keys as it writes them.
 */
package com.prisalin.database.bean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Rows to insert into a table, each {"column": value}.
 */
public class TableInserte {

    private final String tableName;
    private final List<JsonObject> rows;

    public TableInserte(String tableName, List<JsonObject> rows) {
        this.tableName = tableName;
        this.rows = rows;
    }

    public String getTableName() {
        return tableName;
    }

    public List<JsonObject> getRows() {
        return rows;
    }
}
