/*
 * Callbacks that toggle loading and deliver two team statistics beans, a TeamTerRateBean and a
 * TeamInfoStatisticsBean, each through its own setter.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoStatisticsBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamTerRateBean;

public interface TeamStatisticsView {
    void showLoading();

    void hideLoading();

    void setTeamTerRate(TeamTerRateBean teamTerRateBean);

    void setTeamInfoStatistics(TeamInfoStatisticsBean teamDegreeExpr);
}
