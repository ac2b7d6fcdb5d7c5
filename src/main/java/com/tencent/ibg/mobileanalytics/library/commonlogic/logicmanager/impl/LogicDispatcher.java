/*
 * Lazily created singleton that puts tasks on the shared task queue. A background thread running a
 * pool runner picks them up from there and hands them to worker threads.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl;

/**
 * 负责将任务交给线程池运行
 */
public final class LogicDispatcher {
    static LogicDispatcher instance = null;

    ThreadPoolThread thread = null;
    ThreadPoolRunner pool = null;

    TaskQueue queue = null;

    LogicDispatcher() {

        pool = new ThreadPoolRunner();
        thread = new ThreadPoolThread(pool);
        thread.start();

        queue = TaskQueue.getInstance();
    }

    public synchronized static LogicDispatcher getInstance() {
        if (instance == null) {
            instance = new LogicDispatcher();
        }

        // Checked on every call, so a dead background thread is replaced by a new thread with a
        // fresh runner before the caller dispatches.
        instance.ensureThreadRunning();

        return instance;
    }

    public void dispatch(LogicTask task) {
        queue.enqueue(task);
    }

    private void ensureThreadRunning() {
        if (thread == null || !thread.isAlive()) {
            pool = new ThreadPoolRunner();
            thread = new ThreadPoolThread(pool);
            thread.start();
        }
    }
}
