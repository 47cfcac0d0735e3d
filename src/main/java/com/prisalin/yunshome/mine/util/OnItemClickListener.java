package com.prisalin.yunshome.mine.util;

import android.view.View;

/**
 * 接口
 */

public interface OnItemClickListener {

    /**
     * 点击方法
     *
     * @param view view
     * @param position position
     */
    void onItemClick(View view, int position);
}
