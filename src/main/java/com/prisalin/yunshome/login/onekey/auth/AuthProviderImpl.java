/*
 * Concrete provider returned by AuthProvider.create for type 0. It passes both arguments to the
 * base constructor, and its prepare method has an empty body.
 */
package com.prisalin.yunshome.login.onekey.auth;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public class AuthProviderImpl extends AuthProvider {

    public AuthProviderImpl(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void prepare() {

    }
}
