/*
 * Singleton access to string values in SharedPreferences behind an enabled switch. While enabled
 * is false, reads return the caller's default and writes return false without touching preferences
 * or editor.
 */
package com.prisalin.yunshome.login.onekey.util;

import android.content.SharedPreferences;

public class PreferenceHelper {

    private static PreferenceHelper instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private boolean enabled = false;

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        if (null == instance) {
            instance = new PreferenceHelper();
        }

        return instance;
    }

    public String getString(String key, String defValue) {
        if (!this.enabled) {
            return defValue;
        }
        return preferences.getString(key, defValue);
    }

    /**
     * Returns false for a null or empty key; otherwise commit writes synchronously and its result
     * is returned.
     */
    public boolean putString(String key, String value) {
        if (!this.enabled) {
            return false;
        }

        if (null == key || "".equals(key)) {
            return false;
        }

        editor.putString(key, value);

        return editor.commit();
    }

    public static final String SAVE_IP_SIGLE = "saveIpSigle";
    public static final String SAVE_IP_TO_LOCAL_DATA = "saveIpToLocalData";

}
