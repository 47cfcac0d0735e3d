// Stand-in server: one request as a handler reads it (parameters from the query, a form or a JSON body).
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Call {

    public final String method;
    public final String path;
    public final Store store;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers;
    private final String body;
    private JsonElement json;

    Call(String method, String path, String query, Map<String, String> headers, String body, Store store) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.store = store;
        parseForm(query);
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body);
        } else if (json() != null && json().isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json().getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
            }
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A parameter from the query, the form or the top level of a JSON body; null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    public String body() {
        return body;
    }

    /** The body as JSON, or null when it is not JSON. */
    public JsonElement json() {
        if (json == null && body != null && !body.isEmpty()) {
            try {
                json = JsonParser.parseString(body);
            } catch (RuntimeException notJson) {
                return null;
            }
        }
        return json;
    }

    public JsonObject jsonObject() {
        JsonElement element = json();
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }
}
