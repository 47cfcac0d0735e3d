/*
 * Opens native pages through ARouter, using the router string as the ARouter path and passing info
 * under the navigatorInfo key. Any exception is printed and reported as false.
 */
package com.prisalin.ydrouter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class NativeTypeHandler implements ITypeHandler {

    @Override
    public boolean push(Context context, String router, String moduleName, String info,int requestCode) {
        try {
            Bundle bundle = new Bundle();
            if (info != null) {
                bundle.putString(RouterOperate.NAVIGATOR_PUSH_INFO, info);
            }
            // Only an Activity receives requestCode, so a result can come back to it. Other
            // contexts navigate without one.
            if (context instanceof Activity){
                ARouter.getInstance().build(router).with(bundle).navigation((Activity)context, requestCode);
            }else {
                ARouter.getInstance().build(router).with(bundle).navigation(context);
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
