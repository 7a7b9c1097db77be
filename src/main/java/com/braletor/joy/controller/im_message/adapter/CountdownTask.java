package com.braletor.joy.controller.im_message.adapter;

/**
 * A countdown that loses one unit on every tick of {@link CountdownScheduler}.
 */
public abstract class CountdownTask {
    private long remaining;

    public CountdownTask(long countdown) {
        this.remaining = countdown;
    }

    /**
     * Decrements before notifying, so a start of 5 reports 4 on the first tick.
     */
    public void tick() {
        this.remaining--;
        onTick(remaining);
    }

    public abstract void onTick(long remaining);
}
