/*
 * Drains RunnableTable into a ThreadPoolExecutor from one daemon worker thread. getInstance
 * creates the singleton and starts the worker. On every call it also recreates the worker or the
 * executor if either is missing, and recreates the executor if it is shut down. The worker loop
 * takes one runnable at a time, hands it to the executor, and sleeps a second whenever the table
 * is empty.
 */
package com.tencent.ibg.commonlogic.concurrent;

import com.tencent.ibg.common.Logger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class LogicThreadPool implements Runnable {
    private ExecutorService executor;
    private boolean stopRequested = false;
    private boolean idle = false;
    private RunnableTable runnableTable = RunnableTable.getInstance();

    /**
     * Shared with startWorker, which passes it to the worker thread as its Runnable.
     */
    private static LogicThreadPool instance = null;
    private static LogicManagerThread workerThread = null;


    public static synchronized LogicThreadPool getInstance() {
        if (instance == null) {
            instance = new LogicThreadPool();
            // Must follow the assignment above: startWorker hands instance to the thread, and a
            // null there would give a thread with nothing to run.
            startWorker();
        }
        instance.ensureRunning();
        return instance;
    }


    public LogicThreadPool() {
        createExecutor();
    }


    public void ensureRunning() {
        if (workerThread == null) {
            startWorker();
        }
        if (executor == null) {
            createExecutor();
        }
        if (executor.isShutdown()) {
            createExecutor();
        }
    }


    /**
     * Ten core threads, up to 20, with idle extras kept for 60 seconds and a queue of 300. Threads
     * beyond 10 start only once the queue is full. With 20 threads and 300 queued, the runnable
     * runs on the calling thread.
     */
    private void createExecutor() {
        Logger.info("LogicManagerThreadPool", "thread pool init");
        executor = new ThreadPoolExecutor(
                10,
                20,
                60, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(300),
                new LogicThreadFactory(this),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }


    private static void startWorker() {
        Logger.info("LogicManagerThreadPool", "thread init");
        workerThread = new LogicManagerThread(instance);
        // Daemon, so this loop does not keep the process alive.
        workerThread.setDaemon(true);
        workerThread.start();
    }


    @Override
    public void run() {
        while (!stopRequested) {
            ExecutorServiceRunnable runnable = runnableTable.take();
            if (runnable != null) {
                try {
                    // When all 20 threads are busy and the queue holds 300, CallerRunsPolicy runs
                    // the task right here, so the loop stops taking from the table until the task
                    // finishes.
                    executor.execute(runnable);
                } catch (Exception ex) {
                    Logger.error("LogicManagerThreadPool", String.format("execute runnable exception: %s", ex.getMessage()), ex);
                }
                // idle only gates the sleep log, so it prints once per empty stretch rather than
                // every second.
                idle = false;
            } else {
                if (!idle) {
                    Logger.info("LogicManagerThreadPool", String.format("ThreadPool begin sleep : %s", executor.toString()));
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    Logger.error("LogicManagerThreadPool", "InterruptedException", ex);
                }
                idle = true;
            }
        }
        if (stopRequested) {
            executor.shutdown();
        }
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        executor = null;
    }
}
