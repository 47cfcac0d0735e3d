/*
 * Holds one token string; it has a getter, but no setter or constructor assigns it.
 */
package com.prisalin.yunshome.main.bean;

public class TokenBean {

    private String token;

    public String getToken() {
        return token;
    }
}
