package com.prisalin.yunshome.mine.util.listener;

/**
 * 范围监听器
 */
public interface RangeListener {

    /**
     * 范围改变
     *
     * @param top     顶
     * @param bottom  底
     */
    void onRangeChanged(int top, int bottom);

}
