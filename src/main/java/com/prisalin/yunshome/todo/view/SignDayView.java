package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.SignDayInfoBean;
import com.prisalin.yunshome.todo.bean.SignMonthInfoBean;

/**
 * 当日签到接口
 *
 */
public interface SignDayView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 当日签到信息
     *
     * @param signDayInfoBean 当日签到信息
     */
    void setSignDayInfo(SignDayInfoBean signDayInfoBean);


    /**
     * 月签到信息
     *
     * @param signMonthInfoBean 签到信息
     */
    void setSignMonthInfo(SignMonthInfoBean signMonthInfoBean);

}
