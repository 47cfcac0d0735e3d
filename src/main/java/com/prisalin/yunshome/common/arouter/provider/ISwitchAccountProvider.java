package com.prisalin.yunshome.common.arouter.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 切换账号 接口类
 */
public interface ISwitchAccountProvider extends IProvider {

    /**
     * 切换账号
     *
     * @param context context
     */
    void switchAccount(Context context);
}
