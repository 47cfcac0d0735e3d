package com.prisalin.database.bean;

import com.google.gson.JsonObject;

/**
 * A table as a page declares it: its name and its columns ({"column": {"type", "primaryKey",
 * "notNull"}}).
 */
public class TableCreate {

    private final String tableName;
    private final JsonObject properties;

    public TableCreate(String tableName, JsonObject properties) {
        this.tableName = tableName;
        this.properties = properties;
    }

    public String getTableName() {
        return tableName;
    }

    public JsonObject getProperties() {
        return properties;
    }

    /** One column: its SQLite type and constraints. */
    public static class Column {
        public final String type;
        public final boolean primaryKey;
        public final boolean notNull;

        public Column(String type, boolean primaryKey, boolean notNull) {
            this.type = type;
            this.primaryKey = primaryKey;
            this.notNull = notNull;
        }
    }
}
