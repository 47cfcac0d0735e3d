/*
 * Wraps one shared Gson instance that converts objects to and from JSON text, and rejects null
 * input with a NullPointerException.
 */
package com.prisalin.yunshome.login.onekey.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil2 {
    private static Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();

        gson = builder.create();
    }

    public static <T> T fromJson(String jobj, Class<T> resBean) {
        return parseJson(jobj, resBean);
    }

    public static String toJson(Object obj) {
        if(null == obj) {
            throw new NullPointerException();
        }
        return gson.toJson(obj);
    }

    private static <T> T parseJson(String jobj, Class<T> resBean) {
        if(null == jobj) {
            throw new NullPointerException();
        }
        return gson.fromJson(jobj, resBean);
    }
}
