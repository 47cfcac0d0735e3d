// Stand-in server: the answers in the envelope the app's BaseResponse reads.
package com.prisalin.yunshome.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public final class Envelope {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final int status;
    final String body;
    final String contentType;
    final byte[] bytes;
    /** The Set-Cookie header of the answer, or null. */
    String cookie;
    /** The Location header of a redirect, or null. */
    String location;

    private Envelope(int status, String body) {
        this(status, body, "application/json; charset=utf-8", body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private Envelope(int status, String body, String contentType, byte[] bytes) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** A file's bytes (a zip, a page) with its content type. */
    public static Envelope file(String contentType, byte[] bytes) {
        return new Envelope(200, "", contentType, bytes);
    }

    /** A redirect (302) to the address. */
    public static Envelope redirect(String location) {
        Envelope answer = new Envelope(302, "");
        answer.location = location;
        return answer;
    }

    /** {"success": true, "code": "200", "message": "成功", "data": data} */
    public static Envelope ok(Object data) {
        JsonObject json = head(true, "200", "成功");
        json.add("data", GSON.toJsonTree(data));
        return new Envelope(200, json.toString());
    }

    /** {"success": false, "code": code, "message": message, "data": null} */
    public static Envelope fail(String code, String message) {
        JsonObject json = head(false, code, message);
        json.add("data", null);
        return new Envelope(200, json.toString());
    }

    /** The answer to a request whose token is no longer valid. */
    public static Envelope tokenInvalid() {
        return fail("token_invalid", "登录已失效，请重新登录");
    }

    /** Any other JSON body, for servers that answer in their own format. */
    public static Envelope raw(Object json) {
        return new Envelope(200, GSON.toJson(json));
    }

    /** This answer, setting a cookie (e.g. a session's "JSESSIONID=...; Path=/ydmobile"). */
    public Envelope withCookie(String cookie) {
        this.cookie = cookie;
        return this;
    }

    static Envelope notFound(String path) {
        return new Envelope(404, head(false, "404", "no endpoint " + path).toString());
    }

    private static JsonObject head(boolean success, String code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("success", success);
        json.addProperty("code", code);
        json.addProperty("message", message);
        return json;
    }
}
