/*
 * Renders a Weex page chosen by intent extras, under a non-cancelable progress dialog. Both entry
 * routes need YD_ROUTER_PUSH: ydBundleUrl goes through createWeex, where ZCacheManager reports a
 * local or online address for createWeexLocal or createWeexOnline, while mBundleUrlOnline goes
 * straight to createWeexOnline. Each render destroys the previous WXSDKInstance and builds a new
 * one, so one instance is live at a time. Render callbacks update the title bar, close the dialog
 * and pass events to an optional listener; failures open a dialog whose retry repeats the last
 * load.
 */
package com.prisalin.ydweex.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melmeno.weex.b.k;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.prisalin.zcache.ZCacheManager;
import com.prisalin.zcache.file.YdWeexException;

import app.log.YdLogger;

import java.util.HashMap;

public class YdWeexActivity extends BaseWeexActivity implements IWXRenderListener {
    // weex的加载
    protected WXSDKInstance mWxSdkInstance;

    /**
     * Optional; set through setWeexRenderListe, and while it is null the render callbacks skip the
     * forwarding.
     */
    private k.e wxRenderListener;

    private AlertDialog progressdialog; //加载动画
    private String mBundleUrl; //资源地址
    /**
     * Kept so the retry button reuses the options of the failed load; the one-argument createWeex
     * clears it.
     */
    private HashMap<String, Object> customOpt; //重试用
    private String mBundleUrlOnline; //资源地址
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化
        init();
    }


    private void init(){
        // 初始化sdk
        mWxSdkInstance = new WXSDKInstance(this);
        // This first instance is destroyed by createWeexLocal or createWeexOnline before anything
        // renders; when no load starts, it is the one that getWxSdkInstance and the lifecycle
        // forwarding see.
        mWxSdkInstance.registerRenderListener(this);
        // 显示就加载动画
        progressdialog=new ProgressDialog(this);
        progressdialog.setCancelable(false);
        progressdialog.setTitle("提示");
        progressdialog.setMessage("加载中...");
        progressdialog.show();


        // 通过getIntent()获取，必须同时带有这两个参数
        if (getIntent() != null && getIntent().hasExtra("ydBundleUrl")
                &&getIntent().hasExtra("YD_ROUTER_PUSH")) {
            mBundleUrl = getIntent().getStringExtra("ydBundleUrl");
            customOpt = getCustomOpt();
            // ydBundleUrl wins when both URL extras are present; with neither pair of extras
            // nothing is loaded.
            createWeex(mBundleUrl,customOpt);
        } else if (getIntent() != null && getIntent().hasExtra("mBundleUrlOnline")
                &&getIntent().hasExtra("YD_ROUTER_PUSH")){
            mBundleUrlOnline = getIntent().getStringExtra("mBundleUrlOnline");
            customOpt = getCustomOpt();
            createWeexOnline(null, mBundleUrlOnline, customOpt);
        }
    }

    protected void createWeex(String mBundleUrl) {
        this.mBundleUrl = mBundleUrl;
        // Clearing the field keeps a later retry from reusing the options of an earlier load.
        customOpt = null;
        createWeex(mBundleUrl, null);
    }


    /**
     * 加载weex
     */
    protected void createWeex(String mBundleUrl,final HashMap<String, Object> customOpt) {
        // Shown again because the failure paths cancel it; retries from the error dialog come
        // through here.
        progressdialog.show();
        ZCacheManager.getInstance().loadWeexUrl(mBundleUrl, new ZCacheManager.ResourceCallback() {
            @Override
            public void getWeexUr(boolean isOnline, String weexUrl) {
                // ZCacheManager decides the source: an online address is loaded by URL, a local
                // one is handed to render.
                if (isOnline) {
                    YdLogger.getInstance().debug("加载线上weex资源： " + weexUrl);

                    createWeexOnline(null,weexUrl, customOpt);
                } else {
                    YdLogger.getInstance().debug("加载本地weex资源");
                    createWeexLocal(null, weexUrl, customOpt);
                }
            }

            @Override
            public void onFailure(YdWeexException e) {
                YdLogger.getInstance().debug("createWeex: " + e.toString());
                // The loading dialog is closed before the error dialog opens, then the cache
                // manager is asked to check for updates.
                if (progressdialog!=null){progressdialog.cancel();}
                eooror(e.getMessage());
                ZCacheManager.getInstance().checkUpdate(true, null);
            }
        });
    }


    /**
     * 加载本地weex资源
     */
    protected void createWeexLocal(String pageName, final String jsUrl, HashMap<String, Object> option) {

        // 初始化sdk
        destroySdkInstance();
        // The old instance is destroyed first, so its views and callbacks stop before the
        // replacement renders.
        mWxSdkInstance = new WXSDKInstance(this);
        mWxSdkInstance.registerRenderListener(this);
        // Unlike createWeexOnline, the string goes to render rather than renderByUrl; APPEND_ASYNC
        // lets the page render asynchronously.
        mWxSdkInstance.render(
                pageName,
                jsUrl,
                option,
                null,
                WXRenderStrategy.APPEND_ASYNC
        );
        // Called right after rendering starts, so the title bar gets the new instance before
        // onRenderSuccess arrives.
        setActivityNavBar();
    }


    /**
     * 加载线上weex资源
     */
    protected void createWeexOnline(String pageName, final String jsUrl, HashMap<String, Object> option) {
        // 初始化sdk
        destroySdkInstance();
        mWxSdkInstance = new WXSDKInstance(this);
        mWxSdkInstance.registerRenderListener(this);
        // 访问线上的 weex代码
        this.mBundleUrlOnline = jsUrl;

        mWxSdkInstance.renderByUrl(pageName, jsUrl, option,  null, WXRenderStrategy.APPEND_ASYNC);

        setActivityNavBar();
    }

    /**
     * 设置标题栏
     */
    protected void setActivityNavBar() {
        setTitleBar(mWxSdkInstance);
    }

    /**
     * 设置render监听
     */
    protected void setWeexRenderListe(k.e  wxRenderListener) {
        this.wxRenderListener = wxRenderListener;
    }



    @Override
    public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
        // The rendered root view replaces the activity's whole content.
        setContentView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
        // The action bar is told first, then the optional listener, and only then is the loading
        // dialog closed.
        isRenderSuccess(true); //  加载成功
        if (wxRenderListener != null){
            wxRenderListener.onRenderSuccess(wxsdkInstance, width, height);
        }
        if (progressdialog!=null){progressdialog.cancel();}

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
        if (wxRenderListener != null){
            wxRenderListener.onRefreshSuccess(wxsdkInstance, width, height);
        }
    }
    @Override
    public void onException(WXSDKInstance wxsdkInstance, String errCode, String msg) {
        // Every render exception ends in the error dialog, whose retry reloads mBundleUrl or
        // mBundleUrlOnline.
        isRenderSuccess(false); // 加载失败

        if (progressdialog!=null){progressdialog.cancel();}

        if (wxRenderListener != null){
            wxRenderListener.onException(wxsdkInstance, errCode, msg);
        }
        eooror("WEEX 加载异常");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWxSdkInstance != null) {
            // The title bar is re-applied on every resume, before the instance resumes.
            setTitleBar(mWxSdkInstance);
            mWxSdkInstance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWxSdkInstance != null) {
            mWxSdkInstance.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWxSdkInstance != null) {
            mWxSdkInstance.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The instance is told the activity is destroyed before destroySdkInstance releases it;
        // the base class's onDestroy has already removed the WxManager entry by then.
        if (mWxSdkInstance != null) {
            mWxSdkInstance.onActivityDestroy();
        }

        // 取消 加载动画
        if (progressdialog!=null){progressdialog.cancel();}
        
        destroySdkInstance();
    }

    /**
     * destroy
     */
    public void destroySdkInstance() {
        // The null check makes repeat calls harmless, since onDestroy and every createWeexLocal or
        // createWeexOnline call run this.
        if (mWxSdkInstance != null) {
            mWxSdkInstance.destroy();
            mWxSdkInstance = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWxSdkInstance != null) {
            mWxSdkInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void eooror(String mes){
        //创建alertdialog对话框
        AlertDialog.Builder tDialog = new AlertDialog.Builder(this);
        //设置对话框标题
        tDialog.setTitle("提示");
        // Not cancelable, so the dialog closes only through retry or exit.
        tDialog.setCancelable(false);
        tDialog.setMessage(mes);
        //添加按钮，取名字为：重试
        tDialog.setNegativeButton("重试", new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {

                //重新加载
                if (!TextUtils.isEmpty(mBundleUrl)) {
                    // mBundleUrl is retried through createWeex, which resolves the source again
                    // through ZCacheManager; only without it is the online address rendered
                    // directly, and with both empty the button just closes the dialog.
                    createWeex(mBundleUrl, customOpt);
                } else if (!TextUtils.isEmpty(mBundleUrlOnline)) {
                    createWeexOnline(null, mBundleUrlOnline, customOpt);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        //添加按钮，取名字为：退出
        tDialog.setPositiveButton("退出", new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        //显示对话框
        tDialog.create().show();
    }

    public WXSDKInstance getWxSdkInstance() {
        // Null once destroySdkInstance has run, for example after onDestroy.
        return mWxSdkInstance;
    }

}
