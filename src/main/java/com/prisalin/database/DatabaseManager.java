/*
 * Holds one SQLiteOpenHelper for the current database and wraps each operation in a Callable
 * passed to run, which sends its result or its exception message back through the callback. init
 * must come before any other call, because database() reads the helper without a null check. SQL
 * text is built only from names that pass identifier() and types that pass parseColumn, while
 * values travel as bound arguments or ContentValues. The Table, TableCreate and TableInserte beans
 * built by TableJsonParser supply the names, conditions and rows.
 */
package com.prisalin.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.prisalin.database.bean.Table;
import com.prisalin.database.bean.TableCreate;
import com.prisalin.database.bean.TableInserte;
import com.prisalin.database.callback.DbCallbackHolder;
import com.prisalin.database.util.TableJsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Weex pages' database on Android's SQLite. The pages declare their tables; every operation
 * runs in order on one worker thread and answers on the main thread. Values are bound as
 * parameters; table and column names must be plain identifiers.
 */
public class DatabaseManager {

    private static final DatabaseManager INSTANCE = new DatabaseManager();
    /**
     * With a single thread, operations run one at a time in the order they were submitted, so a
     * query queued after an insert sees the inserted rows.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Callbacks are posted here so they can update views directly.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Replaced by each init and read through database(); both are guarded by this object's lock.
     */
    private SQLiteOpenHelper helper;

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    /** Opens (creating it if needed) the database of this name; the tables are the pages' own. */
    public synchronized void init(Context context, String dbName, int version, DbCallbackHolder.DbResultCallback<Boolean> listener) {
        // Closing the old helper lets a second init switch databases; operations still queued on
        // the worker then open the new database through database().
        if (helper != null) {
            helper.close();
        }
        // onCreate and onUpgrade are empty, so a version change only updates the stored version;
        // the tables themselves come from createTable and addColumn.
        helper = new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // The first getWritableDatabase runs on the worker, so creating or opening the file stays
        // off the main thread; the listener gets true or the open error's message.
        run(() -> database().isOpen(), listener);
    }

    /**
     * The helper caches the open database, so repeated calls return the same connection; the lock
     * keeps this from reading a helper that init is replacing.
     */
    public synchronized SQLiteDatabase database() {
        return helper.getWritableDatabase();
    }

    /** The name itself, when it is a plain identifier (letters, digits, underscores; one "table." prefix). */
    public static String identifier(String name) {
        // Example: "user_id" and "user.id" pass, while "user id", "1col" and "a.b.c" throw; thrown
        // inside an operation, the exception becomes that operation's failure message.
        if (name == null || !name.matches("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)?")) {
            throw new IllegalArgumentException("非法的表名或字段名: " + name);
        }
        return name;
    }

    /**
     * Any exception, a rejected name included, turns into onFailure; an exception without a
     * message arrives as the text "null". The callback must not be null.
     */
    private <T> void run(Callable<T> operation, DbCallbackHolder.DbResultCallback<T> callback) {
        worker.execute(() -> {
            try {
                T result = operation.call();
                main.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                main.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
            }
        });
    }

    public void createTable(TableCreate table, DbCallbackHolder.DbResultCallback<Boolean> callback) {
        run(() -> {
            // Columns follow the order of the properties object, and each is typed by parseColumn
            // and checked by column().
            List<String> columns = new ArrayList<>();
            for (String name : table.getProperties().keySet()) {
                columns.add(column(name, TableJsonParser.parseColumn(table.getProperties(), name)));
            }
            // Example: table t with {"id": {"type": "integer", "primaryKey": true}} gives CREATE
            // TABLE IF NOT EXISTS t (id INTEGER PRIMARY KEY); repeating the declaration succeeds
            // and leaves an existing table's columns unchanged.
            database().execSQL("CREATE TABLE IF NOT EXISTS " + identifier(table.getTableName()) + " (" + String.join(", ", columns) + ")");
            return true;
        }, callback);
    }

    public void addColumn(TableCreate table, String name, TableCreate.Column column, DbCallbackHolder.DbResultCallback<Boolean> callback) {
        run(() -> {
            // SQLite rejects an existing column name, and that error reaches onFailure.
            database().execSQL("ALTER TABLE " + identifier(table.getTableName()) + " ADD COLUMN " + column(name, column));
            return true;
        }, callback);
    }

    private static String column(String name, TableCreate.Column column) {
        // Only the name is checked here; the type is appended as given, and parseColumn is what
        // limits it to the five SQLite type keywords.
        return identifier(name) + " " + column.type + (column.primaryKey ? " PRIMARY KEY" : "") + (column.notNull ? " NOT NULL" : "");
    }

