package com.evlaza.common.utils.rx;

/**
 * Callback taking two values whose types are chosen independently.
 */
public interface TwoArgCallback<T, D> {
    void call(T one, D two);
}
