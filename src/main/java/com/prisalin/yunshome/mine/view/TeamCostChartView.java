/*
 * Callbacks that toggle loading, report a team cost failure, or hand over the chart response bean.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostChartResponseBean;

public interface TeamCostChartView {
    void showLoading();

    void hideLoading();

    void onTeamCostFailed();

    void setTeamCostChart(TeamCostChartResponseBean teamCostChartResponseBean);

}
