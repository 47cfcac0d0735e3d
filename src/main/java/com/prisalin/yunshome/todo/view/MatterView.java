package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.MatterBean;

import java.util.List;

/**
 * 事项-视图接口
 *
 */
public interface MatterView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();


    /**
     * 获取事项列表
     *
     * @param list 事项列表
     */
    void setMatterInfo(List<MatterBean> list);


    /**
     * 获取事项信息失败
     */
    void getMatterInfoFailed();
}
