// Stand-in for the number-auth SDK (com.mobile.auth.gatewayauth): a click on a view the app adds to its sign-in page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
