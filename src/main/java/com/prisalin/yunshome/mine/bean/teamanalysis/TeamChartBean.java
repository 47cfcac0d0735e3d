/*
 * A team-analysis list entry of view type 2. It holds an untyped payload together with the query
 * context that callers set: the organisation ID list, the work month and the parent organisation
 * ID. Every field starts null and changes only through its setter, which stores the reference it
 * is given without copying it.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import java.util.List;

public class TeamChartBean implements Item {

    private Object mData;
    private List<String> mOrgIds;
    private String mWorkMonth;
    private String mParentOrgId;

    public TeamChartBean() {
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
        // The constant 2 differs from TeamCostTabBean's 7, and this value is how a list tells the
        // two entry kinds apart.
        return 2;
    }

    @Override
    public Object getData() {
        return mData;
    }

    @Override
    public void setData(Object data) {
        mData = data;
    }

    @Override
    public DynamicClick getDynamicClick() {
        // No callback is kept here, because setDynamicClick discards its argument. Callers must
        // check for null before calling methods on the result.
        return null;
    }

    @Override
    public void setDynamicClick(DynamicClick dynamicClick) {

    }
}
