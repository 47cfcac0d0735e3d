package com.prisalin.yunshome.mine.util.listener;

/**
 * 位置监听器
 */
public interface PositionListener {

    /**
     * 位置改变
     *
     * @param position 位置
     */
    void onPositionChanged(int position);
}
