package com.evlaza.common.utils.rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * EventBus based on RxJava
 *
 */
public final class RxBus {
    private final Subject<Object> instance;

    /**
     * The nested holder is initialised on first access in getInstance, which the JVM makes
     * thread-safe without explicit locking.
     */
    private static class Holder {
        private static final RxBus INSTANCE = new RxBus();
    }

    private RxBus() {
        instance = PublishSubject.create().toSerialized();
    }

    public static RxBus getInstance() {
        return Holder.INSTANCE;
    }

    public void post(Object event) {
        instance.onNext(event);
    }

    public <T> Flowable<T> observe(Class<T> clazz) {
        return instance.ofType(clazz).toFlowable(BackpressureStrategy.DROP);
    }
}
