/*
 * Declares the callbacks a menu screen receives: showing and hiding the loader, the full menu
 * list, the home menu list and a further batch of it, a bind confirmation, a refresh signal and an
 * empty-menu signal.
 */
package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.MenuBean;

import java.util.List;
import java.util.Map;

/**
 * 菜单功能-视图接口
 *
 */
public interface MenuView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 设置菜单
     */
    void setMenuList(List<MenuBean> menuList);

    /**
     * 设置首页菜单
     */
    void setHomeMenuList(List<HomeMenuBean> menuList);

    /**
     * 设置首页菜单更多
     */
    void setHomeMenuListMore(List<HomeMenuBean> menuList);

    /**
     * 绑定类型成功
     */
    void bindSuccess();

    /**
     * Receives the menu counts as a map from String keys to String values.
     */
    void setMenuNum(Map<String, String> stringMap);

    void onMenuRefresh();

    void onMenuEmpty();
}