    public void insert(TableInserte rows, DbCallbackHolder.DbResultCallback<Boolean> callback) {
        run(() -> {
            SQLiteDatabase db = database();
            // All rows share one transaction: if any row fails, endTransaction runs without
            // setTransactionSuccessful and rolls back the rows already written, so the insert is
            // all or nothing.
            db.beginTransaction();
            try {
                for (JsonObject row : rows.getRows()) {
                    // insertOrThrow throws on a constraint violation instead of returning -1, and
                    // that exception is what triggers the rollback.
                    db.insertOrThrow(identifier(rows.getTableName()), null, contentValues(row));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        }, callback);
    }

    public void update(Table table, DbCallbackHolder.DbResultCallback<Boolean> callback) {
        run(() -> {
            List<String> args = new ArrayList<>();
            String where = where(table, args);
            // True only when at least one row changed.
            return database().update(identifier(table.getTableName()), contentValues(table.getValues()), where, args.toArray(new String[0])) > 0;
        }, callback);
    }

    public void delete(Table table, DbCallbackHolder.DbResultCallback<Boolean> callback) {
        run(() -> {
            List<String> args = new ArrayList<>();
            String where = where(table, args);
            // True only when at least one row was removed.
            return database().delete(identifier(table.getTableName()), where, args.toArray(new String[0])) > 0;
        }, callback);
    }

    /** The rows as a JSON array of {"column": value}. */
    public void query(Table table, DbCallbackHolder.DbResultCallback<String> callback) {
        // Takes the same path as queryOns; with no ons the join step adds nothing.
        queryOns(table, callback);
    }

    /** A query over the table and its joined tables ("ons"), as a JSON array of rows. */
    public void queryOns(Table table, DbCallbackHolder.DbResultCallback<String> callback) {
        run(() -> {
            StringBuilder sql = new StringBuilder("SELECT ");
            List<String> columns = new ArrayList<>();
            if (table.getColumns() != null) {
                // An absent or empty column list selects every column with *.
                for (String column : table.getColumns()) {
                    columns.add(identifier(column));
                }
            }
            sql.append(columns.isEmpty() ? "*" : String.join(", ", columns)).append(" FROM ").append(identifier(table.getTableName()));
            if (table.getOns() != null) {
                for (Table.On on : table.getOns()) {
                    List<String> pairs = new ArrayList<>();
                    for (Map.Entry<String, JsonElement> pair : on.getOn().entrySet()) {
                        // Example: {"user.id": "orders.user_id"} gives user.id = orders.user_id;
                        // both sides must pass as identifiers.
                        pairs.add(identifier(pair.getKey()) + " = " + identifier(pair.getValue().getAsString()));
                    }
                    // Inner joins are appended in list order, each with its pairs joined by AND.
                    sql.append(" JOIN ").append(identifier(on.getTableName())).append(" ON ").append(String.join(" AND ", pairs));
                }
            }
            List<String> args = new ArrayList<>();
            // The where arguments are gathered before the limit so that their order matches the ?
            // placeholders.
            String where = where(table, args);
            if (where != null) {
                sql.append(" WHERE ").append(where);
            }
            if (table.getOrderBy() != null) {
                // An order clause cannot be bound as a parameter, so its text is matched instead:
                // dotted names, each optionally followed by ASC or DESC in any case, separated by
                // commas. Example: "age desc, name" passes and "length(name)" throws.
                if (!table.getOrderBy().matches("(?i)[A-Za-z_][A-Za-z0-9_.]*( (ASC|DESC))?(, *[A-Za-z_][A-Za-z0-9_.]*( (ASC|DESC))?)*")) {
                    throw new IllegalArgumentException("非法的排序: " + table.getOrderBy());
                }
                sql.append(" ORDER BY ").append(table.getOrderBy());
            }
            // A limit of 0 or below, which is also what a query without a limit parses to, means
            // no limit.
            if (table.getLimit() > 0) {
                sql.append(" LIMIT ?");
                args.add(String.valueOf(table.getLimit()));
            }
            JsonArray rows = new JsonArray();
            // Every argument, the limit included, is bound as text; try-with-resources closes the
            // cursor even when reading fails.
            try (Cursor cursor = database().rawQuery(sql.toString(), args.toArray(new String[0]))) {
                while (cursor.moveToNext()) {
                    JsonObject row = new JsonObject();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // Integers come out as longs and reals as doubles; BLOB and NULL both fall
                        // to the default and come out as JSON null.
                        switch (cursor.getType(i)) {
                            case Cursor.FIELD_TYPE_INTEGER:
                                // Columns of the same name from joined tables share one key, so
                                // the later column's value wins.
                                row.addProperty(cursor.getColumnName(i), cursor.getLong(i));
                                break;
                            case Cursor.FIELD_TYPE_FLOAT:
                                row.addProperty(cursor.getColumnName(i), cursor.getDouble(i));
                                break;
                            case Cursor.FIELD_TYPE_STRING:
                                row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                                break;
                            default:
                                row.add(cursor.getColumnName(i), null);
                        }
                    }
                    rows.add(row);
                }
            }
            return rows.toString();
        }, callback);
    }

    /** "a = ? AND b = ?" for the table's conditions, their values added to args; null for none. */
    private static String where(Table table, List<String> args) {
        // An absent or empty where object means no WHERE clause, so update and delete then affect
        // every row of the table.
        if (table.getWhere() == null || table.getWhere().size() == 0) {
            return null;
        }
        List<String> conditions = new ArrayList<>();
        for (Map.Entry<String, JsonElement> condition : table.getWhere().entrySet()) {
            conditions.add(identifier(condition.getKey()) + " = ?");
            // getAsString turns every condition value into text; a JSON null or an object as a
            // value throws and fails the operation.
            args.add(condition.getValue().getAsString());
        }
        return String.join(" AND ", conditions);
    }

    private static ContentValues contentValues(JsonObject row) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, JsonElement> value : row.entrySet()) {
            String column = identifier(value.getKey());
            JsonElement element = value.getValue();
            if (element.isJsonNull()) {
                values.putNull(column);
            } else if (element.isJsonPrimitive() && ((JsonPrimitive) element).isNumber() && element.getAsDouble() % 1 == 0) {
                values.put(column, element.getAsLong());
            } else if (element.isJsonPrimitive() && ((JsonPrimitive) element).isNumber()) {
                values.put(column, element.getAsDouble());
            } else if (element.isJsonPrimitive() && ((JsonPrimitive) element).isBoolean()) {
                // The boolean is bound as 1 or 0 when SQLite writes it.
                values.put(column, element.getAsBoolean());
            } else {
                // Strings are stored as they are; nested objects and arrays are stored as their
                // JSON text.
                values.put(column, element.isJsonPrimitive() ? element.getAsString() : element.toString());
            }
        }
        return values;
    }
}
