/*
 * Declares nothing beyond being an abstract ExecutorServiceRunnable subtype.
 */
package com.tencent.ibg.commonlogic.concurrent;

public abstract class ExecutorServiceRunnableDao extends ExecutorServiceRunnable {
}
