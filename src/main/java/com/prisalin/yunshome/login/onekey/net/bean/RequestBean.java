package com.prisalin.yunshome.login.onekey.net.bean;

/**
 * A request to the one-key login gateway: its body is sent as the JSON of the request.
 */
public class RequestBean<T> {

    private T body;

    public T getBody() {
        return body;
    }

    @SuppressWarnings("unchecked")
    public void setBody(Object body) {
        this.body = (T) body;
    }
}
