package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.ProcessBean;

import java.util.List;

/**
 * 流程详情视图接口
 *
 */
public interface ProcessMoreView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 加载更多数据结束
     */
    void onLoadMoreFinished();

    /**
     * 获取 token
     *
     * @param token token
     */
    void setUrlToken(String token, ProcessBean processBean);

    /**
     * 获取流程列表
     *
     * @param processBeanList 流程列表
     */
    void setMoreProcessPage(List<ProcessBean> processBeanList, int pageNum, String type);

    /**
     * 获取流程列表
     *
     * @param processBeanList 流程列表
     */
    void setMoreProcessPageCount(List<ProcessBean> processBeanList, int pageNum);
}
