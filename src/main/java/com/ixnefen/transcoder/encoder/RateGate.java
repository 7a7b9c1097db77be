/*
 * Compares each timestamp with a fixed anchor, lastTs, against a budget that grows by one interval
 * per accepted event; reset and setIntervalMs clear both.
 */
package com.ixnefen.transcoder.encoder;

/**
 * Lets events through at about one per {@code intervalMs} milliseconds, counted from the first accepted event.
 */
public class RateGate {
    private volatile long lastTs = -1;
    private volatile long budgetMs;
    private volatile long intervalMs;

    public RateGate(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public boolean tryAcquire(long ts) {
        if (lastTs == -1) {
            lastTs = ts;
            return true;
        } else {
            long budget = budgetMs;

            // With interval 40 and anchor 0: ts 10 passes (budget 0 to 40), 20 fails, 40 passes
            // (budget 80); 200 is more than an interval past its budget, so it passes and clears
            // the anchor, and the next event becomes the new anchor.
            if (ts - lastTs >= budget) {
                if (ts - lastTs - budget > intervalMs) {
                    lastTs = -1;
                    budget = intervalMs;
                } else {
                    budget += intervalMs;
                }
                budgetMs = budget;
                return true;
            } else {
                return false;
            }
        }
    }

    public void reset() {
        lastTs = -1;
        budgetMs = 0;
    }

    public void setIntervalMs(long intervalMs) {
        this.intervalMs = intervalMs;
        lastTs = -1;
        budgetMs = 0;
    }

    public long getIntervalMs() {
        return intervalMs;
    }
}
