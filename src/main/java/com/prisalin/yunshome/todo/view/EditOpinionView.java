package com.prisalin.yunshome.todo.view;

/**
 * 意见视图接口
 *
 */
public interface EditOpinionView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 设置保存意见成功
     */
    void setEditOpinionSuccess();


}
