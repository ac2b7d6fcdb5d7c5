/*
 * Process-wide FIFO of runnables between producers and LogicThreadPool's worker, which polls take.
 */
package com.tencent.ibg.commonlogic.concurrent;

import com.tencent.ibg.common.Logger;

import java.util.LinkedList;

public final class RunnableTable {
    private static RunnableTable instance = null;

    protected LinkedList<ExecutorServiceRunnable> queue = new LinkedList<ExecutorServiceRunnable>();
    protected int totalAdded = 0;

    public synchronized static RunnableTable getInstance() {
        if (instance == null) {
            instance = new RunnableTable();
        }
        return instance;
    }


    RunnableTable() {
    }


    public void add(ExecutorServiceRunnable runnable) {
        // Ensures the pool and its worker exist before anything is queued.
        LogicThreadPool.getInstance();
        synchronized (queue) {
            queue.addLast(runnable);
        }
        totalAdded++;
        // Logs on every tenth add (10th, 20th, ...), and adds a warning line then if more than 15
        // are waiting.
        if (totalAdded % 10 == 0) {
            Logger.debug("ExecutorServiceRunnableTable", String.format("addRunnable, queued:%d, total:%d", queue.size(), totalAdded));
            if (queue.size() > 15) {
                Logger.info("ExecutorServiceRunnableTable", String.format("runnable queued:%d !", queue.size()));
            }
        }
    }


    public ExecutorServiceRunnable take() {
        synchronized (queue) {
            ExecutorServiceRunnable runnable = null;
            // Returns null when the queue is empty instead of blocking; the worker then sleeps a
            // second.
            if (queue.size() > 0) {
                runnable = queue.removeFirst();
            }
            return runnable;
        }
    }
}
