/*
 * Generic envelope in which T is the action's body type. success is a primitive, so an answer that
 * lacks the field reads as failed, and errorcode is text, so codes are compared as strings.
 */
package com.prisalin.ydsimplehttp.bean;

/**
 * The gateway's answer: success flag, error code and message, and the action's body.
 */
public class ResponseBean<T> {
    private boolean success;
    private String errorcode;
    private String msg;
    private T body;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
