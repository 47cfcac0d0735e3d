/*
 * WHW statistics callbacks: loading toggles, fill data, one person's statistics and a statistics
 * list, each as its own bean. Only the fill data has a failure callback.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.WHWFillDataBean;
import com.prisalin.yunshome.mine.bean.WHWPersonStatisticsBean;
import com.prisalin.yunshome.mine.bean.WHWPersonStatisticsListBean;

public interface WHWStatisticsView {

    void showLoading();

    void hideLoading();

    void setFillData(WHWFillDataBean data);

    void setPersonStatistics(WHWPersonStatisticsBean data);

    void setPersonStatisticsList(WHWPersonStatisticsListBean data);

    void onFillDataFailed();
}
