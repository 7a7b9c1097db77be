/*
 * A Handler whose factory methods each start a new HandlerThread and bind the handler to its
 * looper, so posted messages run on that thread. The constructors are private, so the factories
 * are the only way to get an instance. The thread keeps running until its looper is quit through
 * getLooper().
 */
package com.ixnefen.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadHandler extends Handler {

    private final static String DEFAULT_THREAD_NAME = "HandlerThreadHandler";

    public static final ThreadHandler create() {
        return createNamed(DEFAULT_THREAD_NAME);
    }

    public static final ThreadHandler createNamed(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        // HandlerThread.getLooper blocks until the started thread has prepared its looper.
        return new ThreadHandler(thread.getLooper());
    }

    public static final ThreadHandler createWithCallback(Handler.Callback callback) {
        return createNamedWithCallback(DEFAULT_THREAD_NAME, callback);
    }

    public static final ThreadHandler createNamedWithCallback(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new ThreadHandler(thread.getLooper(), callback);
    }

    private ThreadHandler(Looper looper) {
        super(looper);
    }

    private ThreadHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

}
