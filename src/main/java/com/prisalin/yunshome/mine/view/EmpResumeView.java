/*
 * Callbacks that toggle loading and deliver one BaseResumeBean on success.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.resumebean.BaseResumeBean;

public interface EmpResumeView {
    void showLoading();
    void hideLoading();
    void getEmpResumeInfoSuccess(BaseResumeBean result);
}
