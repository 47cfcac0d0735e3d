/*
 * Callbacks that hide loading, deliver an IncomeApplyBean, and report a successful apply with a
 * String result.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.IncomeApplyBean;

public interface IncomeApplyView {
    void hideLoading();
    void getIncomeDeatilSuccess(IncomeApplyBean bean);
    void applyIncomeCerSuccess(String result);
}
