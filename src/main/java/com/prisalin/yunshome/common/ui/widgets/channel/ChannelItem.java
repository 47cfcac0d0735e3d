package com.prisalin.yunshome.common.ui.widgets.channel;

/**
 * One entry of a NewChannelView: its name, the index of the page it comes from, and the caller's
 * data behind it.
 */
public class ChannelItem {

    private final String name;
    private final int index;
    private final Object data;

    public ChannelItem(String name, int index, Object data) {
        this.name = name;
        this.index = index;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public Object getData() {
        return data;
    }
}
