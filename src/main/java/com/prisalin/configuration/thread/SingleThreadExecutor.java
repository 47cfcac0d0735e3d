/*
 * Gives one shared single-worker pool, so submitted tasks run one at a time in submission order on
 * a thread from NamedThreadFactory; the pool is built on the first execute.
 */
package com.prisalin.configuration.thread;

import app.log.YdLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @Description 单线程的线程池，线程名称由 NamedThreadFactory 指定
 */

public class SingleThreadExecutor {

    /**
     * Static and null until the first execute, which builds it under the class lock.
     */
    private static ExecutorService executor = null;
    /**
     * 单例实例
     */
    private static volatile SingleThreadExecutor instance = null;
    /**
     * 创建私有的构造器完成单例创建
     */
    private SingleThreadExecutor() {  }

    /**
     * 获取线程池对象实例
     *
     * @return 单例实例
     */
    public static SingleThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (SingleThreadExecutor.class) {
                if (instance == null) {
                    instance = new SingleThreadExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * 提交任务
     */
    public void execute (Runnable runnable) {
        // The class lock keeps two first calls from each building a pool.
        synchronized (SingleThreadExecutor.class) {
            if (executor == null)
                executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory());
        }
        // A null task is only logged, never submitted.
        if (runnable == null)
            YdLogger.getInstance().error("executeSingle is null.");
        else
            executor.execute(runnable);
    }
}
