package com.prisalin.yunshome.common.arouter.provider;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.probe.Action;
import com.prisalin.yunshome.common.probe.AppAction;

import java.util.List;

/**
 * 我的模块 --- Provider---接口类
 */
public interface IModuleMineProvider extends IProvider {

    /**
     * 返回我的页面Fragment
     *
     * @return fragment
     */
    Fragment getMainFragment();

    /**
     * 返回“设置”页面Fragment
     *
     * @return fragment
     */
    Fragment getMineFragment();

    /**
     * 设置默认选择的标签位置
     */
    void openTabIndex(Context context, int tabIndex);

    /**
     * 打开个人信息页面
     */
    void openMyInfo(Context context);

    /**
     * 打开我的团队
     */
    void openMyTeam(Context context);

    /**
     * 打开我的公司
     */
    void openMyCompany(Context context);

    /**
     * 打开二维码页面
     */
    void openQrCode(Context context);

    /**
     * 打开推送记录页面
     */
    void openSendPerson(Context context);

    Intent createSettingsIntent(Context context);

    void recordAction(AppAction userAction);

    /**
     * 打开公司页面
     */
    void openCompanyPage(Context context, String emptyMessage);

    void openWebWithTitle(Context context,String url, String messageId);

    /**
     * @param url webview地址
     */
    void openWebPage(Context context, String url);

    /**
     * Pass the org list to contacts
     */
    void showOrgList(Context context, List<ManagerOrgBean> orgList);

    /**
     * create organization intent
     */
    Intent createOrgIntent(Context context, int toPage);

    /**
     * Pass the org list to choose from
     */
    void showManagerOrgs(Context context, List<ManagerOrgBean> orgList);

    /**
     * 打开反馈页面
     */
    void openFeedback(Context context);

    /**
     * 打开关于页面
     */
    void openAbout(Context context);

    /***
     * 设置消息通知开关
     * @param flag 是否允许消息通知
     */
    void setNotifyEnabled(Context context, boolean flag);

    /**
     * 跳转到人员详情页面
     * @param url 页面地址
     * @param jumpType 跳转的类型
     */
    void openProfile(Context context, String url, int jumpType);

    /**
     * Pass the selected org list to contacts
     */
    void showSelectedOrgs(Context context, List<ManagerOrgBean> attendOrgList);

    /**
     * 打开指定组织详情页面
     * @param toPage 要打开的页面
     */
    void openOrgPage(Context context, int toPage);

    /**
     * 上报点击动作
     * @param action 用户行为
     */
    void reportAction(Action action);
}
