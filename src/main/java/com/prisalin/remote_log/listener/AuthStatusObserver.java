/*
 * Holds one process-wide OnAuthListener that receives token results. getInstance lazily creates a
 * single instance using double-checked locking on a volatile field. addListener replaces any
 * earlier listener, and after removeListener, reports are dropped.
 */
package com.prisalin.remote_log.listener;

/**
 * 简易的观察者模式，解决两个模块间的交互问题
 * 服务器令牌认证结果观察者
 */
public class AuthStatusObserver {
    private static volatile AuthStatusObserver instance = null;
    private OnAuthListener onStatusListener;

    public static AuthStatusObserver getInstance() {
        if (instance == null) {
            synchronized (AuthStatusObserver.class) {
                if (instance == null) {
                    instance = new AuthStatusObserver();
                }
            }
        }
        return instance;
    }

    public void addListener(OnAuthListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }

    public void removeListener() {
        this.onStatusListener = null;
    }

    public OnAuthListener getListener() {
        return onStatusListener;
    }
}
