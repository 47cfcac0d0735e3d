// Stand-in for the number-auth SDK (com.mobile.auth.gatewayauth): the JSON of its answers.
package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;

/**
 * Gson maps JSON keys to the four fields by name: code, msg, token, vendorName.
 */
public class TokenRet {

    private String code;
    private String msg;
    private String token;
    private String vendorName;

    public TokenRet(String code, String msg, String token, String vendorName) {
        this.code = code;
        this.msg = msg;
        this.token = token;
        this.vendorName = vendorName;
    }

    public static TokenRet fromJson(String json) {
        return new Gson().fromJson(json, TokenRet.class);
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
