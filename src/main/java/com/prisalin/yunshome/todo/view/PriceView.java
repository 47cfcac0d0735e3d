package com.prisalin.yunshome.todo.view;

/**
 * 价格设置视图接口
 *
 */
public interface PriceView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 加价成功
     */
    void changePriceSuccess();


}
