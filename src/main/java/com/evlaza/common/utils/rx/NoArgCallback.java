package com.evlaza.common.utils.rx;

/**
 * Callback with no input, used only to signal that something happened.
 */
public interface NoArgCallback {
    void call();
}
