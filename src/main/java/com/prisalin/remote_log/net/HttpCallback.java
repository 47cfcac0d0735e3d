package com.prisalin.remote_log.net;

/**
 * LogHttp's answer: the parsed body, or the failure's code and message.
 */
public interface HttpCallback<T> {
    void onSuccess(T t);

    void onFailure(String reasonCode, String reasonMsg);
}
