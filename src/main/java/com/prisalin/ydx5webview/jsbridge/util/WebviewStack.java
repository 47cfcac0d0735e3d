/*
 * Keeps one process-wide list of URLs in visit order, reached through a lazily created singleton.
 * addStack works like back navigation: adding a URL that is already present cuts off everything
 * after it instead of storing a duplicate. Only the creation of the instance is locked; the
 * ArrayList itself is not synchronized.
 */
package com.prisalin.ydx5webview.jsbridge.util;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView栈
 */
public class WebviewStack {

    /**
     * 栈结构
     */
    private List<String> urlStack = new ArrayList<>();

    //单例，volatile保证，当instance初始化的时候多个线程可以正确处理instance变量
    private volatile static WebviewStack instance;

    private WebviewStack() {
    }

    public static WebviewStack getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (WebviewStack.class) {
                if (instance == null) {
                    instance = new WebviewStack();
                }
            }
        }
        return instance;
    }

    /**
     * 添加，若已存在相同url，则移除其之后的所有url
     *
     * @param url
     */
    public void addStack(String url) {
        // Example: for [a, b, c] with url b, index 1 matches, then c is removed, and i-- followed
        // by i++ keeps i on the same slot, leaving [a, b]; with url d nothing matches and d is
        // appended.
        int i = 0;
        boolean isContain = false;
        while (i < urlStack.size()) {
            if (isContain) {
                urlStack.remove(i--);
            } else {
                String temp = urlStack.get(i);
                if (temp.equals(url)) {
                    isContain = true;
                }
            }
            i++;
        }
        if (!isContain) {
            urlStack.add(url);
        }
    }

    /**
     * 当前栈的大小
     */
    public int size() {
        return urlStack.size();
    }

    /**
     * 移除指定url
     */
    public void remove(String url) {
        if (urlStack.contains(url)) {
            urlStack.remove(url);
        }
    }

    /**
     * 移除
     *
     * @param index
     */
    public void remove(int index) {
        // Only an index at or past the end is ignored silently.
        if (!urlStack.isEmpty() && index < urlStack.size()) {
            urlStack.remove(index);
        }
    }

    /**
     * Returns null for an index at or past the end instead of throwing.
     */
    public String get(int index) {
        if (!urlStack.isEmpty() && index < urlStack.size()) {
            return urlStack.get(index);
        } else {
            return null;
        }
    }

    /**
     * 清除栈
     */
    public void clear() {
        if (!urlStack.isEmpty()) {
            urlStack.clear();
        }
    }
}
