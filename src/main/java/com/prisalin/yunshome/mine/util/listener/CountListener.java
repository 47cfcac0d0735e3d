package com.prisalin.yunshome.mine.util.listener;

/**
 * 数量监听器
 */
public interface CountListener {

    /**
     * 数量改变
     *
     * @param count 数量
     */
    void onCountChanged(int count);
}
