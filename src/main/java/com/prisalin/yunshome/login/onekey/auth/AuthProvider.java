/*
 * Base type for auth-page preparers. The static create method picks an implementation from a
 * carrier type, and callers then invoke prepare. The constructor stores only the activity and does
 * not keep the helper argument.
 */
package com.prisalin.yunshome.login.onekey.auth;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class AuthProvider {

    public Activity activity;

    public AuthProvider(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
    }

    /**
     * 创建授权页布局管理器，仅支持类型 0，其余返回 null
     */
    public static AuthProvider create(int carrierType, Activity activity,
            PhoneNumberAuthHelper authHelper) {
        AuthProvider authProvider = null;
        // Type 0 returns AuthProviderImpl. Any other value returns null, so a caller passing
        // another type must check the result before calling prepare.
        switch (carrierType) {
            case 0:
                authProvider = new AuthProviderImpl(activity, authHelper);
                break;
            default:
                break;
        }
        return authProvider;
    }
    public abstract void prepare();

}
