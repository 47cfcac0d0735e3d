package com.prisalin.database.bean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * A query, update or delete on a table: the columns to read, the equal-match conditions
 * ("where"), the new values ("values"), the joined tables ("ons": each a table name and its
 * {"left column": "right column"} pairs), the order and the limit.
 */
public class Table {

    private String tableName;
    private List<String> columns;
    private JsonObject where;
    private JsonObject values;
    private List<On> ons;
    private String orderBy;
    private int limit;

    public String getTableName() {
        return tableName;
    }

    public List<String> getColumns() {
        return columns;
    }

    public JsonObject getWhere() {
        return where;
    }

    public JsonObject getValues() {
        return values;
    }

    public List<On> getOns() {
        return ons;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public int getLimit() {
        return limit;
    }

    /** A joined table and the columns that must be equal. */
    public static class On {
        private String tableName;
        private JsonObject on;

        public String getTableName() {
            return tableName;
        }

        public JsonObject getOn() {
            return on;
        }
    }
}
