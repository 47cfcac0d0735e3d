package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.PropertyItemBean;

import java.util.List;

/**
 * 代办事项-视图接口
 *
 */

public interface PropertyView {


    /**
     * 隐藏加载框
     */
    void hideLoading();


    /**
     * 设置代办事项信息
     *
     * @param properties 代办事项信息
     */
    void setProperty(List<PropertyItemBean> properties);

    /**
     * 设置代办事项更多信息
     *
     * @param properties 代办事项更多信息
     */
    void setPropertyMore(List<PropertyItemBean> properties);

}
