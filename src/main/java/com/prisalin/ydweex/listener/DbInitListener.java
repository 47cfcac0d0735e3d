/*
 * Database open callback that only writes to DbLogger: the opened flag on success, the error
 * message on failure; nothing is retried or rethrown.
 */
package com.prisalin.ydweex.listener;

import com.prisalin.database.callback.DbCallbackHolder;
import com.prisalin.database.util.DbLogger;

/**
 * Logs whether the pages' database opened.
 */
public class DbInitListener implements DbCallbackHolder.DbResultCallback<Boolean> {

    @Override
    public void onSuccess(Boolean opened) {
        DbLogger.getInstance().log("数据库初始化: " + opened);
    }

    @Override
    public void onFailure(String errorMsg) {
        DbLogger.getInstance().log("数据库初始化失败: " + errorMsg);
    }
}
