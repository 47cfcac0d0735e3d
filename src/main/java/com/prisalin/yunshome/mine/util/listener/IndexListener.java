package com.prisalin.yunshome.mine.util.listener;

/**
 * 下标监听器
 */
public interface IndexListener {

    /**
     * 下标改变
     *
     * @param index 下标
     */
    void onIndexChanged(int index);

}
