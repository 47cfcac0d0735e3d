// Stand-in for the number-auth SDK (com.mobile.auth.gatewayauth): a view the app adds to the sign-in page. The stand-in
// draws no page, so the view is taken and not kept.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {

    public static class Builder {
        public Builder setView(View view) { return this; }
        public Builder setRootViewId(int rootViewId) { return this; }
        public Builder setCustomInterface(CustomInterface customInterface) { return this; }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
