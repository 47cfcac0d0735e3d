package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;

import java.util.List;

/**
 * 抄送视图接口
 *
 */
public interface CcView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();


    /**
     * 获取常用联系人列表
     *
     * @param empList 常用人员列表
     */
    void setUsedEmps(List<SearchEmpResultBean.EopsBean> empList);


    /**
     * 发送抄送成功
     */
    void sendCCSuccess();
}
