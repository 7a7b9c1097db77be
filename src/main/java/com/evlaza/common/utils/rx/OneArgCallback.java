package com.evlaza.common.utils.rx;

/**
 * Callback taking one value, whose type is fixed by the type parameter.
 */
public interface OneArgCallback<T> {
    void call(T arg);
}
