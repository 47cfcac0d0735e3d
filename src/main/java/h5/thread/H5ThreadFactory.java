/*
 * ThreadFactory that names threads "h5-pool-N-thread-M" and makes every thread non-daemon with
 * normal priority.
 */
package h5.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class H5ThreadFactory implements ThreadFactory {

    /**
     * Static, so it counts factories across the process: the first factory gets pool number 1, the
     * second 2, and so on.
     */
    private static final AtomicInteger poolCount = new AtomicInteger(1);

    private final ThreadGroup group;

    /**
     * Per factory, so thread numbers restart at 1 in each new factory.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    private final String namePrefix;

    public H5ThreadFactory() {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = "h5-pool-" +
                poolCount.getAndIncrement() +
                "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        // A new Thread inherits daemon status and priority from the creating thread, so both are
        // reset here.
        if (t.isDaemon())
            t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
