package com.ixnefen.transcoder.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callbacks kept in the order they were added; a callback is held once.
 */
public class CallbackList<T> {
    protected final List<T> callbacks = new CopyOnWriteArrayList<>();

    public void add(T callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void remove(T callback) {
        callbacks.remove(callback);
    }

    public void release() {
        callbacks.clear();
    }
}
