package com.prisalin.yunshome.common.arouter.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 登录模块 --- Provider---接口类
 */
public interface IModuleLoginProvider extends IProvider {

    /**
     * 启动登录页面
     */
    void startLogin(Context context);

    /**
     * 打开锁屏页面（指纹、手势、账号登录）
     */
    void openLockIn(Context context);

    /**
     * 登出
     */
    void logout(Context context);

    /**
     * 启动登录页面
     */
    void startLoginWithAccount(Context context, boolean isReturnLogin, String userAccount);

    /**
     * 检查有无登录
     */
    void checkLogin(Context context);

    /**
     * 启动修改密码界面
     */
    void openSetPassword(Context context);

    /**
     * app退出
     */
    void exitLogin(Context context);
}
