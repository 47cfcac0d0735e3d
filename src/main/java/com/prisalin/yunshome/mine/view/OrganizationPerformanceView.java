package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.BelongToOrgPerformanceBean;
import com.prisalin.yunshome.mine.bean.IndexBean;
import com.prisalin.yunshome.mine.bean.MemberNoBean;
import com.prisalin.yunshome.mine.bean.OrganizationPerformanceBean;

import java.util.List;

/**
 * Screen callbacks: loading state plus the organization performance list on success, and the
 * sub-org, index and member rankings.
 */
public interface OrganizationPerformanceView {
    void getOrganizationPerformanceSuccess(List<OrganizationPerformanceBean> bean);
    void getBelongToOrgPerformanceSuccess(List<BelongToOrgPerformanceBean> data);
    void getIndexSuccess(List<IndexBean> data);
    void getBelongToIndexSuccess(List<IndexBean> data);
    void getPerformanceMemberNoSuccess(List<MemberNoBean> data);
    void showLoading();
    void hideLoading();
}
