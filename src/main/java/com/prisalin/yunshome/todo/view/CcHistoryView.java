package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.CCHistoryBean;

/**
 * 抄送记录视图接口
 *
 */
public interface CcHistoryView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 设置抄送记录
     *
     * @param ccHistoryBean 抄送记录
     */
    void setCCHistory(CCHistoryBean ccHistoryBean);


}
