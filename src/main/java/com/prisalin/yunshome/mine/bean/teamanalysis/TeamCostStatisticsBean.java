package com.prisalin.yunshome.mine.bean.teamanalysis;

/**
 * A cost summary row; its data is a TeamCostResponseBean.SumDataDTO.
 */
public class TeamCostStatisticsBean extends BaseItem {

    @Override
    public int getType() {
        return 6;
    }
}
