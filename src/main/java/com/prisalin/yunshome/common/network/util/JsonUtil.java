/*
 * Builds OkHttp request bodies of type application/json with UTF-8 from a JSON string, a map or
 * any object, using two shared Gson instances held in static finals. Every body path ends in
 * toRequestBody(String). Map bodies first go through mapToRequestBody, which picks the Gson by its
 * flag, and the one-argument map variants always pass false. All the Gson getters return the same
 * plain instance, never the one that writes nulls.
 */
package com.prisalin.yunshome.common.network.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The app's one Gson and the JSON request bodies built with it. A map body with the flag set
 * writes null values too ({"key": null}); without it, keys with null values are left out.
 * The several names are the callers' own.
 */
public class JsonUtil {

    /**
     * Parsed once; the charset in the type makes OkHttp encode a string body as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    /**
     * A separate instance is needed because serializeNulls is fixed when a Gson is built. Gson is
     * thread-safe, so both instances can be shared across calls.
     */
    private static final Gson GSON_WITH_NULLS = new GsonBuilder().serializeNulls().create();

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getDefaultInstance() {
        return GSON;
    }

    public static Gson getDefaultGson() {
        return GSON;
    }

    /**
     * Returns the same instance as getInstance, with no list-specific setup.
     */
    public static Gson getListInstance() {
        return GSON;
    }

    public static Gson getSerializer() {
        return GSON;
    }

    /** A body of the JSON text as it is. */
    public static RequestBody toRequestBody(String json) {
        // The text is not checked as valid JSON; it is sent as given.
        return RequestBody.create(JSON, json);
    }

    public static RequestBody jsonToRequestBody(String json) {
        return toRequestBody(json);
    }

    public static RequestBody jsonToBody(String json) {
        return toRequestBody(json);
    }

    public static RequestBody createJsonBody(String json) {
        return toRequestBody(json);
    }

    public static RequestBody createRequestBody(String json) {
        return toRequestBody(json);
    }

    public static RequestBody createBodyFromJson(String json) {
        return toRequestBody(json);
    }

    public static RequestBody toRequestBodyFromJson(String json) {
        return toRequestBody(json);
    }

    public static RequestBody toRawBody(String json) {
        return toRequestBody(json);
    }

    /** A body of the map as a JSON object; with serializeNulls, null values are written too. */
    public static RequestBody mapToRequestBody(Map<String, ?> map, boolean serializeNulls) {
        // For example, a map {a=1, b=null} becomes {"a":1} with false and {"a":1,"b":null} with
        // true. A null map is written by Gson as the JSON text null.
        return toRequestBody((serializeNulls ? GSON_WITH_NULLS : GSON).toJson(map));
    }

    public static RequestBody mapToBody(Map<String, ?> map) {
        return mapToRequestBody(map, false);
    }

    public static RequestBody toJsonBody(Map<String, ?> map) {
        return mapToRequestBody(map, false);
    }

    public static RequestBody toJsonRequestBody(Map<String, ?> map) {
        return mapToRequestBody(map, false);
    }

    public static RequestBody createBodyFromMap(Map<String, ?> map) {
        return mapToRequestBody(map, false);
    }

    public static RequestBody toStringMapBody(Map<String, ?> map) {
        return mapToRequestBody(map, false);
    }

    public static RequestBody toJsonBody(Map<String, ?> map, boolean serializeNulls) {
        return mapToRequestBody(map, serializeNulls);
    }

    public static RequestBody toJsonRequestBody(Map<String, ?> map, boolean serializeNulls) {
        return mapToRequestBody(map, serializeNulls);
    }

    public static RequestBody toRequestBodyWithFlag(Map<String, ?> map, boolean serializeNulls) {
        return mapToRequestBody(map, serializeNulls);
    }

    public static RequestBody mapToBodyWithFlag(Map<String, ?> map, boolean serializeNulls) {
        return mapToRequestBody(map, serializeNulls);
    }

    public static RequestBody mapToRequestBodyWithFlag(Map<String, ?> map, boolean serializeNulls) {
        return mapToRequestBody(map, serializeNulls);
    }

    public static RequestBody createMapBody(Map<String, ?> map, boolean serializeNulls) {
        return mapToRequestBody(map, serializeNulls);
    }

    public static RequestBody createBodyFromParams(Map<String, ?> map, boolean serializeNulls) {
        return mapToRequestBody(map, serializeNulls);
    }

    public static RequestBody toMapBody(Map<String, ?> map, boolean serializeNulls) {
        return mapToRequestBody(map, serializeNulls);
    }

    /**
     * This overload differs from toRequestBody(Object) only by its parameters. A map passed with
     * no flag matches toRequestBody(Object) instead and is written with the plain Gson, so null
     * values are dropped.
     */
    public static RequestBody toRequestBody(Map<String, ?> map, boolean serializeNulls) {
        return mapToRequestBody(map, serializeNulls);
    }

    /** A body of the bean as JSON. */
    public static RequestBody toRequestBody(Object bean) {
        // Uses the plain Gson, so null fields of the bean are left out. An argument whose static
        // type is String goes to the String overload and is sent as it is; one typed as Object is
        // serialized, so a string would be quoted again.
        return toRequestBody(GSON.toJson(bean));
    }
}
