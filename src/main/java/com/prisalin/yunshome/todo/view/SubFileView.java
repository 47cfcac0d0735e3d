/*
 * Declares a pair of loading-state callbacks and a callback that delivers a list of
 * SubDetailFileBean items through the method named getProcess.
 */
package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.SubDetailFileBean;

import java.util.List;

/**
 * 附件-视图接口
 *
 */
public interface SubFileView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();


    void getProcess(List<SubDetailFileBean> returnList);

}
