package com.prisalin.yunshome.mine.bean.teamanalysis;

/**
 * An attendance search result row; its data is an AttendanceSummaryBean.EmpDataBean.
 */
public class TeamSearchAtteBean extends BaseItem {

    @Override
    public int getType() {
        return 10;
    }
}
