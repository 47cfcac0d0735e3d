package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;

import java.util.List;

/**
 * 常用联系人-视图接口
 *
 */
public interface UsedEmpView {

    /**
     * 展示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 设置常用联系人列表
     *
     * @param empList 常用列表
     */
    void setEmps(List<SearchEmpResultBean.EopsBean> empList, String flag);


    /**
     * 设置常用联系人列表
     *
     * @param empList 常用列表
     */
    void setUsedEmps(List<SearchEmpResultBean.EopsBean> empList);

    /**
     * 增加常用联系人成功
     *
     */
    void addUsedEmpSuccess();


    /**
     * 增加常用联系人失败
     *
     */
    void addUsedEmpFailed();

}
