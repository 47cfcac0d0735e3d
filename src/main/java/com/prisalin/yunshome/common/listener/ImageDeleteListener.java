package com.prisalin.yunshome.common.listener;

/**
 * A picture list's listener: onItemClick for its delete or add button, onPreview for a tap on a picture.
 */
public interface ImageDeleteListener extends OnItemClickListener {
    void onPreview(int position);
}
