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
     * 跳转到具体的Fragment页面
     *
     * @param addToBackStack 是否添加到栈
     */
    void showFragment(FragmentActivity activity, int targetFragmentID, boolean addToBackStack);

    /**
     * 添加Fragment到首页的具体页面(即tab它们的子页面)
     *
     * @param transactionFragment  目标fragment
     * @param layoutID             activity的id
     * @param containsTabFragments 要加到哪些tab的子页面
     * @param addToBackStack       是否添加到栈
     */
    void addFragment(Fragment transactionFragment, int layoutID,
                     int containsTabFragments, boolean addToBackStack);

    /**
     * 记录最近使用的功能
     *
     * @param recentlyUsedAction 应用
     */
    void recordRecentlyUsed(RecentlyUsedAction recentlyUsedAction);
}
