/*
 * Turns the pages' JSON text into the beans DatabaseManager uses. Table declarations and insert
 * rows are read by hand through Gson's tree API, while queries are bound field by field onto
 * Table. Malformed JSON or a missing required key throws instead of returning a partial result.
 */
package com.prisalin.database.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisalin.database.bean.Table;
import com.prisalin.database.bean.TableCreate;
import com.prisalin.database.bean.TableInserte;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the pages' JSON: table declarations, rows to insert, and queries.
 */
public class TableJsonParser {

    private static final Gson GSON = new Gson();

    /** [{"tableName", "properties"}] (or one such object). */
    public static List<TableCreate> parseTableCreates(String json) {
        List<TableCreate> tables = new ArrayList<>();
        for (JsonElement element : array(JsonParser.parseString(json))) {
            JsonObject table = element.getAsJsonObject();
            // A missing tableName throws, because get returns null before getAsString is called.
            tables.add(new TableCreate(table.get("tableName").getAsString(), table.getAsJsonObject("properties")));
        }
        return tables;
    }

    /** The column of this name: {"type": "TEXT|INTEGER|REAL|NUMERIC|BLOB", "primaryKey", "notNull"}. */
    public static TableCreate.Column parseColumn(JsonObject properties, String name) {
        JsonObject column = properties.getAsJsonObject(name);
        // Upper-casing with Locale.ROOT makes "integer" match in every locale, including Turkish,
        // where the default locale would turn i into a dotted capital; a column without a type
        // becomes TEXT.
        String type = column.has("type") ? column.get("type").getAsString().toUpperCase(Locale.ROOT) : "TEXT";
        // This check matters because DatabaseManager writes the type into the SQL text without
        // checking it again.
        if (!type.matches("TEXT|INTEGER|REAL|NUMERIC|BLOB")) {
            throw new IllegalArgumentException("字段类型不支持: " + type);
        }
        // Absent flags count as false, so {"type": "real"} gives a nullable REAL column that is
        // not a key.
        return new TableCreate.Column(type, column.has("primaryKey") && column.get("primaryKey").getAsBoolean(),
                column.has("notNull") && column.get("notNull").getAsBoolean());
    }

    /** {"tableName", "data": [rows] or one row}. */
    public static TableInserte parseTableInserte(String json) {
        JsonObject insert = JsonParser.parseString(json).getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        // A single object under data is wrapped, so {"data": {...}} inserts one row; an entry that
        // is not an object throws.
        for (JsonElement row : array(insert.get("data"))) {
            rows.add(row.getAsJsonObject());
        }
        return new TableInserte(insert.get("tableName").getAsString(), rows);
    }

    public static Table parseTable(String json) {
        // Fields are filled by name; absent ones stay null, and limit stays 0, which means no
        // limit.
        return GSON.fromJson(json, Table.class);
    }

    /**
     * Lets a caller give either one item or an array of items.
     */
    private static JsonArray array(JsonElement element) {
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }
}
