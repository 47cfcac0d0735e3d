package com.prisalin.yunshome.login.view;

/**
 * Callbacks ChoicePhonePresenter uses to show loading and open home after login.
 */
public interface QuickLoginView {

    void showLoading();

    void hideLoading();

    void startHome();

}
