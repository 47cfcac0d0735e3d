package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.OpinionBean;

import java.util.List;

/**
 * 意见视图接口
 *
 */
public interface OpinionListView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 意见清单
     *
     * @param opinionBeanList 意见清单
     */
    void setOpinionList(List<OpinionBean> opinionBeanList);

    /**
     * 删除意见
     */
    void deleteOpinionSuccess();

}
