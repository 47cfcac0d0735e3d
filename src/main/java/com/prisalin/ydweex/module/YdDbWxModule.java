/*
 * Lets Weex JavaScript create, extend and use a local database through DatabaseManager.
 * addDBConfig must run first: it initialises the DatabaseManager singleton, stores it in
 * ydDataBase, creates each table parsed from the JSON config, and then adds any columns the config
 * has that the stored schema lacks. insert, delete, update and query each answer code -1 while
 * ydDataBase is null. Otherwise they parse their JSON argument with TableJsonParser and forward it
 * to the matching DatabaseManager call. Results return through WxResponseSender with code 0 and
 * the result text, or -1 and a message.
 */
package com.prisalin.ydweex.module;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.prisalin.database.DatabaseManager;
import com.prisalin.database.DbContextWrapper;
import com.prisalin.database.bean.Table;
import com.prisalin.database.bean.TableCreate;
import com.prisalin.database.bean.TableInserte;
import com.prisalin.database.callback.DbCallbackHolder;
import com.prisalin.database.util.DbLogger;
import com.prisalin.database.util.TableJsonParser;
import com.prisalin.database.util.TableSchemaManager;
import com.prisalin.ydweex.WxAppConfig;
import com.prisalin.ydweex.listener.DbInitListener;
import com.prisalin.ydweex.util.WxResponseSender;

import java.util.List;
import java.util.Set;

/**
 * 数据库操作.
 */
public class YdDbWxModule extends WXModule {

    /**
     * 数据库.
     */
    protected DatabaseManager ydDataBase;


