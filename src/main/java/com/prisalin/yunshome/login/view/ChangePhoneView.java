package com.prisalin.yunshome.login.view;

/**
 * Callbacks ChangePhonePresenter uses to show loading and report each request's success.
 */
public interface ChangePhoneView {

    void showLoading();

    void hideLoading();

    void setGetCodeSuccess();
    void showUpdatePhoneSuccess();

}
