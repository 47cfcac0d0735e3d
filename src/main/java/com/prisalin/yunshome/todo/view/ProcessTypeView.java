package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.TodoProcessTypeBean;

import java.util.List;

/**
 * 代办事项-视图接口
 *
 */
public interface ProcessTypeView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 设置代办事项类型内容
     *
     * @param processTypeBeanList 代办事项类型内容列表
     */
    void setProcessTypeList(List<TodoProcessTypeBean> processTypeBeanList);

}
