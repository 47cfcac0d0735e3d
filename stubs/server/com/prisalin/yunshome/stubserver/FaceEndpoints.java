// Stand-in server: the face check server (veriface/living, veriface/compare) and the face SDK's use count.
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Tables: "signFaces" (each employee's registered face photo: empId, facePath, faceScale; the sign
 * endpoints hand it out as a URL on this server), "faceChecks" (every check asked: kind, upload,
 * picUrl, result), "faceSdkCounts" (the SDK's use reports). No face is recognised: a liveness
 * check passes when a picture was uploaded, a comparison when a picture was uploaded and the
 * reference is a registered face photo (mix: picUrl) or a second picture was uploaded (file).
 * Answers are the face server's own {"code": 0, "result": ..., "message": ...}.
 */
public class FaceEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
        router.on("/veriface/living", c -> check(c, "living", picture(parts(c), "image")));
        router.on("/veriface/compare", c -> {
            Map<String, String[]> parts = parts(c);
            boolean result;
            if ("mix".equals(c.param("upload"))) {
                String picUrl = field(parts, "picUrl");
                result = picture(parts, "image") && picUrl != null && registered(c, picUrl);
            } else {
                result = picture(parts, "image1") && picture(parts, "image2");
            }
            return check(c, "compare", result);
        });
        router.on("/count", c -> {
            JsonObject row = new JsonObject();
            row.addProperty("sdk_platform", c.param("sdk_platform"));
            row.addProperty("sdk_model", c.param("sdk_model"));
            row.addProperty("sdk_func", c.param("sdk_func"));
            c.store.insert("faceSdkCounts", row);
            return Envelope.raw(Map.of("code", 0));
        });
    }

    private static Envelope check(Call c, String kind, boolean result) {
        JsonObject row = new JsonObject();
        row.addProperty("kind", kind);
        row.addProperty("upload", c.param("upload"));
        row.addProperty("picUrl", field(parts(c), "picUrl"));
        row.addProperty("result", result);
        c.store.insert("faceChecks", row);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("result", result);
        answer.addProperty("message", result ? "成功" : "校验失败");
        return Envelope.raw(answer);
    }

    private static boolean registered(Call c, String picUrl) {
        for (JsonObject face : c.store.table("signFaces")) {
            if (picUrl.endsWith(face.get("facePath").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A file part of that name with some content. */
    private static boolean picture(Map<String, String[]> parts, String name) {
        String[] part = parts.get(name);
        return part != null && part[0] != null && !part[1].isEmpty();
    }

    private static String field(Map<String, String[]> parts, String name) {
        String[] part = parts.get(name);
        return part == null ? null : part[1];
    }

    /** The multipart body's parts by name: {file name or null, content (a file's: its bytes, one char each)}. */
    static Map<String, String[]> parts(Call c) {
        Map<String, String[]> parts = new HashMap<>();
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        for (String part : c.body().split("--" + type.substring(at + 9))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String name = between(head, "name=\"");
            if (name != null) {
                String content = part.substring(split + 4);
                content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
                // the body is read byte for byte: a file keeps its bytes (one char each), names and fields are UTF-8 text
                String file = between(head, "filename=\"");
                parts.put(name, new String[]{file == null ? null : utf8(file), file == null ? utf8(content) : content});
            }
        }
        return parts;
    }

    private static String utf8(String bytes) {
        return new String(bytes.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String between(String text, String start) {
        int from = text.indexOf(start);
        return from < 0 ? null : text.substring(from + start.length(), text.indexOf('"', from + start.length()));
    }
}
