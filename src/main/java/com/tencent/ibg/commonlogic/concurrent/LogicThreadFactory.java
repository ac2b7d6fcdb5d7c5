/*
 * Creates executor threads named after their thread id, logging each one.
 */
package com.tencent.ibg.commonlogic.concurrent;

import com.tencent.ibg.common.Logger;

import java.util.concurrent.ThreadFactory;

class LogicThreadFactory implements ThreadFactory {
    final LogicThreadPool pool;


    LogicThreadFactory(LogicThreadPool pool) {
        this.pool = pool;
    }


    @Override
    public Thread newThread(final Runnable r) {
        // The new thread inherits daemon status and priority from whichever thread calls
        // newThread.
        Thread thread = new Thread(r);
        // A thread with id 57 is named "LogicPoolThread-57".
        String tname = String.format("%s-%s", "LogicPoolThread", String.valueOf(thread.getId()));
        thread.setName(tname);
        Logger.debug("LogicManagerThreadPool", String.format("thread %s create", tname));
        return thread;
    }
}
