package com.prisalin.yunshome.common.ui.widgets.channel.adapter;

import android.view.ViewGroup;

import com.prisalin.yunshome.common.ui.widgets.channel.ChannelItem;
import com.prisalin.yunshome.common.ui.widgets.channel.ChannelViewHolder;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * What a NewChannelView shows: its groups (the first is the one being edited) and how each entry
 * looks, normally and in edit mode.
 */
public abstract class StyleAdapter<VH extends ChannelViewHolder> {

    public abstract VH createViewHolder(ViewGroup parent, String channelName);

    /** Group name to entries, in the order shown. */
    public abstract LinkedHashMap<String, List<ChannelItem>> getChannels();

    public abstract void bindChannel(VH viewHolder, ChannelItem channel);

    /** Binds an entry in edit mode; isGroupFirst tells the edited group from the others. */
    public abstract void updateEditIcon(VH viewHolder, boolean isGroupFirst, ChannelItem channel);

    /** An entry was added to or removed from the first group. */
    public abstract void onChannelMoved(VH viewHolder, ChannelItem channel);

    /** The finger left an entry that a long press had picked up. */
    public abstract void onChannelReleased(VH viewHolder, ChannelItem channel);
}
