package com.prisalin.database.callback;

/**
 * The callbacks of the database's operations, on the main thread.
 */
public class DbCallbackHolder {

    public interface DbResultCallback<T> {
        void onSuccess(T t);

        void onFailure(String errorMsg);
    }
}
