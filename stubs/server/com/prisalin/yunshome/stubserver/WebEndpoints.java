// Stand-in for the H5 package server: module zips built from the store, and the modules' online pages.
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The table "h5Modules" holds one row per module version: {"name", "version", "preLoad", "files":
 * {path: text}}. A module's zip holds its files; its online page is the same files served one by
 * one.
 */
public class WebEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
        // the zip of one module version (h5Config.apps[].url)
        router.on("/h5/app.zip", call -> {
            JsonObject module = module(call.store, call.param("name"), call.param("version"));
            if (module == null) {
                return Envelope.fail("404", "no module " + call.param("name") + " " + call.param("version"));
            }
            return Envelope.file("application/zip", zip(module));
        });
        // a file of a module's newest version, online (h5Config.apps[].onlineUrl)
        router.on("/h5/online", call -> {
            JsonObject module = module(call.store, call.param("name"), null);
            String file = call.param("file") == null ? "index.html" : call.param("file");
            JsonObject files = module == null ? null : module.getAsJsonObject("files");
            if (files == null || !files.has(file)) {
                return Envelope.fail("404", "no page " + call.param("name") + "/" + file);
            }
            return Envelope.file("text/html; charset=utf-8", files.get(file).getAsString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The module's row of that version (the last one listed when version is null). */
    static JsonObject module(Store store, String name, String version) {
        JsonObject found = null;
        for (JsonObject row : store.where("h5Modules", "name", name == null ? "" : name)) {
            if (version == null || version.equals(row.get("version").getAsString())) {
                found = row;
            }
        }
        return found;
    }

    /** The h5Config.apps entry of a module version, as the config centre would send it. */
    public static JsonObject appEntry(Store store, String baseUrl, String name, String version) throws IOException {
        JsonObject module = module(store, name, version);
        JsonObject entry = new JsonObject();
        entry.addProperty("name", name);
        entry.addProperty("version", version);
        entry.addProperty("url", baseUrl + "/h5/app.zip?name=" + name + "&version=" + version);
        entry.addProperty("onlineUrl", baseUrl + "/h5/online?name=" + name);
        entry.addProperty("md5", md5(zip(module)));
        entry.add("preLoad", module.get("preLoad"));
        return entry;
    }

    static byte[] zip(JsonObject module) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> file : module.getAsJsonObject("files").entrySet()) {
                ZipEntry entry = new ZipEntry(file.getKey());
                entry.setTime(0L);
                zip.putNextEntry(entry);
                zip.write(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
