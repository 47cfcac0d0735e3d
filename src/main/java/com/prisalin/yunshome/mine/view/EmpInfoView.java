/*
 * Callbacks that toggle loading and hand one EmpBean to the screen.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.EmpBean;

public interface EmpInfoView {
    void showLoading();

    void hideLoading();

    void setEmpInfo(EmpBean empBean);

}
