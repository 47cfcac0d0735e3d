package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.OrganizationPerformanceBean;

import java.util.List;

/**
 * Screen callbacks: loading state plus the organization performance list on success.
 */
public interface OrganizationPerformanceView {
    void getOrganizationPerformanceSuccess(List<OrganizationPerformanceBean> bean);
    void showLoading();
    void hideLoading();
}
