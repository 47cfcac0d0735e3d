package com.prisalin.yd_app_update.http;

/**
 * The answer to HttpManager.postJson, on OkHttp's thread: the body text, or the failure message.
 */
public interface HttpCallback {
    void onResponse(String jsonStr);

    void onFailure(String errorMsg);
}
