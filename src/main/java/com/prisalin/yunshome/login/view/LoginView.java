package com.prisalin.yunshome.login.view;

import com.prisalin.yunshome.login.bean.AccountBean;

import java.util.List;

/**
 * Callbacks LoginPresenter uses for loading, code delivery, finished login and account choice.
 */
public interface LoginView {

  void showLoading();

  void hideLoading();

  void setGetCodeSuccess();

  void startHome();

  void chooseAccount(List<AccountBean> list);
}
