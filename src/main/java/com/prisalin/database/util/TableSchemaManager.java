package com.prisalin.database.util;

import android.database.Cursor;

import com.google.gson.JsonObject;
import com.prisalin.database.DatabaseManager;
import com.prisalin.database.bean.TableCreate;

/**
 * The tables as they stand in the database.
 */
public class TableSchemaManager {

    private static final TableSchemaManager INSTANCE = new TableSchemaManager();

    public static TableSchemaManager getInstance() {
        return INSTANCE;
    }

    /** The table's columns with their types, or null when the database has no such table. */
    public TableCreate getTable(String tableName) {
        JsonObject properties = new JsonObject();
        try (Cursor cursor = DatabaseManager.getInstance().database().rawQuery(
                "PRAGMA table_info(" + DatabaseManager.identifier(tableName) + ")", null)) {
            while (cursor.moveToNext()) {
                JsonObject column = new JsonObject();
                column.addProperty("type", cursor.getString(cursor.getColumnIndexOrThrow("type")));
                properties.add(cursor.getString(cursor.getColumnIndexOrThrow("name")), column);
            }
        }
        return properties.size() == 0 ? null : new TableCreate(tableName, properties);
    }
}
