/*
 * Mutable holder for a response envelope: request and response times, a success flag, an error
 * code, a message, a cipher flag and a nested HttpResult body that carries the typed payload. It
 * has no logic beyond getters, setters and a readable toString.
 */
package com.prisalin.ydtbox.ydtb.net;

public class BaseResult<T> {
    private long req_time;
    private long res_time;
    private boolean success;
    private String errorcode;
    private String msg;
    /**
     * The boolean field's accessors are isCipher() and setCipher(boolean), the usual bean pair for
     * a property named cipher.
     */
    private boolean isCipher;
    private HttpResult<T> body;

    public long getReq_time() {
        return req_time;
    }

    public void setReq_time(long req_time) {
        this.req_time = req_time;
    }

    public long getRes_time() {
        return res_time;
    }

    public void setRes_time(long res_time) {
        this.res_time = res_time;
    }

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

    public boolean isCipher() {
        return isCipher;
    }

    public void setCipher(boolean cipher) {
        isCipher = cipher;
    }

    public HttpResult<T> getBody() {
        return body;
    }

    public void setBody(HttpResult<T> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints body before isCipher, which differs from the field order, and uses HttpResult's
        // own toString for body.
        return "BaseResult{" +
                "req_time=" + req_time +
                ", res_time=" + res_time +
                ", success=" + success +
                ", errorcode='" + errorcode + '\'' +
                ", msg='" + msg + '\'' +
                ", body=" + body +
                ", isCipher=" + isCipher +
                '}';
    }
}
