package com.prisalin.ydrouter;

import android.content.Context;
import android.content.Intent;

//打开 weex
class WeexTypeHandler extends BaseJsTypeHandler {

    @Override
    public Intent createIntent(Context context, String moduleName) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction("android.intent.action.WEEX.VIEW");
        intent.addCategory("com.prisalin.android.intent.category.WEEX");
        intent.putExtra("YD_ROUTER_PUSH", RouterOperate.YD_ROUTER_PUSH);
        return intent;
    }
}
