/*
 * Runs tasks on a pool of three scheduler threads, either right away, once after a delay, or
 * repeatedly at a fixed rate. Repeating tasks are tracked in a SparseArray keyed by task id, so
 * scheduling again with an id cancels the earlier run first and keeps at most one live future per
 * id. execute and scheduleRepeating are synchronized on this object; scheduleDelayed is not and
 * keeps no handle to its task.
 */
package com.tencent.feedback.core;

import com.tencent.feedback.common.Logger;

import android.util.SparseArray;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class ScheduledTaskExecutor extends TaskExecutor {

    private ScheduledExecutorService executor = null;

    private SparseArray futures = null;

    private boolean started = false;

    public ScheduledTaskExecutor() {
        this.executor = Executors.newScheduledThreadPool(3);
        this.futures = new SparseArray();
    }

    @Override
    public final synchronized void execute(Runnable runnable) {
        if (runnable == null) {
            Logger.error("task runner should not be null");
        } else {
            this.executor.execute(runnable);
        }
    }

    @Override
    public final synchronized void scheduleRepeating(int taskId, Runnable runnable, long delay,
                                                     long interval) {
        if (runnable == null) {
            Logger.error("task runner should not be null");
        } else {
            // A negative delay is clamped to zero, so the first run starts at once.
            if (delay <= 0L) {
                delay = 0L;
            }
            // when enabled, the period is never shorter than 10 seconds
            if (enabled && interval <= 10000L) {
                interval = 10000L;
            }
            // Cancelling first makes a repeat call with the same id replace the old schedule
            // rather than run both; cancel(true) may interrupt a run in progress.
            cancelFuture(taskId, true);
            // When enabled is false the interval passes through unchanged, and a value of zero or
            // less makes scheduleAtFixedRate throw IllegalArgumentException.
            ScheduledFuture future = this.executor.scheduleAtFixedRate(runnable, delay,
                    interval, TimeUnit.MILLISECONDS);
            if (future != null) {
                Logger.debug("add a new future!");
                this.futures.put(taskId, future);
            }
        }
    }

    private synchronized void cancelFuture(int taskId, boolean remove) {
        ScheduledFuture future = (ScheduledFuture) this.futures.get(taskId);
        if ((future != null) && (!future.isCancelled())) {
            Logger.debug("cancel a old future!");
            future.cancel(true);
        }
        // The slot is cleared whether or not a future was found or already cancelled.
        this.futures.remove(taskId);
    }

    @Override
    public final void scheduleDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            Logger.error("task runner should not be null");
        } else {
            if (delay <= 0L) {
                delay = 0L;
            }
            // The returned future is discarded, so this task cannot be cancelled through
            // cancelFuture.
            this.executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
        }
    }
}
