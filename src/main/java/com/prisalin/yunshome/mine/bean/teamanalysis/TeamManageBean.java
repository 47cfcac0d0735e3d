package com.prisalin.yunshome.mine.bean.teamanalysis;

/**
 * A sub-department row of the team screen; its data is a TeamInfoBean.OrgDataDTO.
 */
public class TeamManageBean extends BaseItem {

    @Override
    public int getType() {
        return 4;
    }
}
