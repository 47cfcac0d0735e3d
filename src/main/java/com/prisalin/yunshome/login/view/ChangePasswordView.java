package com.prisalin.yunshome.login.view;

/**
 * Callbacks a presenter uses to drive a change-password screen's loading and results.
 */
public interface ChangePasswordView {

    void showLoading();

    void hideLoading();

    void setGetCodeSuccess();
    void setUpdatePwdSuccess();

}
