// Stand-in for the number-auth SDK (com.mobile.auth.gatewayauth), a carrier sign-in service: the answers of getLoginToken and checkEnvAvailable.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    /** ret: a TokenRet as JSON (600024 the device can sign in, 600001 page shown, 600000 the token). */
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
