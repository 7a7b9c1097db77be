package com.ixnefen.pi_iroom.utils;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for executing a repeating task at scheduled intervals.
 */
public class RepeatingTask implements Runnable {
    private final ScheduledExecutorService executor;
    private final Set<ScheduledFuture<?>> futures;
    private final Runnable task;
    private int runCount = 0;
    private int intervalMs;
    private int repeatCount;

    private ScheduledFuture<?> future;


    /**
     * Constructor for the repeating task.
     *
     * @param executor   The {@link ScheduledExecutorService} used to schedule the task.
     * @param futures    A set of {@link ScheduledFuture} to store the scheduled futures.
     * @param intervalMs The interval between consecutive executions of the task, in milliseconds.
     * @param repeatCount The number of times the task should be executed.
     * @param task       The task to be executed.
     */
    public RepeatingTask(ScheduledExecutorService executor, Set<ScheduledFuture<?>> futures, int intervalMs, int repeatCount, Runnable task) {
        this.executor = executor;
        this.futures = futures;
        this.task = task;
        this.intervalMs = intervalMs;
        this.repeatCount = repeatCount;
    }

    /**
     * The run method to execute the task and reschedule the next execution.
     */
    @Override
    public void run() {
        // If the task throws, runCount is not incremented and no further run is scheduled.
        task.run();
        ++runCount;
        // The set holds only pending runs, so the future that started this run is removed before
        // the next one is added. Callers can then cancel whatever is outstanding.
        futures.remove(future);
        // repeatCount is the total number of runs, including the first. With 3, there are runs at
        // the start, after one interval and after two. A value of 1 or less runs once.
        if (runCount >= repeatCount) {
            return;
        }
        // With a null executor the task runs only once.
        if (executor != null) {
            future = executor.schedule(this, intervalMs, TimeUnit.MILLISECONDS);
            futures.add(future);
        }
    }

    /**
     * Must be given the future of the first schedule, or that entry is never removed from futures.
     */
    public void setFuture(ScheduledFuture<?> future) {
        this.future = future;
    }
}
