/*
 * Lifecycle contract the MVP base classes call: attach on creation, detach on destruction.
 */
package com.prisalin.yunshome.common.mvp;

public interface MvpPresenter {
    void attach();
    void detach();
}
