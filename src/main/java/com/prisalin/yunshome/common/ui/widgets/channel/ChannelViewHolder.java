package com.prisalin.yunshome.common.ui.widgets.channel;

import android.view.View;

/**
 * Holds the view of one entry of a NewChannelView; the adapter's subclass keeps its child views.
 */
public class ChannelViewHolder {

    public final View itemView;

    public ChannelViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
