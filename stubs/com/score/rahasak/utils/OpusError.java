/*
 * Stand-in for the opus encoder binding (com.score.rahasak.utils): an encoder error.
 */
package com.score.rahasak.utils;

public class OpusError extends Exception {
    public OpusError(String message, Throwable cause) {
        super(message, cause);
    }
}
