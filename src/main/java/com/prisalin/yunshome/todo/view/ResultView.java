package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.mvp.MvpPresenter;

/**
 * 结果-视图接口
 *
 */
public interface ResultView<T> extends MvpPresenter {

    /**
     * 展示结果信息
     *
     * @param resultBean 结果信息
     */
    void submit(T resultBean);
}
