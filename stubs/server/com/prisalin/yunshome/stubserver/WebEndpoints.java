// Stand-in for the H5 package server: module zips built from the store, and the modules' online pages.
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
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
 * one. The zips are also served by a NanoHTTPD listener (packageServerUrl): the downloader (Aria)
 * reads the header "Content-Length" by its exact case, which Java's HttpServer writes as
 * "Content-length" and the JVM's HttpURLConnection (unlike Android's) does not match.
 */
public class WebEndpoints implements Endpoints {

    private static NanoHTTPD packageServer;

    /** The base URL of the zips' listener, started on a free loopback port with the server. */
    public static String packageServerUrl() {
        return "http://127.0.0.1:" + packageServer.getListeningPort();
    }

    @Override
    public void register(Router router) {
        packageServer = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                Map<String, String> query = session.getParms();
                try {
                    JsonObject module = module(router.store(), query.get("name"), query.get("version"));
                    if (module == null || !"/h5/app.zip".equals(session.getUri())) {
                        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no module");
                    }
                    byte[] zip = zip(module);
                    String range = session.getHeaders().get("range");
                    if (range == null || !range.startsWith("bytes=")) {
                        return newFixedLengthResponse(Response.Status.OK, "application/zip", new ByteArrayInputStream(zip), zip.length);
                    }
                    // "bytes=from-" or "bytes=from-to": the part asked for, as 206 with its Content-Range
                    String[] bounds = range.substring(6).split("-", -1);
                    int from = Integer.parseInt(bounds[0]);
                    int to = bounds[1].isEmpty() ? zip.length - 1 : Math.min(Integer.parseInt(bounds[1]), zip.length - 1);
                    Response part = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, "application/zip",
                            new ByteArrayInputStream(zip, from, to - from + 1), to - from + 1);
                    part.addHeader("Content-Range", "bytes " + from + "-" + to + "/" + zip.length);
                    return part;
                } catch (IOException e) {
                    return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
                }
            }
        };
        try {
            packageServer.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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

    /** The h5Config.apps entry of a module version, as the config centre sends it (LibsEndpoints). */
    public static JsonObject appEntry(Store store, String baseUrl, String name, String version) throws IOException {
        JsonObject module = module(store, name, version);
        JsonObject entry = new JsonObject();
        entry.addProperty("name", name);
        entry.addProperty("version", version);
        entry.addProperty("url", packageServerUrl() + "/h5/app.zip?name=" + name + "&version=" + version);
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
