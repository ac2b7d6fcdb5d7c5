/*
 * Task-running contract with a lazily created shared instance, built as a ScheduledTaskExecutor on
 * the first getInstance call under the class lock.
 */
package com.tencent.feedback.core;

public abstract class TaskExecutor {
    /**
     * ScheduledTaskExecutor reads this to raise repeat intervals to at least 10 seconds.
     */
    public static boolean enabled = true;

    private static TaskExecutor instance = null;

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new ScheduledTaskExecutor();
        }
        return instance;
    }

    public abstract void execute(Runnable runnable);

    public abstract void scheduleRepeating(int id, Runnable runnable, long delay,
                                           long interval);

    public abstract void scheduleDelayed(Runnable runnable, long delay);
}
