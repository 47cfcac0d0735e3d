/*
 * Callback contract for a login flow: one method gets the login data, the other an error code and
 * message.
 */
package com.prisalin.yunshome.login.onekey.callback;

import com.prisalin.yunshome.login.onekey.core.YyLoginData;

public interface LoginCallback {
    /*
     *  登录回调
     */
    void onResult(YyLoginData result);

    /**
     *  错误回调
     */
    void onError(int errorCode, String errorMessage);
}
