/*
 * Callbacks for loading toggles and a no-argument unbind success.
 */
package com.prisalin.yunshome.mine.view;

public interface UnbindView {
    void showLoading();

    void hideLoading();

    void unbindSuccess();
}
