/*
 * Calendar screen callbacks: loading toggles plus one success callback for each of four results,
 * namely the active days, a detail list, one day's external info and the selected day's attendance
 * detail.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.ActDaysBean;
import com.prisalin.yunshome.mine.bean.AttdanceDayDetailBean;
import com.prisalin.yunshome.mine.bean.CalendarDetailBean;
import com.prisalin.yunshome.mine.bean.ExternalInfoBean;

import java.util.List;

public interface CalendarView {
    void showLoading();

    void hideLoading();

    void getActDaysSucc(ActDaysBean result);

    void getDetailSuccess(List<CalendarDetailBean> list);

    void getDayInfoSuccess(ExternalInfoBean bean);

    void getSelectDayDetailSucc(AttdanceDayDetailBean result);
}
