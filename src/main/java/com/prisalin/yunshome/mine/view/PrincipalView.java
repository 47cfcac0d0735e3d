/*
 * Callbacks for the server time and a principal String, each with its own failure callback, plus
 * loading toggles.
 */
package com.prisalin.yunshome.mine.view;

public interface PrincipalView {
    void getDateFailed();

    void getPrincipalFailed();

    void hideLoading();

    void setDate(long serverTime);

    void setPrincipal(String principal);

    void showLoading();
}
