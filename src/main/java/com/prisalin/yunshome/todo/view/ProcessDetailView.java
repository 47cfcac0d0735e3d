/*
 * Declares the callbacks of a process detail list: showing and hiding the loader, a tagged list of
 * ProcessBean items, a refresh signal and a click on one process.
 */
package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.ProcessBean;

import java.util.List;

/**
 * 流程详情-视图接口
 *
 */
public interface ProcessDetailView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 设置流程详情列表
     *
     * @param processDetailList 流程详情列表信息
     */
    void setProcessDetailList(List<ProcessBean> processDetailList, String tag);

    /**
     * 刷新
     */
    void onProcessDetailRefresh();

    void onProcessDetailClick(ProcessBean processBean);
}
