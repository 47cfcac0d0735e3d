/*
 * Callback type with a single no-argument failure notification.
 */
package com.prisalin.ydtbox.ydtb.net.listener;

public interface CheckOneKeyLoginListener {
    void fail();
}
