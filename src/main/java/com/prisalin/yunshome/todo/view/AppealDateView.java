package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.AppealDateBean;

import java.util.List;

/**
 * 考勤误差日期接口
 *
 */
public interface AppealDateView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 获取考勤误差日期列表
     *
     * @param errList 误差日期列表
     */
    void setAppealDateList(List<AppealDateBean> errList);

    /**
     * 误差日期为空
     */
    void onAppealDateEmpty();
}
