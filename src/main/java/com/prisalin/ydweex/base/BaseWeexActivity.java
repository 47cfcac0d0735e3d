/*
 * Base activity for Weex pages. On creation it touches the WxManager singleton and builds a
 * WeexActionBar, which subclasses then feed through setTitleBar and isRenderSuccess. getCustomOpt
 * turns an optional navigatorInfo intent extra into render options. On destroy the WxManager entry
 * keyed by this activity's hashCode is removed, and the back key is handed entirely to the action
 * bar.
 */
package com.prisalin.ydweex.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.taobao.weex.WXSDKInstance;
import com.prisalin.ydweex.WxManager;
import com.prisalin.ydweex.ui.WeexActionBar;

import java.util.HashMap;

/**
 *   只处理通用方法
 */

public class BaseWeexActivity extends AppCompatActivity {
    private static final String TAG = "BaseWeexActivity";

    //标题布局
    private WeexActionBar customActionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the first page registers the app's modules and components with the engine
        WxManager.getInstance();
        initTitleBar();
    }

    /**
     * 初始化标题栏
     */
    protected void initTitleBar(){
        // Built in onCreate before any subclass render, so setTitleBar and isRenderSuccess can
        // reach it once onCreate returns.
        customActionBar = new WeexActionBar(this);
    }

    /**
     *  是否加载成功
     * @param isSuccess  true 加载成功  false 加载失败
     */
    protected void isRenderSuccess(boolean isSuccess){
        if(customActionBar != null){
            customActionBar.isRenderSuccess(isSuccess);
        }
    }


    /**
     * 设置标题栏信息
     */
    protected void setTitleBar(WXSDKInstance instance){
        // 配置 标题
        if(instance != null){
            customActionBar.setFragment(instance);
        }
    }

    /**
     * 获取页面跳转时传入的配置
     */
    public HashMap<String, Object> getCustomOpt() {
        // Always returns a map, empty when the extra is missing or empty, so callers can pass it
        // to a render without a null check.
        HashMap<String, Object> customOpt = new HashMap<>(2);
        String navigatorInfo = null;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("navigatorInfo")) {
            navigatorInfo = intent.getStringExtra("navigatorInfo");
        }
        if(!TextUtils.isEmpty(navigatorInfo)){
            customOpt .put("navigatorInfo",navigatorInfo);
        }
        return customOpt;
    }

    @Override
    protected void onDestroy() {
        // The key is this activity's hashCode, so only the entry stored under that same value is
        // removed.
        WxManager.getInstance().remove(this.hashCode());
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called: the action bar decides what back does, and with no
        // action bar back does nothing.
        if(customActionBar != null){
            customActionBar.goBack();
        }
    }
}
