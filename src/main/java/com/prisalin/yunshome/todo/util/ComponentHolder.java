package com.prisalin.yunshome.todo.util;

import com.prisalin.yunshome.todo.bean.ComponentBean;

/**
 * 组件持有接口
 */
public interface ComponentHolder {
    void refresh();

    /**
     * 数值是否有效
     *
     * @return 是否有效
     */
    boolean isValid();

    /**
     * 返回组件的基本信息
     *
     * @return component bean
     */
    ComponentBean getComponentBean();
}
