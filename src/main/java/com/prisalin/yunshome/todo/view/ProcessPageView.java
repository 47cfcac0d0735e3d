package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.ProcessBean;

import java.util.List;

/**
 * 流程视图接口
 *
 */
public interface ProcessPageView {

    /**
     * 获取流程列表
     *
     * @param processBeanList 流程列表
     */
    void setProcessPage(List<ProcessBean> processBeanList, int pageNum, String typeKey);

    /**
     * 获取流程列表
     *
     * @param processBeanList 流程列表
     */
    void setProcessPageMore(List<ProcessBean> processBeanList, int pageNum);

}
