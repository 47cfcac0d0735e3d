/*
 * Callbacks that hide loading and deliver a list of CerIssueHistoryBean records; there is no
 * showLoading method.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.CerIssueHistoryBean;

import java.util.List;

public interface CerIssueHistoryView {
    void hideLoading();
    void getIssueHistroySuccess(List<CerIssueHistoryBean> list);
}
