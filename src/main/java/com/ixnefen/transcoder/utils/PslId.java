/*
 * A Future that is already complete and wraps a fixed int id: it cannot be cancelled, isDone is
 * always true, and both get overloads return the id at once, ignoring any timeout.
 */
package com.ixnefen.transcoder.utils;

import android.support.annotation.NonNull;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class PslId implements Future<Integer> {

    /**
     * Shared instance with id -1.
     */
    public static final PslId INVALID = new PslId(-1);

    private final int mId;

    public PslId(int id) {
        mId = id;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Integer get() {
        return mId;
    }

    @Override
    public Integer get(long timeout, @NonNull TimeUnit unit) {
        return mId;
    }
}
