package com.prisalin.ydtbox.ydtb.net.listener;

/**
 * The outcome of an SDK request: the answer's data, or the reason it failed.
 */
public interface ApiAppNetListener {
    void Success(Object data);

    void onfail(String msg);
}
