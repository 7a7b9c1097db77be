package com.evlaza.common.utils.rx;

import io.reactivex.a_2;
import io.reactivex.f_2;
import io.reactivex.j.b;
import io.reactivex.j.e;

/**
 * EventBus based on RxJava
 *
 */
public final class RxBus {
    private final e<Object> instance;

    /**
     * The nested holder is initialised on first access in getInstance, which the JVM makes
     * thread-safe without explicit locking.
     */
    private static class Holder {
        private static final RxBus INSTANCE = new RxBus();
    }

    private RxBus() {
        instance = b.a().b();
    }

    public static RxBus getInstance() {
        return Holder.INSTANCE;
    }

    public void post(Object event) {
        instance.a_(event);
    }

    public <T> f_2<T> observe(Class<T> clazz) {
        return instance.b(clazz).a(a_2.DROP);
    }
}
