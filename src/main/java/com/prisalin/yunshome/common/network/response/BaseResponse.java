package com.prisalin.yunshome.common.network.response;

/**
 * The envelope of every answer of the app's servers:
 * {"success": true, "code": "200", "message": "...", "data": ...}.
 * A failed answer has success false, its code (TOKEN_INVALID when the session is no longer
 * valid) and a message for the user.
 */
public class BaseResponse<T> {

    public static final String TOKEN_INVALID = "token_invalid";

    private boolean success;
    private String code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isTokenInvalid() {
        return TOKEN_INVALID.equals(code);
    }
}
