/*
 * Gives each tracker a process-wide sequential id and collects screenshot tasks made from receiver
 * id and frame id pairs.
 */
package com.ixnefen.pi_iroom.utils;

import java.util.ArrayList;
import java.util.List;

public class IdTracker {
    private static int counter;

    /**
     * Being synchronized, this gives concurrently built trackers distinct ids, starting at 1.
     */
    private static synchronized int nextId() {
        return ++counter;
    }

    private final int id;
    private final List<ScreenshotTask> entries;

    public IdTracker() {
        id = nextId();
        entries = new ArrayList<>();
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the live backing list, so changes made through it show in the tracker.
     */
    public List<ScreenshotTask> getEntries() {
        return entries;
    }

    public void addEntry(String receiverId, int frameId) {
        entries.add(new ScreenshotTask(receiverId, frameId));
    }
}
