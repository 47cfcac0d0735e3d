package com.prisalin.yunshome.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the app's events on the default EventBus: a plain string action (subscribers take a
 * String) or a MessageEvent with a type and its data. The several names are the callers' own.
 */
public class EventPoster {

    /** Posts the string (or any other object) as it is. */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Posts a MessageEvent of the type with the data. */
    public static void post(int type, Object data) {
        EventBus.getDefault().post(new MessageEvent(type, data));
    }

    /** Posts a MessageEvent that stays for subscribers registered later. */
    public static void postSticky(int type, Object data) {
        EventBus.getDefault().postSticky(new MessageEvent(type, data));
    }

    public static void postEvent(Object event) {
        post(event);
    }

    public static void postEvent(int type, Object data) {
        post(type, data);
    }

    public static void postAction(String action) {
        post(action);
    }

    public static void postStringEvent(String action) {
        post(action);
    }

    public static void postMessage(String action) {
        post(action);
    }

    public static void postTag(String action) {
        post(action);
    }

    public static void postType(String action) {
        post(action);
    }

    public static void postData(int type, Object data) {
        post(type, data);
    }

    public static void postMessage(int type, Object data) {
        post(type, data);
    }

    public static void postMessageEvent(int type, Object data) {
        post(type, data);
    }

    public static void postWithTag(int type, Object data) {
        post(type, data);
    }
}
