/*
 * Callbacks for loading toggles, a failed bitmap upload, and sign binding success or failure.
 */
package com.prisalin.yunshome.mine.view;

public interface SignView2 {


    void showLoading();

    void hideLoading();

    void uploadBitmapFailed();

    void bindSignSuccess();

    void bindSignFailed();
}
