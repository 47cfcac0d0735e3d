/*
 * Callbacks that toggle loading and deliver a list of the nested TeamCostBean.TeamCost entries.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.TeamCostBean;

import java.util.List;

public interface TeamCostView {
    void showLoading();

    void hideLoading();

    void setTeamCost(List<TeamCostBean.TeamCost> teamCosts);
}
