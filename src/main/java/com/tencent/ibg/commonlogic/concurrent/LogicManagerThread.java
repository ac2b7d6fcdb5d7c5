/*
 * Thread that logs when it is created and when it is finalized; LogicThreadPool runs its dispatch
 * loop on one.
 */
package com.tencent.ibg.commonlogic.concurrent;

import com.tencent.ibg.common.Logger;

final class LogicManagerThread extends Thread {

    public LogicManagerThread(Runnable runnable, String name) {
        super(runnable, name);
        logCreation();
    }


    /**
     * Constructors without a name use "LogicManagerThreadPool".
     */
    public LogicManagerThread(Runnable runnable) {
        this(runnable, "LogicManagerThreadPool");
    }


    public LogicManagerThread(String name) {
        super(name);
        logCreation();
    }


    public LogicManagerThread() {
        this("LogicManagerThreadPool");
    }


    /**
     * Both base constructors call this, so every instance logs once on creation.
     */
    private void logCreation() {
        Logger.info("LogicManagerThreadPool", "ExecutorServiceMainThread create");
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Logger.info("LogicManagerThreadPool", "ExecutorServiceMainThread finalize");
    }
}
