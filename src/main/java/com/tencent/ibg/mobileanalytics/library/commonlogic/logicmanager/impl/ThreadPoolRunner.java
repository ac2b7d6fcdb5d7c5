/*
 * Loop body for the background dispatcher thread. It polls the shared task queue, hands each task
 * to a two-thread executor, and sleeps one second whenever the queue is empty.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl;

import android.os.Looper;

import com.tencent.ibg.mobileanalytics.library.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ThreadPoolRunner implements Runnable {
    private static String TAG = "TCMobileAnalyticsThreadPoolRunnable";
    private boolean stopped = false;

    private TaskQueue taskQueue = null;
    private ExecutorService executor;

    public ThreadPoolRunner() {
        taskQueue = TaskQueue.getInstance();
        // Two fixed workers mean two tasks can run at once and may finish in a different order
        // than they were dequeued.
        executor = Executors.newFixedThreadPool(2, new PoolThreadFactory(this));
    }

    @Override
    public void run() {

        // Looper.prepare throws if the calling thread already has a looper, so each runner must
        // run on a thread that has none.
        Looper.prepare();

        Looper looper = Looper.myLooper();

        // 不断从队列中取任务交给线程池，队列为空时休眠1秒
        while (!stopped) {
            LogicTask task = taskQueue.dequeue();
            if (task != null) {
                executor.execute(task);

                Logger.debug(TAG, String.format("Thread Pool Status: %s", executor.toString()));
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    Logger.error(TAG, "InterruptedException in LogicManagerThreadPool", ex);
                }
            }
        }

        if (stopped) {
            executor.shutdown();

            looper.quit();
        }

        Looper.loop();
    }
}
