/*
 * Counts calls to call() and runs onThreshold once when the count reaches the threshold, either on
 * the given executor or directly on the calling thread while the lock is held.
 */
package com.ixnefen.pi_iroom.utils;

import java.util.concurrent.Executor;

public abstract class CountedTrigger implements CleanupCallback {
    public static final CleanupCallback NO_OP = () -> {
    };

    private final Executor executor;
    private final int threshold;
    private int count;

    public CountedTrigger(int threshold) {
        this(null, threshold);
    }

    public CountedTrigger(Executor executor, int threshold) {
        this.executor = executor;
        this.threshold = threshold;
    }

    @Override
    public synchronized void call() {
        ++count;
        if (count >= threshold) {
            // Parking the count at Integer.MIN_VALUE keeps later calls far below the threshold, so
            // with threshold 3 only the third call fires.
            count = Integer.MIN_VALUE;
            if (executor != null) {
                executor.execute(this::onThreshold);
            } else {
                onThreshold();
            }
        }
    }

    public abstract void onThreshold();
}
