/*
 * Gives each thread the pool creates a name that carries its id, so the analytics worker threads
 * can be told apart.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl;

import java.util.concurrent.ThreadFactory;

/**
 * Creates the worker threads of a ThreadPoolRunner's executor.
 */
final class PoolThreadFactory implements ThreadFactory {
    final ThreadPoolRunner runner;

    PoolThreadFactory(ThreadPoolRunner runner) {
        this.runner = runner;
    }

    /**
     * Names threads "TCMobileAnalyticsPoolThread-<thread id>".
     */
    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        // The id exists once the Thread is constructed, so the name can be set right after, e.g.
        // "TCMobileAnalyticsPoolThread-57".
        thread.setName(String.format("%s-%s", "TCMobileAnalyticsPoolThread", String.valueOf(thread.getId())));
        return thread;
    }
}
