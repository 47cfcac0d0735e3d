package com.prisalin.yunshome.mine.bean.teamanalysis;

/**
 * A sub-department cost row; its data is a TeamCostResponseBean.OrgDataDTO.
 */
public class TeamDepartCostBean extends BaseItem {

    @Override
    public int getType() {
        return 8;
    }
}
