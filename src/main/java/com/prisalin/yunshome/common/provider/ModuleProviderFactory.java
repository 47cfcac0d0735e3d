/*
 * Looks up ARouter providers, either by route path or by interface class. A failed lookup is
 * logged and null is returned instead of an exception being thrown.
 */
package com.prisalin.yunshome.common.provider;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 工厂类，用于获取其他组件提供的服务
 */
public class ModuleProviderFactory {


    /**
     * 通过path获取服务
     */
    public  static <T extends IProvider> T getProviderByPath(String path){
        // A null or empty path returns null before ARouter is called.
        if (TextUtils.isEmpty(path)) return null;
        T provider = null;
        try {
            // The cast to T is unchecked. A provider of the wrong IProvider subtype passes here
            // and fails only where the caller uses it as T.
            provider = (T) ARouter.getInstance().build(path).navigation();
        } catch (Exception ex){
            Log.d("ModuleProviderFactory","没有获取到所需服务，请检查");
        }
        return provider;
    }

    /**
     * 通过接口类获取服务
     */
    public static <T extends IProvider> T getProviderByClass(Class<T> clz){
        T provider = null;
        try {
            provider = ARouter.getInstance().navigation(clz);
        }catch (Exception ex){
            Log.d("ModuleProviderFactory","没有获取到所需服务，请检查");
        }
        return  provider;
    }
}
