/*
 * Callbacks for showing and hiding loading, and delivering an Integer-keyed map tagged by a type
 * string.
 */
package com.prisalin.yunshome.todo.view;

import java.util.Map;

/**
 * 描述：待办加载进度 view 接口
 */
public interface TodoLoadView {

    void hideLoading();

    void showData(Map<Integer, Object> countForm, String type);

    void showLoading();
}
