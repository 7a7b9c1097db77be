package com.ixnefen.pi_iroom.utils;

/**
 * Called once when an asynchronous stop, release or destroy has finished.
 */
public interface CleanupCallback {
    void call();
}
