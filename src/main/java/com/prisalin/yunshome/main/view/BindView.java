/*
 * Declares what a bind screen receives: loading state, bind and unbind results, menus, menu counts
 * and a call to close itself.
 */
package com.prisalin.yunshome.main.view;

import com.prisalin.yunshome.common.bean.MenuBean;

import java.util.List;
import java.util.Map;

public interface BindView {
    void showLoading();

    void hideLoading();

    void bindSuccess();

    void unbindSuccess();

    void setMenuList(List<MenuBean> data);

    void setMenuNum(Map<String, String> data);

    void finishThis();
}
