/*
 * Each HttpRequest collects parameters and two callbacks, and execute runs one POST on a shared
 * cached thread pool. The body is built before the output stream opens, because building it also
 * sets the Content-Type header. A 200 reply is read as UTF-8 text for the success callback. Any
 * other code or exception goes to the failure callback as a pair of the HTTP code and the
 * exception. Both callbacks run on the main thread through one shared Handler.
 */
package com.yd.faceac.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.yd.faceac.logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts forms ({@link #request}) and multipart uploads ({@link #upload}, File values become file
 * parts) off the main thread; the callbacks run on the main thread.
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";
    /**
     * Threads are created as needed and reused, so parallel requests do not queue behind each
     * other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Process-wide; when set, each successful response body is logged with its URL.
     */
    private static boolean debug;

    public interface ResponseCallback<T> {
        void onResponse(T res);
    }

    public static void setDebug(boolean debug) {
        HttpUtils.debug = debug;
    }

    /** A form POST. */
    public static HttpRequest request(String url) {
        return new HttpRequest(url, false);
    }

    /** A multipart POST. */
    public static HttpRequest upload(String url) {
        return new HttpRequest(url, true);
    }

    public static class HttpRequest {
        private final String url;
        private final boolean multipart;
        /**
         * Insertion order is kept, so fields and parts go out in the order they were added.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();
        private ResponseCallback<String> success;
        private ResponseCallback<Pair<Integer, Exception>> failure;

        HttpRequest(String url, boolean multipart) {
            this.url = url;
            this.multipart = multipart;
        }

        /**
         * Replaces all earlier params, including those from addParam.
         */
        public void setParams(Map<String, Object> params) {
            this.params.clear();
            this.params.putAll(params);
        }

        /**
         * The same key replaces the earlier value; File values become file parts only in multipart
         * requests.
         */
        public void addParam(String key, Object value) {
            params.put(key, value);
        }

        /**
         * Read on the worker thread when the response arrives, so set it before execute; a second
         * call replaces the first.
         */
        public void onSuccess(ResponseCallback<String> callback) {
            success = callback;
        }

        public void onFailure(ResponseCallback<Pair<Integer, Exception>> callback) {
            failure = callback;
        }

        public void execute() {
            EXECUTOR.execute(() -> {
                // Stays -1 in the failure pair when the error comes before a response code is
                // read, such as a connect timeout.
                int code = -1;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    // Built before getOutputStream, because the builders set Content-Type, which
                    // has to be on the connection before the body is written.
                    byte[] body = multipart ? multipartBody(connection) : formBody(connection);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                    code = connection.getResponseCode();
                    // Any code but 200, including other 2xx codes, is a failure; the error stream
                    // is closed unread.
                    if (code != HttpURLConnection.HTTP_OK) {
                        InputStream err = connection.getErrorStream();
                        if (err != null) {
                            err.close();
                        }
                        throw new IOException("HTTP " + code);
                    }
                    String res;
                    try (InputStream in = connection.getInputStream()) {
                        res = new String(readAll(in), StandardCharsets.UTF_8);
                    }
                    if (debug) {
                        Logger.debug(TAG, url + " -> " + res);
                    }
                    deliver(success, res);
                } catch (Exception e) {
                    Logger.error(TAG, url + " failed: " + e);
                    deliver(failure, new Pair<>(code, e));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            });
        }

        /**
         * A missing callback drops the result; otherwise it runs later on the main thread, never
         * on the worker.
         */
        private <T> void deliver(ResponseCallback<T> callback, T value) {
            if (callback != null) {
                MAIN.post(() -> callback.onResponse(value));
            }
        }

        private byte[] formBody(HttpURLConnection connection) throws IOException {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Example: params a=1 and b="x y" give a=1&b=x+y, since URLEncoder writes spaces
                // as +, and a null value becomes the text null.
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            return form.toString().getBytes(StandardCharsets.UTF_8);
        }

        private byte[] multipartBody(HttpURLConnection connection) throws IOException {
            // A random UUID serves as the part separator.
            String boundary = UUID.randomUUID().toString();
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Each part is --boundary, CRLF, a Content-Disposition with the key, any further
                // headers, a blank line, the data and a closing CRLF.
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append('"');
                if (e.getValue() instanceof File) {
                    File file = (File) e.getValue();
                    // File parts are labelled image/jpeg and read whole into memory.
                    head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                            .append("Content-Type: image/jpeg\r\n\r\n");
                    out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                    out.write(Files.readAllBytes(file.toPath()));
                } else {
                    // Non-file values are written as their String text after the blank line.
                    head.append("\r\n\r\n").append(e.getValue());
                    out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The final boundary has two trailing dashes to end the body.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            return out.toByteArray();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4 KB chunks until read returns no more bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
