/*
 * Sends JSON POST requests through one shared OkHttp client whose name lookups go through
 * DnsResolver. Each outcome becomes a callback call on the main thread: the body text on a 2xx
 * status, otherwise an error carrying the original Request.
 */
package com.prisalin.yunshome.login.onekey.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to the one-key login gateway (names resolved through DnsResolver) and hands the
 * answer's text, or the failure, to the callback on the main thread.
 */
public class HttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Callbacks are posted here because OkHttp runs enqueue callbacks on its own worker threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    public interface ResponseCallback<T> {
        void onResult(T response);

        void onError(Request request, Exception error);
    }

    /**
     * Built lazily on first use and then reused; synchronized so that two first requests at once
     * cannot build two clients.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().dns(DnsResolver.getInstance()).build();
        }
        return client;
    }

    /**
     * The callback is raw, and onResult always receives the body as a String, so an
     * implementation's T must accept a String.
     */
    @SuppressWarnings("unchecked")
    public static void postRequest(String url, ResponseCallback callback, String body) {
        // A null body is sent as an empty JSON-typed body rather than failing.
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, body == null ? "" : body))
                .build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Statuses outside 200–299 go through onFailure, so a 500 arrives as
                // IOException("HTTP 500"). The response is closed first because its body is never
                // read.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                mainHandler.post(() -> callback.onResult(text));
            }
        });
    }
}
