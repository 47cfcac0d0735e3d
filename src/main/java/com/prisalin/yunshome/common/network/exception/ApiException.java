package com.prisalin.yunshome.common.network.exception;

/**
 * A response that the server answered as failed: its code and its message.
 */
public class ApiException extends RuntimeException {

    private final String code;
    private final String msg;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", msg=" + msg + "}";
    }
}
