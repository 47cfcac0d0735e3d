package com.prisalin.ydtbox.ydtb.net.bean;

/**
 * The body of an SDK request; the app is named by the YSAppId header.
 */
public class CommRequest<T> {
    private T data;

    public void setData(T data) {
        this.data = data;
    }
}
