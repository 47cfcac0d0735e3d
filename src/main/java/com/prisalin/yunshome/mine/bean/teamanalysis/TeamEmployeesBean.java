package com.prisalin.yunshome.mine.bean.teamanalysis;

/**
 * A direct member row of the team screen; its data is a TeamInfoBean.EmpDataDTO.
 */
public class TeamEmployeesBean extends BaseItem {

    @Override
    public int getType() {
        return 5;
    }
}
