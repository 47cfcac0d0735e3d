/*
 * Moves the database files of a wrapped context into a subfolder named by id, so a database helper
 * built on this wrapper opens its file there. Both openOrCreateDatabase overloads resolve their
 * file through getDatabasePath, so they agree with it.
 */
package com.prisalin.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Keeps the databases of one id (a user, say) in their own folder, databases/ID/.
 */
public class DbContextWrapper extends ContextWrapper {

    private final String id;

    public DbContextWrapper(Context base, String id) {
        super(base);
        this.id = id;
    }

    @Override
    public File getDatabasePath(String name) {
        // Example: with id "42", the name app.db resolves to 42/app.db inside the usual databases
        // folder; mkdirs creates that folder on first use and its result is ignored.
        File dir = new File(getBaseContext().getDatabasePath(name).getParentFile(), id);
        dir.mkdirs();
        return new File(dir, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
