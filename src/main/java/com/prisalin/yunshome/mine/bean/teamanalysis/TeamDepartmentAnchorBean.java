package com.prisalin.yunshome.mine.bean.teamanalysis;

/**
 * The department trail row; its data is the list of DepartmentBean steps.
 */
public class TeamDepartmentAnchorBean extends BaseItem {

    @Override
    public int getType() {
        return 3;
    }
}
