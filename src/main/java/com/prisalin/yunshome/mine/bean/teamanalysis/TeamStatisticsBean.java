/*
 * Implements Item as a holder for a list of unit ids, a month and a parent unit id, together with
 * an untyped payload and a DynamicClick handler. getType always returns 1.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import java.util.List;

public class TeamStatisticsBean implements Item {
    /**
     * 机构ID列表
     */
    private List<String> mOrgIds;
    /**
     * 工作月份
     */
    private String mWorkMonth;
    /**
     * 父机构ID
     */
    private String mParentOrgId;
    /**
     * Null until setDynamicClick is called; getDynamicClick returns it unchanged.
     */
    private DynamicClick mDynamicClick;
    /**
     * Typed as Object, so callers must cast whatever they stored with setData back to its real
     * type.
     */
    private Object mData;

    public List<String> getOrgIds() {
        return mOrgIds;
    }

    public void setOrgIds(List<String> orgIds) {
        mOrgIds = orgIds;
    }

    public String getWorkMonth() {
        return mWorkMonth;
    }

    public void setWorkMonth(String workMonth) {
        mWorkMonth = workMonth;
    }

    public String getParentOrgId() {
        return mParentOrgId;
    }

    public void setParentOrgId(String parentOrgId) {
        mParentOrgId = parentOrgId;
    }

    @Override
    public int getType() {
        return 1;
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
        return mDynamicClick;
    }

    @Override
    public void setDynamicClick(DynamicClick dynamicClick) {
        mDynamicClick = dynamicClick;
    }
}
