package com.prisalin.yunshome.common.listener;

/**
 * Holds the one listener that JPushReceiver tells of push state changes.
 */
public class PushStateManager {

    private static final PushStateManager INSTANCE = new PushStateManager();
    private PushStateListener listener;

    public static PushStateManager getInstance() {
        return INSTANCE;
    }

    public PushStateListener getListener() {
        return listener;
    }

    public interface PushStateListener {
        void onConnectStatusChanged(boolean connected);

        void onNotificationStatusChanged(boolean enabled);
    }
}
