package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.SearchProcessTypeBean;

import java.util.List;

/**
 * 流程-接口
 *
 */
public interface ProcessTypeListView {

    /**
     * 设置流程类型
     *
     * @param processTypeList 流程类型列表
     */
    void setProcessTypeList(List<SearchProcessTypeBean> processTypeList, String code);


    /**
     * 获取流程类型失败
     *
     */
    void getProcessTypeListFailed(String errMessage);

}
