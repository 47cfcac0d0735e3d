package com.prisalin.yunshome.todo.util;

import android.view.View;

/**
 * Callback for a click on the item view at the given position.
 */
public interface OnItemClickListener {
    /**
     * item点击事件
     *
     * @param view
     * @param position
     */
    void onItemClick(View view, int position);
}
