// Stand-in for the number-auth SDK (com.mobile.auth.gatewayauth): clicks on the controls of its sign-in page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
