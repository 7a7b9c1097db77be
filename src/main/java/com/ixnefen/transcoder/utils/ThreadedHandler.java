/*
 * Pairs a Handler with the HandlerThread it owns. create starts the thread before the constructor
 * reads its looper, and quit ends that thread after the messages already due have run.
 */
package com.ixnefen.transcoder.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A Handler on its own HandlerThread, started by create.
 */
public class ThreadedHandler extends Handler {
    private final HandlerThread thread;

    private ThreadedHandler(HandlerThread thread) {
        super(thread.getLooper());
        this.thread = thread;
    }

    public static ThreadedHandler create(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new ThreadedHandler(thread);
    }

    public void quit() {
        thread.quitSafely();
    }
}
