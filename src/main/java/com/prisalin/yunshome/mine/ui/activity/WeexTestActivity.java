/*
 * Test screen that looks up the page URL registered under a fixed Weex action key and renders it
 * through the base activity's createWeex. On destroy it clears the global nav bar setter and
 * destroys the shared Weex SDK manager.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKManager;
import com.prisalin.ydweex.WxManager;
import com.prisalin.ydweex.base.YdWeexActivity;

public class WeexTestActivity extends YdWeexActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = "weex.action.weex-demo";
        String actionUrl = WxManager.getInstance().getActionUrl(action);
        // A missing or empty URL leaves the activity open with nothing rendered.
        if (!TextUtils.isEmpty(actionUrl)) {
            createWeex(actionUrl);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WeexTestActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WXSDKEngine.setActivityNavBarSetter(null);
        WXSDKManager.getInstance().destroy();
    }
}
