package com.ixnefen.transcoder.functions;

/**
 * An action with no argument and no result.
 */
public interface Action0 {
    void call();
}
