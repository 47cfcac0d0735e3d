package com.prisalin.yunshome.common.status;

/**
 * The push connection's last known state, as JPushReceiver last heard it.
 */
public class PushStatus {
    public static volatile boolean connected;
    public static volatile boolean notificationEnabled;
}
