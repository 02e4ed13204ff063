// Stand-in for DCloud's worker pool (io.dcloud.common.util.ThreadPool).
package io.dcloud.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadPool {
    private static final ThreadPool sInstance = new ThreadPool();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "dcloud-pool");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static ThreadPool self() {
        return sInstance;
    }

    public void addThreadTask(Runnable task) {
        mExecutor.execute(task);
    }
}
