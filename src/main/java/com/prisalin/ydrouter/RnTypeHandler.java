/*
 * Builds the intent for React Native pages: confined to this app's package, with the RN view
 * action and category and the YD_ROUTER_PUSH marker extra.
 */
package com.prisalin.ydrouter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

//react_native 跳转
public class RnTypeHandler extends BaseJsTypeHandler {
    @Override
    public Intent createIntent(Context context, String moduleName) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction("android.intent.action.RN.VIEW");
        intent.addCategory("com.prisalin.android.intent.category.RN");
        // The register name is added only when non-empty. Table-based pushes pass null, so their
        // intents omit it.
        if (!TextUtils.isEmpty(moduleName)) {
            intent.putExtra(RouterOperate.BUNDLE_RN_REGISTER_NAME, moduleName);
        }
        intent.putExtra("YD_ROUTER_PUSH", RouterOperate.YD_ROUTER_PUSH);
        return intent;
    }
}
