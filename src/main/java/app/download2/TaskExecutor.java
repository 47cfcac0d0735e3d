/*
 * Runs submitted Runnables one at a time on a single background thread from H5ThreadFactory, with
 * the pool created on the first execute call and shared by the one lazily made instance.
 */
package app.download2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.log.YdLogger;
import h5.thread.H5ThreadFactory;

public class TaskExecutor {
    private static volatile TaskExecutor instance = null;
    /**
     * Static and volatile so every caller shares one pool, built once under the class lock in
     * execute.
     */
    private static volatile ExecutorService executor = null;

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized(TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }

        return instance;
    }

    public void execute(Runnable runnable) {
        if (executor == null) {
            synchronized(TaskExecutor.class) {
                if (executor == null) {
                    // Single worker thread, tasks run in submission order.
                    executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new H5ThreadFactory());
                }
            }
        }

        // A null task is logged and dropped, since ThreadPoolExecutor.execute would throw on null.
        if (runnable == null) {
            YdLogger.getInstance().error("executeSingle is null.");
        } else {
            executor.execute(runnable);
        }

    }
}
