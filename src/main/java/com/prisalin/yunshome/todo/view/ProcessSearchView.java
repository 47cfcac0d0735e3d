package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;

import java.util.List;

/**
 * 代办事项搜索-视图接口
 *
 */
public interface ProcessSearchView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 设置流程搜索内容列表
     *
     * @param processTypeList 流程搜索内容列表
     */
    void showProcessNumList(List<ProcessTypeBean> processTypeList);

    /**
     * 设置代办事项搜索内容
     *
     * @param processList 代办事项搜索内容列表
     */
    void setProcessList(List<ProcessBean> processList);

    /**
     * 设置代办事项搜索内容
     *
     * @param processList 代办事项搜索内容列表
     */
    void setProcessListMore(List<ProcessBean> processList);

    /**
     * 设置已办事项搜索内容
     *
     * @param processList 已办事项搜索内容列表
     */
    void setSearchProcessList(List<ProcessBean> processList);

    /**
     * 设置已办事项搜索内容翻页
     *
     * @param processList 已办事项搜索内容列表
     */
    void setSearchProcessListMore(List<ProcessBean> processList);


    /**
     * No argument, so the view must already know which processes it marked read. The same pair
     * appears in ProcessListView and ProcessDetailFullView.
     */
    void bulkReadSuccess();

    void bulkReadFailed();

}
