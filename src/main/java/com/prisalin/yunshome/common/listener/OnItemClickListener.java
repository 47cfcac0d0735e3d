package com.prisalin.yunshome.common.listener;

import android.view.View;

/**
 * A click on the row at position of a list.
 */
public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
