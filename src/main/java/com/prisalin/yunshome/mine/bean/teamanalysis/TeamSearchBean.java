package com.prisalin.yunshome.mine.bean.teamanalysis;

/**
 * A staff search result row; its data is a StaffListResumeBean.EmpDataDTO.
 */
public class TeamSearchBean extends BaseItem {

    @Override
    public int getType() {
        return 9;
    }
}
