/*
 * Base for login callbacks that adds an optional token hook with an empty default.
 */
package com.prisalin.yunshome.login.onekey.callback;

public abstract class LoginCallbackAdapter implements LoginCallback{

    /**
     * 获取到token的回调
     */
    public void onTokenReceived(String token, String loginType) {

    }
}
