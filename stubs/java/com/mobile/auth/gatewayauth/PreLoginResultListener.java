// Stand-in for the number-auth SDK (com.mobile.auth.gatewayauth): the answer of accelerateLoginPage.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    /** The carrier whose number was found. */
    void onTokenSuccess(String vendor);

    /** errorJson: {"errorMsg": ...}. */
    void onTokenFailed(String vendor, String errorJson);
}
