/*
 * Callbacks that deliver a QRCodeBean and hide loading; there is no showLoading.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.QRCodeBean;

public interface QrCodeView {

    void getQrCodeSuccess(QRCodeBean qrCodeBean);
    void hideLoading();
}
