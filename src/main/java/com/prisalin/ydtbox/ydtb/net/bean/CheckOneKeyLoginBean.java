package com.prisalin.ydtbox.ydtb.net.bean;

/**
 * The single sign-on check's answer: data is the signed-in user's auth info, DES-encrypted with
 * the app secret (empty when the login token is not accepted).
 */
public class CheckOneKeyLoginBean {

    private String data;

    public String getData() {
        return data;
    }
}
