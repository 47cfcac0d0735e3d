/*
 * Binding screen callbacks: loading toggles and a success callback that passes back an int id.
 */
package com.prisalin.yunshome.mine.view;

public interface BindView {
    void showLoading();

    void hideLoading();

    void bindSuccess(int id);
}
