/*
 * Callbacks that toggle loading and deliver a WHWTeamStatisticsListBean.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.WHWTeamStatisticsListBean;

public interface WHWTeamStatisticsView {
    void showLoading();

    void hideLoading();

    void setTeamStatisticsList(WHWTeamStatisticsListBean data);
}
