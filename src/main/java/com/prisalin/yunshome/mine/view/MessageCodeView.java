/*
 * Callbacks for loading toggles, a no-argument success after a code is requested, and the
 * CheckSMSResultBean returned by a code check.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.common.bean.CheckSmsCodeTableValueBean;

public interface MessageCodeView {
    void showLoading();

    void hideLoading();

    void getMessageCodeSucc();

    void checkMessageCodeSucc(CheckSmsCodeTableValueBean.CheckSMSResultBean result);
}
