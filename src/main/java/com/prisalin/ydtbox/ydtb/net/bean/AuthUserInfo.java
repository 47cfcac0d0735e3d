package com.prisalin.ydtbox.ydtb.net.bean;

/**
 * The user the companion app authorised, with the auth token it was given.
 */
public class AuthUserInfo {
    private String authToken;

    public String getAuthToken() {
        return authToken;
    }
}
