/*
 * A team-analysis list entry of view type 7. It holds an untyped payload together with the query
 * context that callers set: the organisation ID list, the work month and the parent organisation
 * ID. Every field starts null and changes only through its setter, which stores the given
 * reference without copying it.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import java.util.List;

public class TeamCostTabBean implements Item {

    private Object mData;
    private List<String> mOrgIds;
    private String mWorkMonth;
    private String mParentOrgId;

    public TeamCostTabBean() {
    }

    public List<String> getmOrgIds() {
        return mOrgIds;
    }

    public void setmOrgIds(List<String> mOrgIds) {
        this.mOrgIds = mOrgIds;
    }

    public String getmWorkMonth() {
        return mWorkMonth;
    }

    public void setmWorkMonth(String mWorkMonth) {
        this.mWorkMonth = mWorkMonth;
    }

    public String getmParentOrgId() {
        return mParentOrgId;
    }

    public void setmParentOrgId(String mParentOrgId) {
        this.mParentOrgId = mParentOrgId;
    }

    @Override
    public int getType() {
        // The constant 7 separates this cost-tab entry from TeamChartBean's 2 when a list chooses
        // a view type.
        return 7;
    }

    @Override
    public Object getData() {
        return mData;
    }

    @Override
    public void setData(Object data) {
        this.mData = data;
    }

    @Override
    public DynamicClick getDynamicClick() {
        // No callback is stored, because setDynamicClick ignores its argument. Callers must check
        // for null before using the result.
        return null;
    }

    @Override
    public void setDynamicClick(DynamicClick dynamicClick) {

    }
}
