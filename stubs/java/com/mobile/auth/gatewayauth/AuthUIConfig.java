// Stand-in for the number-auth SDK (com.mobile.auth.gatewayauth): the look of its sign-in page. The stand-in draws no page,
// so the settings are taken and not kept.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;

public class AuthUIConfig {

    public static class Builder {
        public Builder setPrivacyBefore(String a) { return this; }
        public Builder setNumberTextSpace(float a) { return this; }
        public Builder setVendorPrivacyPrefix(String a) { return this; }
        public Builder setVendorPrivacySuffix(String a) { return this; }
        public Builder setNavColor(int a) { return this; }
        public Builder setStatusBarColor(int a) { return this; }
        public Builder setWebViewStatusBarColor(int a) { return this; }
        public Builder setWebHiddeProgress(boolean a) { return this; }
        public Builder setProtocolNameTypeface(Typeface a) { return this; }
        public Builder protocolNameUseUnderLine(boolean a) { return this; }
        public Builder privacyAlertProtocolNameUseUnderLine(boolean a) { return this; }
        public Builder setSwitchAccHidden(boolean a) { return this; }
        public Builder setLogBtnToastHidden(boolean a) { return this; }
        public Builder setBottomNavColor(int a) { return this; }
        public Builder setWebNavTextColor(int a) { return this; }
        public Builder setWebNavTextSizeDp(int a) { return this; }
        public Builder setAuthPageActIn(String a, String b) { return this; }
        public Builder setAuthPageActOut(String a, String b) { return this; }
        public Builder setProtocolShakePath(String a) { return this; }
        public Builder setCheckBoxShakePath(String a) { return this; }
        public Builder setPageBackgroundPath(String a) { return this; }
        public Builder setLogoImgPath(String a) { return this; }
        public Builder setScreenOrientation(int a) { return this; }
        public Builder setPrivacyAlertIsNeedShow(boolean a) { return this; }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean a) { return this; }
        public Builder setPrivacyAlertBackgroundColor(int a) { return this; }
        public Builder setPrivacyAlertMaskAlpha(float a) { return this; }
        public Builder setPrivacyAlertAlignment(int a) { return this; }
        public Builder setPrivacyAlertWidth(int a) { return this; }
        public Builder setPrivacyAlertHeight(int a) { return this; }
        public Builder setPrivacyAlertCornerRadiusArray(int[] a) { return this; }
        public Builder setPrivacyAlertTitleTextSize(int a) { return this; }
        public Builder setPrivacyAlertTitleColor(int a) { return this; }
        public Builder setPrivacyAlertContentTextSize(int a) { return this; }
        public Builder setPrivacyAlertContentColor(int a) { return this; }
        public Builder setPrivacyAlertContentHorizontalMargin(int a) { return this; }
        public Builder setPrivacyAlertContentVerticalMargin(int a) { return this; }
        public Builder setPrivacyAlertBtnTextColor(int a) { return this; }
        public Builder setPrivacyAlertBtnTextColorPath(String a) { return this; }
        public Builder setPrivacyAlertEntryAnimation(String a) { return this; }
        public Builder setPrivacyAlertExitAnimation(String a) { return this; }
        /**
         * The config made here holds nothing, and PhoneNumberAuthHelper.setAuthUIConfig ignores it
         * anyway; the real SDK applies these settings to the sign-in page it draws.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
