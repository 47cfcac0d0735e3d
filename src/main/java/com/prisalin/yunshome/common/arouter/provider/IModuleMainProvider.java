package com.prisalin.yunshome.common.arouter.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.prisalin.yunshome.common.probe.RecentlyUsedAction;

/**
 * 主页模块 --- Provider---接口类
 */
public interface IModuleMainProvider extends IProvider {

    /**
     * 切换到应用首页
     */
    void openHome(Context context);

    /**
     * 切换tab
     *
     * @param tabIndex tab的位置
     */
    void switchTab(Context context, int tabIndex);

    /**
     * Starts the scan from an activity; its result comes back with requestCode.
     *
     * @param needAlbum whether the scan may also read a picture from the album
     */
    void showFragment(FragmentActivity activity, int requestCode, boolean needAlbum);

    /**
     * Opens the scan screen from a fragment; its result comes back to the fragment with requestCode.
     *
     * @param from      where the scan was started from, handed to the scan screen
     * @param needAlbum whether the scan screen offers a picture from the album
     */
    void addFragment(Fragment fragment, int from,
                     int requestCode, boolean needAlbum);

    /**
     * 记录最近使用的功能
     *
     * @param recentlyUsedAction 应用
     */
    void recordRecentlyUsed(RecentlyUsedAction recentlyUsedAction);
}
