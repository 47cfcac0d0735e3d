/*
 * Lifecycle observer that writes a marker message through the app logger, at error level, each
 * time its observed owner reaches ON_START.
 */
package com.prisalin.yunshome.main.h5.wxapi;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.log.YdLogger;

public class AppObserver implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        YdLogger.getInstance().error("=====onStart====");
    }
}
