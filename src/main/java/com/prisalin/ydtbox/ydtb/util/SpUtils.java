/*
 * Opens one private SharedPreferences file in the constructor and keeps it for storing and reading
 * strings by key.
 */
package com.prisalin.ydtbox.ydtb.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings in one named SharedPreferences file.
 */
public class SpUtils {

    private final SharedPreferences preferences;

    public SpUtils(String name, Context context) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but the new value can be read from memory at
        // once.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A key that was never stored reads as null.
        return preferences.getString(key, null);
    }
}
