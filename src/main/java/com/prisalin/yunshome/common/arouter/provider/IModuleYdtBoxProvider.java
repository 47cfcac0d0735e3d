package com.prisalin.yunshome.common.arouter.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * YdtBox 模块 接口类
 */
public interface IModuleYdtBoxProvider extends IProvider {
    /**
     * 打开 YdtBox
     *
     * @param activity activity
     */
    void openYdtBox(Activity activity);
}
