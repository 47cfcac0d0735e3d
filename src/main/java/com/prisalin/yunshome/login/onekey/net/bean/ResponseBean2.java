package com.prisalin.yunshome.login.onekey.net.bean;

/**
 * An answer of the one-key login gateway: {"result": true|false, "remark": "...", "data": ...}.
 */
public class ResponseBean2<T> {

    private boolean result;
    private String remark;
    private T data;

    public boolean isResult() {
        return result;
    }

    public String getRemark() {
        return remark;
    }

    public T getData() {
        return data;
    }
}
