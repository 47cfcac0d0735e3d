/*
 * Carries a native-to-page call's method, callback id and arguments and serializes them to JSON
 * for the page.
 */
package com.prisalin.ydx5webview.jsbridge.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call from native code to a page handler; its text form is what the page's
 * window._handleMessageFromNative receives.
 */
public class CallInfo {
    public final String method;
    public final int callbackId;
    public final Object[] data;

    public CallInfo(String method, int callbackId, Object[] data) {
        this.method = method;
        this.callbackId = callbackId;
        // Null arguments become an empty array, so toString need not check.
        this.data = data == null ? new Object[0] : data;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            JSONArray args = new JSONArray();
            for (Object arg : data) {
                args.put(JSONObject.wrap(arg));
            }
            json.put("method", method);
            json.put("callbackId", callbackId);
            // The arguments go in as JSON text, not as an array: [1,"a"] arrives as the string
            // "[1,\"a\"]".
            json.put("data", args.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
