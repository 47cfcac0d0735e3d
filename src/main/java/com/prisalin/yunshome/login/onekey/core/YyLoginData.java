/*
 * Mutable holder filled in two stages: yyToken and tpType from the service fetch, then token, and
 * on one path carrier, from the auth helper.
 */
package com.prisalin.yunshome.login.onekey.core;

public class YyLoginData {
    /**
     * 昱耀服务返回的token
     */
    public String yyToken;

    /**
     * 当前的运营商名称
     */
    public String carrier;
    /**
     * 昱耀服务返回的tpType
     */
    public String tpType;

    /**
     * 一键登录token
     */
    public String token;
}
