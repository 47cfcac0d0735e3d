/*
 * Serialises any request object with Gson, posts it on one shared OkHttp client and reports each
 * outcome through exactly one HttpCallback call. Transport errors, unreadable bodies, non-2xx
 * codes and parse errors all go to onFailure.
 */
package com.prisalin.remote_log.net;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request bean as JSON to the log server and parses the answer into the given type; the
 * callback runs on OkHttp's thread.
 */
public class LogHttp<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Static, so every LogHttp instance shares one client with its connection pool, limited to 10
     * seconds each for connect and read.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();

    public void postOkHttp(String url, Object request, Class<T> type, HttpCallback<T> callback) {
        Request httpRequest = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, gson.toJson(request)))
                .build();
        CLIENT.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // "-1" marks a failure that has no HTTP status. String.valueOf turns a null
                // message into "null".
                callback.onFailure("-1", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // Goes through the transport failure path, so a body read error is reported as
                    // "-1", like a network error.
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    // A non-2xx answer passes its status, such as "500", as the reason code and
                    // the raw body as the message.
                    callback.onFailure(String.valueOf(response.code()), body);
                    return;
                }
                try {
                    // An empty body parses to null and still reaches onSuccess. Malformed JSON
                    // throws a runtime exception, which is caught below.
                    callback.onSuccess(gson.fromJson(body, type));
                } catch (RuntimeException e) {
                    callback.onFailure("-1", String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
