package com.prisalin.yunshome.common.event;

/**
 * An event posted on the EventBus: its type (an R.id value used as the event code) and its data.
 * Subscribers read the type under several names (code, id, what, eventId, key, tag): each holds it.
 */
public class MessageEvent {

    public final int type;
    public final int code;
    public final int id;
    public final int what;
    public final int eventId;
    public final int key;
    public final int tag;
    public final Object data;

    public MessageEvent(int type, Object data) {
        this.type = code = id = what = eventId = key = tag = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