    /**
     * 初始化数据库.
     */
    private void initdataBase(String dbName, int version) {
        // The Weex instance context is used only when it is an Activity. Otherwise activity stays
        // null, the getApplication call below throws inside the try, and the catch only logs,
        // leaving ydDataBase as it was.
        Activity activity = null;
        if (mWXSDKInstance.getContext() instanceof Activity) {
            activity = (Activity) mWXSDKInstance.getContext();
        }

        try {
            // A non-empty dbId from WxAppConfig wraps the application context in DbContextWrapper
            // together with that id. A null or empty id uses the plain application context.
            String id = WxAppConfig.getInstance().dbId;
            Context context = activity.getApplication();
            if (!TextUtils.isEmpty(id)) {
                context = new DbContextWrapper(activity.getApplication(), id);
            }

            // The database name and version come straight from the JS caller, and a new
            // DbInitListener is handed over on every initialisation.
            DatabaseManager.getInstance().init(context, dbName, version, new DbInitListener());
            // This is only set once init returns without throwing. Until then, insert, delete,
            // update and query keep answering "初始化数据库异常".
            ydDataBase = DatabaseManager.getInstance();


        } catch (Exception e) {
            Log.i("gx--", "创建表： " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 创建数据库，开放给h5.
     *
     * @param configs  表结构数据信息
     * @param dbName   数据库名称
     * @param version  新版本
     * @param callback 结果回调
     */
    @JSMethod()
    public void addDBConfig(String configs, String dbName, int version, final JSCallback callback) {
        DbLogger.getInstance().log("addDBConfig configs:" + configs);
        DbLogger.getInstance().log("addDBConfig version:" + version + " dbName: " + dbName);
        // Initialisation runs on every call. If this run throws, ydDataBase keeps whatever
        // instance an earlier successful call stored, so the null check below only fails when no
        // call has ever succeeded.
        initdataBase(dbName, version);
        if (ydDataBase == null) {
            WxResponseSender.send(callback, -1, "初始化数据库异常");
            return;
        }
        try {
            /***
             * 解析传入的数据
             */
            final List<TableCreate> list = TableJsonParser.parseTableCreates(configs);
            for (final TableCreate table : list) {
                // Each table's create outcome is only logged. The JS callback hears about
                // initialisation and parse failures, but not about individual tables.
                ydDataBase.createTable(table, new DbCallbackHolder.DbResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        DbLogger.getInstance().log("创建表： " + aBoolean + "   getTableName： " + table.getTableName());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        DbLogger.getInstance().log("创建表 errorMsg： " + errorMsg + "  getTableName： " + table.getTableName());

                    }
                });
            }
            // Runs over the same parsed list after every createTable call has been issued, adding
            // columns to tables the stored schema already knows.
            upgrade(list);
        } catch (Exception e) {
            DbLogger.getInstance().log(e.toString());
            e.printStackTrace();
            WxResponseSender.send(callback, -1, "数据解析异常");
        }
    }

    /**
     * 升级
     *
     * @param list 表结构列表
     */
    private void upgrade(List<TableCreate> list) {
        // A null list means there is nothing to upgrade.
        if (list == null) {
            return;
        }
        for (TableCreate table : list) {
            upgradeTables(table);
        }
    }

    /**
     * 升级，为已有的表新增字段.
     *
     * @param table 表结构
     */
    private void upgradeTables(TableCreate table) {
        // Reads the manager from DatabaseManager.getInstance() rather than from the field.
        DatabaseManager ydDataBase = DatabaseManager.getInstance();
        String tableName = table.getTableName();
        // Definitions without a table name or without properties are skipped silently.
        if (TextUtils.isEmpty(tableName)) {
            return;
        }
        JsonObject properties = table.getProperties();
        if (properties == null) {
            return;
        }
        // The keys of properties are the column names in the incoming definition.
        Set<String> stringSet = properties.keySet();

        // A table with no entry in TableSchemaManager, or one whose entry has no properties, is
        // skipped. Only tables already recorded there can gain columns; a brand-new table is
        // handled by createTable alone.
        TableCreate tables = TableSchemaManager.getInstance().getTable(tableName);
        if (tables == null || tables.getProperties() == null) {
            return;
        }
        JsonObject localProperties = tables.getProperties();
        Set<String> localStringSet = localProperties.keySet();

        // Example: incoming keys {id, name, age} against stored {id, name} call addColumn only for
        // age. Stored columns missing from the config are left alone, so this loop never removes
        // or alters a column.
        for (final String str : stringSet) {
            if (!localStringSet.contains(str)) {
                // A column that fails to parse or to add is skipped after its stack trace is
                // printed, and the loop continues with the next key.
                try {
                    TableCreate.Column createColumn = TableJsonParser.parseColumn(properties, str);

                    ydDataBase.addColumn(table, str, createColumn, new DbCallbackHolder.DbResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            DbLogger.getInstance().log("新增字段： " + str);

                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            DbLogger.getInstance().log("新增字段失败: " + errorMsg);

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 插入数据.
     *
     * @param insertData 插入的数据
     * @param callback   结果回调
     */
    @JSMethod()
    public void insert(String insertData, final JSCallback callback) {
        if (ydDataBase == null) {
            WxResponseSender.send(callback, -1, "初始化数据库异常");
            return;
        }
        // The guard above ensures ydDataBase is set before the private helper dereferences it.
        this.insertData(insertData, callback);
    }

    /**
     * 删除数据.
     *
     * @param data     删除的数据
     * @param callback 结果回调
     */
    @JSMethod()
    public void delete(String data, final JSCallback callback) {
        DbLogger.getInstance().log("delete data:" + data);
        if (ydDataBase == null) {
            WxResponseSender.send(callback, -1, "初始化数据库异常");
            return;
        }
        this.deleteData(data, callback);
    }


    /**
     * Updates the rows described by the JSON in updateData, using the same null guard as insert.
     */
    @JSMethod
    public void update(String updateData, final JSCallback callback) {
        if (ydDataBase == null) {
            WxResponseSender.send(callback, -1, "初始化数据库异常");
            return;
        }
        this.updateData(updateData, callback);
    }

    /**
     * 查询数据.
     *
     * @param data     查询的数据
     * @param callback 结果回调
     */
    @JSMethod()
    public void query(String data, final JSCallback callback) {
        if (ydDataBase == null) {
            WxResponseSender.send(callback, -1, "初始化数据库异常");
            return;
        }
        try {
            // A null parse result gets the same -1 "数据解析异常" answer as a thrown exception.
            Table table = TableJsonParser.parseTable(data);
            if (table == null) {
                WxResponseSender.send(callback, -1, "数据解析异常");
                return;
            }
            // A non-empty ons list selects the queryOns path. A null or empty list uses the plain
            // query.
            if (table.getOns() != null && table.getOns().size() > 0) {
                this.queryOnsData(table, callback);
            } else {
                this.queryData(table, callback);
            }


        } catch (Exception e) {
            e.printStackTrace();
            DbLogger.getInstance().log(e.toString());
            WxResponseSender.send(callback, -1, "数据解析异常");
        }

    }


    /**
     * 插入实现方法.
     *
     * @param insertData 插入数据
     * @param callback   结果回调
     */
    private void insertData(String insertData, final JSCallback callback) {
        DbLogger.getInstance().log("insert insertData:" + insertData);
        TableInserte tableInserte;

        try {
            // A parse failure never reaches the database and answers -1 "数据解析异常". On success the
            // callback gets code 0 with the Boolean as text, for example "true"; on failure it
            // gets -1 with the manager's message.
            tableInserte = TableJsonParser.parseTableInserte(insertData);

            ydDataBase.insert(tableInserte, new DbCallbackHolder.DbResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    DbLogger.getInstance().log("插入数据： " + aBoolean);
                    WxResponseSender.send(callback, 0, aBoolean + "");
                }

                @Override
                public void onFailure(String errorMsg) {
                    DbLogger.getInstance().log("插入数据onFailure " + errorMsg);
                    WxResponseSender.send(callback, -1, errorMsg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            DbLogger.getInstance().log(e.toString());
            WxResponseSender.send(callback, -1, "数据解析异常");
        }
    }

    /**
     * 查询数据.
     *
     * @param table    查询条件
     * @param callback 结果回调
     */
    public void queryData(Table table, final JSCallback callback) {
        // Callers must make sure ydDataBase is set, as query does before calling. Rows arrive as a
        // string from DatabaseManager and are passed to JS unchanged with code 0.
        ydDataBase.query(table, new DbCallbackHolder.DbResultCallback<String>() {
            @Override
            public void onSuccess(String rows) {
                DbLogger.getInstance().log("查询到的数据： " + rows);
                WxResponseSender.send(callback, 0, rows);
            }

            @Override
            public void onFailure(String errorMsg) {

                DbLogger.getInstance().log("查询 onFailure： " + errorMsg);
                WxResponseSender.send(callback, -1, errorMsg);
            }
        });

    }

    /**
     * 带关联条件的查询.
     *
     * @param table    查询条件
     * @param callback 结果回调
     */
    public void queryOnsData(Table table, final JSCallback callback) {
        // Has the same precondition and reply format as queryData, but goes through queryOns for
        // queries that carry ons conditions.
        ydDataBase.queryOns(table, new DbCallbackHolder.DbResultCallback<String>() {
            @Override
            public void onSuccess(String rows) {
                DbLogger.getInstance().log("查询到的数据： " + rows);
                WxResponseSender.send(callback, 0, rows);
            }

            @Override
            public void onFailure(String errorMsg) {

                DbLogger.getInstance().log("查询 onFailure： " + errorMsg);
                WxResponseSender.send(callback, -1, errorMsg);
            }
        });

    }

    /**
     * 更新数据
     *
     * @param updateData 更新的数据
     * @param callback   结果回调
     */
    private void updateData(String updateData, final JSCallback callback) {
        DbLogger.getInstance().log("update updateData:" + updateData);
        Table table;

        try {
            table = TableJsonParser.parseTable(updateData);
            // Success sends code 0 with the Boolean as text; failure sends -1 with the manager's
            // message. The log lines here reuse the query wording.
            ydDataBase.update(table, new DbCallbackHolder.DbResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    DbLogger.getInstance().log("查询到的数据： " + aBoolean);
                    WxResponseSender.send(callback, 0, aBoolean + "");

                }

                @Override
                public void onFailure(String errorMsg) {

                    DbLogger.getInstance().log("查询 onFailure： " + errorMsg);
                    WxResponseSender.send(callback, -1, errorMsg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            DbLogger.getInstance().log(e.toString());
            WxResponseSender.send(callback, -1, "数据解析异常");
        }
    }

    /**
     * 删除数据.
     *
     * @param data 删除数据
     */
    private void deleteData(String data, final JSCallback callback) {
        DbLogger.getInstance().log("delete data:" + data);
        Table table;

        try {
            table = TableJsonParser.parseTable(data);

            // The reply scheme matches insert and update: code 0 with the Boolean as text, or -1
            // with the manager's error message.
            ydDataBase.delete(table, new DbCallbackHolder.DbResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                    DbLogger.getInstance().log("删除数据： " + aBoolean);
                    WxResponseSender.send(callback, 0, aBoolean + "");

                }

                @Override
                public void onFailure(String errorMsg) {

                    DbLogger.getInstance().log("删除数据 onFailure： " + errorMsg);
                    WxResponseSender.send(callback, -1, errorMsg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            DbLogger.getInstance().log(e.toString());
            WxResponseSender.send(callback, -1, "数据解析异常");
        }
    }


}
