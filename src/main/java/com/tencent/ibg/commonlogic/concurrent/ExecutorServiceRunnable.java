package com.tencent.ibg.commonlogic.concurrent;

/**
 * A unit of work queued in RunnableTable and run by LogicThreadPool's executor.
 */
public abstract class ExecutorServiceRunnable implements Runnable {
}
