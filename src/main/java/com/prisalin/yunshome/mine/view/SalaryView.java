/*
 * Callbacks that toggle loading and deliver either of two salary beans, each through its own
 * success method.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.TechSalaryBean;
import com.prisalin.yunshome.mine.bean.PrisaLinSalaryBean;

public interface SalaryView {
    void showLoading();

    void hideLoading();

    void getPrisaLinSalarySucc(PrisaLinSalaryBean result);

    void getTechSalarySucc(TechSalaryBean result);
}
