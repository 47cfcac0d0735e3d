// Stand-in server: the in-memory data of the backend, seeded from the JSON files in stubs/server/data.
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named tables of JSON rows. A table is read from data/NAME.json (a JSON array) the first time it
 * is asked for; an absent file gives an empty table. Rows are changed in place.
 */
public final class Store {

    private final Path dataDir;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    Store(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** stubs/server/data under the working directory, or the folder in -Dyunshome.stub.data. */
    static Path defaultDataDir() {
        return Paths.get(System.getProperty("yunshome.stub.data", "stubs/server/data"));
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, this::load);
    }

    private List<JsonObject> load(String name) {
        List<JsonObject> rows = new ArrayList<>();
        Path file = dataDir.resolve(name + ".json");
        if (Files.exists(file)) {
            try {
                JsonArray array = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonArray();
                for (JsonElement row : array) {
                    rows.add(row.getAsJsonObject());
                }
            } catch (IOException e) {
                throw new IllegalStateException(file.toString(), e);
            }
        }
        return rows;
    }

    /** The first row whose field has the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose field has the value. */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized void insert(String table, JsonObject row) {
        table(table).add(row);
    }
}
