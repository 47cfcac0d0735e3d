package com.prisalin.yunshome.common.arouter.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.prisalin.yunshome.common.bean.OAProcessBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.bean.ProcessMsgBean;
import com.prisalin.yunshome.common.probe.RecentlyUsedAction;

/**
 * 待办Provider
 */
public interface IModuleTodoProvider extends IProvider {

    /**
     * 获取到消息待办的Fragment
     */
    Fragment getTodoFragment();

    /**
     * 打开审批消息详情
     */
    void openMsgDetail(Context context, ProcessMsgBean data);

    /**
     * 展示待办详情页面
     */
    void openProcessWeb(Context context, String processType, String iconName, String processdefname, String processinstname);

    /**
     * 获取到待办已办的Fragment
     */
    Fragment getDoneFragment();

    /**
     * 启动我的待办页面
     */
    void openTodoList(Context context);

    /**
     * 打开待办记录
     */
    void openDoneList(Context context);

    /**
     * 打开审批中心
     */
    void openProcessCenter(Context context);

    /**
     * 打开待办的tab
     */
    void openTodoTab(Context context, int todoTab);

    /**
     * 跳转到未处理流程界面
     */
    void openTodoDetail(Context context, long time_stamp);

    /**
     * 启动审批流程操作详情页面
     *
     * @param processTypeBean 流程详情
     */
    void openProcessType(Context context, OAProcessBean.ProcessTypeBean processTypeBean);

    /**
     * 打开流程详情页面
     *
     * @param data     流程元数据
     * @param todoTab  待办的tab位置
     */
    void openProcessDetail(Context context, ProcessBean data, int todoTab);

    /**
     * 上报最近使用的功能
     */
    void recordRecentlyUsed(RecentlyUsedAction action);
}
