/*
 * Push setting callbacks: loading toggles, the current state as a PushSettingBean, and success or
 * failure after a change.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.PushSettingBean;

public interface PushSettingView {

    void showLoading();

    void hideLoading();

    void setPushState(PushSettingBean pushSettingBean);

    void changePushStateSuccess();

    void changePushStateFailed();

}
