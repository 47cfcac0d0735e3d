// Stand-in for Logan (com.dianping.logan), a log library not served by a registry: writes log lines into one file a day (plain text, not the real library's encrypted format) and uploads a day's file.
package com.dianping.logan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class Logan {

    private static LoganConfig config;
    private static final StringBuilder pending = new StringBuilder();

    public static void init(LoganConfig loganConfig) {
        config = loganConfig;
    }

    /** Writes a line of the given type; it reaches the day's file on the next flush. */
    public static void w(String log, int type) {
        if (config == null) {
            return;
        }
        synchronized (pending) {
            pending.append(System.currentTimeMillis()).append('\t').append(type).append('\t').append(log).append('\n');
        }
    }

    /** Flushes the lines written so far into today's file. */
    public static void f() {
        if (config == null) {
            return;
        }
        synchronized (pending) {
            File file = file(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            file.getParentFile().mkdirs();
            try (FileWriter out = new FileWriter(file, true)) {
                out.write(pending.toString());
                pending.setLength(0);
            } catch (IOException e) {
                // the lines stay pending
            }
        }
    }

    /** Posts the file of the date (yyyy-MM-dd) with the headers to the url; the callback gets the HTTP status and body. */
    public static void s(String url, String date, Map<String, String> headers, SendLogCallback callback) {
        new Thread(() -> {
            int status = -1;
            byte[] answer = null;
            try {
                File file = file(date);
                byte[] body = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "binary/octet-stream");
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                status = connection.getResponseCode();
                try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                    answer = bytes.toByteArray();
                }
            } catch (Exception e) {
                answer = String.valueOf(e).getBytes();
            }
            callback.onLogUpload(status, answer);
        }, "logan-upload").start();
    }

    private static File file(String date) {
        return new File(config.path, date);
    }
}
