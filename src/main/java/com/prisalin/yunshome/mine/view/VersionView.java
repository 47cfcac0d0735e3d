/*
 * Callbacks that toggle loading, deliver the current VersionBean, and deliver the version log as a
 * list of VersionLogBean.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.common.bean.VersionBean;
import com.prisalin.yunshome.mine.bean.VersionLogBean;

import java.util.List;

public interface VersionView {
    void showLoading();
    void hideLoading();
    void setVersionInfo(VersionBean versionBean);
    void setVersionLogInfo(List<VersionLogBean> logBeans);
}
