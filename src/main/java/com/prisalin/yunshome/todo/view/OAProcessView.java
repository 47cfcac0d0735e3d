package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.OAProcessBean;

import java.util.List;

/**
 * OA流程-视图接口
 *
 */
public interface OAProcessView {

    /**
     * 展示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 设置OA代办事项内容
     *
     * @param processList OA待办事项内容列表
     */
    void setOAProcessList(List<OAProcessBean> processList, String tag);

}
