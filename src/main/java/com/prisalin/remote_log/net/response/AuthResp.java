package com.prisalin.remote_log.net.response;

/**
 * The log server's answer to the device auth: result "ok" with the upload token.
 */
public class AuthResp {
    public String result;
    public String auth_token;
    public String msg;
}
