/*
 * Shared push flow for handlers that open script-driven pages through an Intent. A subclass
 * supplies the intent via createIntent. push sorts the url into an online or a local bundle
 * address, and startActivity attaches the extras and launches.
 */
package com.prisalin.ydrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class BaseJsTypeHandler implements ITypeHandler {


    /**
     * @param context    context
     * @param bundleUrl  Bundle 文件地址
     * @param nativeInfo 参数
     */
    public void startActivity(Intent intent, Context context, String bundleUrl, String moduleUrl, String nativeInfo, int requestCode) {
        if (!TextUtils.isEmpty(bundleUrl)) {
            intent.putExtra(RouterOperate.BUNDLE_URL, bundleUrl);
        }
        if (!TextUtils.isEmpty(moduleUrl)) {
            intent.putExtra(RouterOperate.BUNDLE_URL_ONLINE, moduleUrl);
        }
        if (nativeInfo != null) {
            intent.putExtra(RouterOperate.NAVIGATOR_PUSH_INFO, nativeInfo);
        }

        // From an Activity, the page opens for a result with requestCode. Any other Context drops
        // requestCode and needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    //实现push方法
    @Override
    public boolean push(Context context, String url, String moduleName, String info, int requestCode) {
        Intent intent = createIntent(context, moduleName);

        if (intent == null) {
            return false;
        }

        String ydBundleUrl = null;
        String mBundleUrlOnline = null;
        if (url.trim().startsWith("https://")|| url.trim().startsWith("http://")) {
            mBundleUrlOnline = url;
        } else {
            ydBundleUrl = url;
        }

        try {
            startActivity(intent, context, ydBundleUrl, mBundleUrlOnline, info, requestCode);
        }catch (Exception e){
            e.printStackTrace();
        }

        // true only means an intent was built; a launch failure is printed, not reported.
        return true;
    }

    //创建intent
    public abstract Intent createIntent(Context context, String moduleName);

}
