/*
 * Builds the intent for H5 pages: an implicit intent confined to this app's package, with the H5
 * view action and category, plus the YD_ROUTER_PUSH marker extra.
 */
package com.prisalin.ydrouter;

import android.content.Context;
import android.content.Intent;

//打开H5
public class H5TypeHandler extends BaseJsTypeHandler {
    @Override
    public Intent createIntent(Context context, String moduleName) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction("android.intent.action.H5.VIEW");
        intent.addCategory("com.prisalin.android.intent.category.H5");
        intent.putExtra("YD_ROUTER_PUSH", RouterOperate.YD_ROUTER_PUSH);
        return intent;
    }
}
